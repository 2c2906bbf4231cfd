package com.zaltavia.module_share

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.zaltavia.utils.ToastUtil

/** WeChat through Umeng: sign in (authorize), share a picture or a link card to friends or moments. */
object ShareUtils {

    private val listener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) {}

        override fun onResult(platform: SHARE_MEDIA?) = ToastUtil.showToast("分享成功")

        override fun onError(platform: SHARE_MEDIA?, t: Throwable?) = ToastUtil.showToast("分享失败")

        override fun onCancel(platform: SHARE_MEDIA?) = ToastUtil.showToast("分享取消")
    }

    @JvmStatic
    fun authorize(activity: FragmentActivity, media: SHARE_MEDIA, l: UMAuthListener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, media, l)
    }

    @JvmStatic
    fun shareImage(activity: FragmentActivity, bitmap: Bitmap?, media: SHARE_MEDIA) {
        ShareAction(activity).setPlatform(media).withMedia(UMImage(activity, bitmap)).setCallback(listener).share()
    }

    @JvmStatic
    fun shareCard(activity: FragmentActivity, title: String?, description: String?, link: String?, imageUrl: String, media: SHARE_MEDIA) {
        val web = UMWeb(link)
        web.setTitle(title)
        web.setDescription(description)
        web.setThumb(UMImage(activity, imageUrl))
        ShareAction(activity).setPlatform(media).withMedia(web).setCallback(listener).share()
    }
}

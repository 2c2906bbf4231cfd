package com.zaltavia.module_invitation.bridgt

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.extensions.runOnMainThread
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.game_card.bridgt.InviteImageSource
import com.zaltavia.module_invitation.api.InvitationService
import com.zaltavia.module_invitation.data.ShareContentData
import com.zaltavia.module_share.ShareUtils
import com.zaltavia.utils.AppOpenUtils
import com.zaltavia.utils.CopyUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.view.dialog.RecipeShareDialog
import com.zaltavia.view.webview.X5WebView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class InvitationWebContrl(private val context: Context?, webView: X5WebView?){
    var busData: ShareContentData.BusData?=null

    companion object {
        const val secret = "YOUR_SECRET"
    }

    var shareBitmap: Bitmap?=null
    private var bitmapReady = false

    /**
     * Prefetches without sharing, so the bitmap is usually ready before the first share tap.
     */
    init {
        requestShare(false)
    }

    @JavascriptInterface
    fun finish(){
        (context as Activity).finish()
    }
    @JavascriptInterface
    fun toastMessage(message: String) {
        Log.i("toastMessage", "传递过来的值是： " + message)
    }

    @JavascriptInterface
    fun getMessage(s: String): String {
        return s + "world !"
    }
    val apiService = RetrofitManager.getInstance().getmRetrofit().create(InvitationService::class.java)

    @JavascriptInterface
    fun  alertShareDialog(){
        // The dialog must be shown on the main thread, and bridge calls from script may arrive
        // elsewhere.
        runOnMainThread {
            RecipeShareDialog.show(context as Activity, shareListener)
        }
    }

    @JavascriptInterface
    fun getAppId():String{
        return TokenManager.getAppId()
    }
    @JavascriptInterface
    fun getToken():String{
        return TokenManager.getToken()
    }

    @JavascriptInterface
    fun getUserId():String{
        return TokenManager.getUseID().toString()
    }

    @JavascriptInterface
    fun gotoWechat() {
        AppOpenUtils.openWechat(context)
    }

    private val shareListener = object: RecipeShareDialog.OnShareClickListener {
        override fun onShareWechat() {

            shareMedia(SHARE_MEDIA.WEIXIN)
        }

        override fun onShareWeCircle() {

            shareMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
        }
    }

    /**
     * wechat_type 1 copies the text to the clipboard and shares the generated image. Any other
     * value shares a link card. Until a bitmap exists, the tap starts a new fetch and shares when
     * it completes.
     */
    private fun shareMedia(media: SHARE_MEDIA){
        if (bitmapReady) {
            if (busData?.wechat_type == 1) {
                val text = busData?.wechat_detail?.text?:""
                CopyUtils.copyText(text)
                ShareUtils.shareImage(context as FragmentActivity, shareBitmap , media)
            } else {

                ShareUtils.shareCard(context as FragmentActivity, busData?.wechat_detail?.card_title,
                     busData?.wechat_detail?.card_sub_title,
                     busData?.wechat_detail?.link,
                    "http://images.example/" + busData?.wechat_moments_detail?.logo,
                     media)
            }
        }else {
            requestShare(true, media)
        }
    }

    /**
     * share=false only fetches and builds the bitmap. share=true also shares via shareType once
     * the bitmap arrives. Every call sends a new request.
     */
    fun requestShare(share: Boolean, shareType : SHARE_MEDIA =  SHARE_MEDIA.WEIXIN) {
        val param = RetrofitManager.getInstance().getParams(null)


        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), param)
        // Request signature: MD5 of the params followed by their length
        val sign = MD5Coder.encode(param + param.length)

         RetrofitManager.getInstance().getmRetrofit().create(InvitationService::class.java).getShareContent(
                sign, body
        ).compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<ShareContentData>>() {
                    @SuppressLint("CheckResult")
                    override fun onNext(t: RespDTO<ShareContentData>) {

                        // Replaced on every response; shareMedia reads the latest value.
                        busData = t.data.busData
                        val imageUrl ="http://images.example/"+ busData?.wechat_detail?.img
                        // With link "L" and invite code "C", this gives "L?uid=C&app_id=" plus the
                        // app id.
                        val shareUrl = busData?.wechat_detail?.link+"?uid="+busData?.wechat_detail?.show_invite_code+"&app_id="+ TokenManager.getAppId()
                        val inviteCode = "邀请码："+busData?.wechat_detail?.show_invite_code
                        val shareObservable = Observable.create(InviteImageSource(imageUrl, shareUrl, inviteCode))
                        shareObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Bitmap> {
                            override fun accept(bitmap: Bitmap?) {

                                // Set only after the image is built. An image failure only shows a
                                // toast, so the flag keeps its previous value.
                                bitmapReady = true
                                shareBitmap = bitmap

                                if (share) {
                                    if (busData?.wechat_type == 1) {
                                        val text = busData?.wechat_detail?.text?:""
                                        CopyUtils.copyText(text)
                                        ShareUtils.shareImage(context as FragmentActivity, bitmap, shareType)
                                    } else {
                                        ShareUtils.shareCard(context as FragmentActivity, busData?.wechat_detail?.card_title,busData?.wechat_detail?.card_sub_title,busData?.wechat_detail?.link,"http://images.example/"+busData?.wechat_moments_detail?.logo,shareType)
                                    }
                                }

                            }

                        }, Consumer<Throwable> { ToastUtil.showToast(it.message ?: it.toString()) })
                    }

                    // A failed request clears the flag, so the next share tap fetches again.
                    override fun onError(e: Throwable) {
                        bitmapReady = false
                        super.onError(e)
                    }
                })
    }
}

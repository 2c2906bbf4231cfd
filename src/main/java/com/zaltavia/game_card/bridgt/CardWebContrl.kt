package com.zaltavia.game_card.bridgt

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
import com.zaltavia.frame.common.extensions.DialogHelper
import com.zaltavia.frame.common.extensions.runOnMainThread
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.frame.common.report.AdReporter
import com.zaltavia.game_card.api.ShareApi
import com.zaltavia.game_card.data.ShareContentData
import com.zaltavia.module_ad.manager.AdManager
import com.zaltavia.module_share.ShareUtils
import com.zaltavia.utils.AppOpenUtils
import com.zaltavia.utils.CopyUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.view.dialog.LoadingDialog
import com.zaltavia.view.dialog.RecipePunchCardShareDialog
import com.zaltavia.view.webview.X5WebView
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import okhttp3.MediaType
import okhttp3.RequestBody

class CardWebContrl(private val context: Context?, val webView: X5WebView?) {

    /**
     * 打卡界面分享
     */
    var busData: ShareContentData.BusData? = null
    var shareBitmap: Bitmap? = null
    /**
     * Set true only once the invite bitmap has been built; no later path sets it back to false
     * after a successful build.
     */
    private var bitmapReady = false
    /**
     * Selects which page callback fires: 1 betCallback, 2 continueCallback, 3 signCallback; null
     * or any other value fires none.
     */
    var actionType: Int? = null

    private val shareListener = object : RecipePunchCardShareDialog.OnShareClickListener {
        override fun onShareWechat() {
            share(SHARE_MEDIA.WEIXIN)
        }

        override fun onShareWeCircle() {
            share(SHARE_MEDIA.WEIXIN_CIRCLE)
        }

    }

    /**
     * Share content is fetched up front with shouldShare false, so an early tap can share at once.
     */
    init {
        requestShareContent(false)
        actionType = 1
    }

    @JavascriptInterface
    fun getToken(): String {
        return TokenManager.getToken()
    }

    @JavascriptInterface
    fun getAppId(): String {
        return TokenManager.getAppId()
    }

    @JavascriptInterface
    fun getUserId(): String {
        return TokenManager.getUseID().toString()
    }

    @JavascriptInterface
    fun finish() {
        (context as Activity).finish()
    }

    @JavascriptInterface
    fun gotoWechat() {
        AppOpenUtils.openWechat(context)
    }

    @JavascriptInterface
    fun punchCardDerectPlayVideo(type: Int) {
        Log.e("XXXXXXXXX", "111111111")
        Log.e("XXXXXXXXX", type.toString())
        actionType = type

        // Dialogs and ad loading run on the main thread, so both are posted through
        // runOnMainThread.
        runOnMainThread {
            LoadingDialog.show(context!!)
            showAd(type)
        }
    }

    @JavascriptInterface
    fun alertPunchCardShareDailog() {
        Log.e("XXXXXXXXX", "2222222")
        runOnMainThread {
            RecipePunchCardShareDialog.show(context as Activity, shareListener)
        }
    }

    /**
     * Before the first bitmap exists, a tap refetches the content and shares from the result with
     * the same media.
     */
    private fun share(media: SHARE_MEDIA) {
        if (!bitmapReady) {
            requestShareContent(true, media)
        } else if (busData?.wechat_type == 1) {
            val text = busData?.wechat_detail?.text ?: ""
            CopyUtils.copyText(text)
            ShareUtils.shareImage(context as FragmentActivity, shareBitmap, media)
        } else {
            ShareUtils.shareCard(
                    context as FragmentActivity,
                    busData?.wechat_detail?.card_title,
                    busData?.wechat_detail?.card_sub_title,
                    busData?.wechat_detail?.link,
                    "http://files.example/"
                            + busData?.wechat_moments_detail?.logo, media
            )
        }
    }

    /**
     * shareType is used only when shouldShare is true. The share runs after the image is built,
     * not when the response arrives.
     */
    fun requestShareContent(shouldShare: Boolean, shareType: SHARE_MEDIA = SHARE_MEDIA.WEIXIN) {
        val params = RetrofitManager.getInstance().getParams(null)
        val body = RequestBody.create(
                MediaType.get(RetrofitManager.JsonMediaType),
                params
        )
        // The signature is the MD5 of the params followed by their length; params "{}" are hashed
        // as "{}2".
        val md5 = MD5Coder.encode(params + params.length)
        RetrofitManager.getInstance().getmRetrofit().create(ShareApi::class.java)
                .shareContent(md5, body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<ShareContentData>>() {
                    override fun onNext(t: RespDTO<ShareContentData>) {
                        handleResponse(t)
                    }

                    override fun onError(e: Throwable) {
                        // The flag is cleared on a failed request, so the next tap tries to fetch
                        // again.
                        bitmapReady = false
                        super.onError(e)
                    }

                    @SuppressLint("CheckResult")
                    fun handleResponse(t: RespDTO<ShareContentData>) {
                        busData = t.data.busData
                        val imagePath = "http://files.example/" + busData?.wechat_detail?.img
                        // This link carries uid and app_id and is passed to InviteImageSource. The
                        // shared card uses wechat_detail.link without them.
                        val link = busData?.wechat_detail?.link + "?uid=" + busData?.wechat_detail?.show_invite_code + "&app_id=" + TokenManager.getAppId()
                        val invite = "邀请码：" + busData?.wechat_detail?.show_invite_code
                        val observable = Observable.create(InviteImageSource(imagePath, link, invite))
                        val consumer = object : Consumer<Bitmap> {
                            override fun accept(bitmap: Bitmap?) {
                                bitmapReady = true
                                shareBitmap = bitmap
                                if (shouldShare) {
                                    if (busData?.wechat_type == 1) {
                                        val text = busData?.wechat_detail?.text ?: ""
                                        CopyUtils.copyText(text)
                                        ShareUtils.shareImage(context as FragmentActivity, bitmap, shareType)
                                    } else {
                                        ShareUtils.shareCard(
                                                context as FragmentActivity,
                                                busData?.wechat_detail?.card_title,
                                                busData?.wechat_detail?.card_sub_title,
                                                busData?.wechat_detail?.link,
                                                "http://files.example/"
                                                        + busData?.wechat_moments_detail?.logo, shareType
                                        )
                                    }
                                }
                            }
                        }
                        // The bitmap is built on the io scheduler and delivered on the main
                        // thread. A build error only shows a toast: bitmapReady stays as it was
                        // and nothing is shared.
                        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(consumer, Consumer<Throwable> { ToastUtil.showToast(it.message ?: it.toString()) })
                    }

                })
    }

    /**
     * type is captured here, so a reward reports the type the page asked for, even if actionType
     * has changed since.
     */
    private fun showAd(type: Int) {
        actionType = null // the page hears of the video once, when it rewards
        val activity = ActivityManager.getInstance().currentActivity()
        val adManager = AdManager(activity)
        adManager.setAdLogListener(LogCallback())
        adManager.setAdResultListener(object : AdManager.AdResultListener {
            override fun onAdShown() {
                AdReporter.report("1", 1)
                // actionType was set to null when loading started, so these branches fire only if
                // a later page call set it again.
                when (actionType) {
                    1 -> {
                        webView?.loadUrl("javascript:betCallback()")
                    }
                    2 -> {
                        webView?.loadUrl("javascript:continueCallback()")
                    }
                    3 -> {
                        webView?.loadUrl("javascript:signCallback()")
                    }

                }

            }

            override fun onAdClicked() {
                AdReporter.report("2", 1)
                when (actionType) {
                    1 -> {
                        webView?.loadUrl("javascript:betCallback()")

                    }
                    2 -> {
                        webView?.loadUrl("javascript:continueCallback()")

                    }
                    3 -> {
                        webView?.loadUrl("javascript:signCallback()")
                    }

                }
            }

            override fun onAdRewarded() {
                AdReporter.report("3", 1)
                // The callback runs once, then actionType is cleared at the end so the close and
                // complete events that follow do not fire it a second time.
                actionType = type
                when (actionType) {
                    1 -> {
                        webView?.loadUrl("javascript:betCallback()")
                    }
                    2 -> {
                        webView?.loadUrl("javascript:continueCallback()")
                    }
                    3 -> {
                        webView?.loadUrl("javascript:signCallback()")
                    }

                }
                actionType = null
            }

            override fun onAdCompleted() {
                AdReporter.report("4", 1)
                when (actionType) {
                    1 -> {
                        webView?.loadUrl("javascript:betCallback()")
                    }
                    2 -> {
                        webView?.loadUrl("javascript:continueCallback()")
                    }
                    3 -> {
                        webView?.loadUrl("javascript:signCallback()")
                    }

                }
            }

            override fun onAdClosed() {
                LoadingDialog.cancel()
                when (actionType) {
                    1 -> {
                        webView?.loadUrl("javascript:betCallback()")
                    }
                    2 -> {
                        webView?.loadUrl("javascript:continueCallback()")
                    }
                    3 -> {
                        webView?.loadUrl("javascript:signCallback()")
                    }

                }
            }


            // Every ending that gives no reward only closes the dialogs; the page gets no
            // callback.
            override fun onAdDismissed() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onAdStart() {}

            override fun onAdFailed() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onAdSkipped() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

        })
        adManager.load()
    }

    /**
     * Passes each ad log line to AdReporter as the event. A null line throws through the !!.
     */
    class LogCallback : AdManager.AdLogListener {
        override fun onLog(s: String?) {
            AdReporter.report(s!!, 1)
        }
    }

    companion object {
        const val SECRET = "YOUR_SECRET"
    }
}

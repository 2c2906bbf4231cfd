package com.zaltavia.module_withdraw.bridgt

import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.fendasz.moku.planet.entity.ApiDataCallBack
import com.fendasz.moku.planet.exception.MokuException
import com.fendasz.moku.planet.helper.ApiDataHelper
import com.fendasz.moku.planet.helper.MokuHelper
import com.fendasz.moku.planet.source.bean.ClientSampleTaskData
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yj.mcsdk.SDKManager
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.WxBindService
import com.zaltavia.frame.api.bean.BindWxReq
import com.zaltavia.frame.api.bean.CurBindInfoRsp
import com.zaltavia.frame.api.bean.DeviceIdDada
import com.zaltavia.frame.api.dto.OpenIdReq
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.common.router.RouteHelper
import com.zaltavia.frame.common.report.AdReporter
import com.zaltavia.frame.common.event.message.EventMessage
import com.zaltavia.frame.common.extensions.DialogHelper
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.frame.common.extensions.runIfLoggedIn
import com.zaltavia.frame.common.extensions.runOnMainThread
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.module_ad.manager.AdLoadManager
import com.zaltavia.module_share.ShareUtils
import com.zaltavia.module_share.utils.DeviceInfoUtils
import com.zaltavia.utils.AppInfoUtils
import com.zaltavia.utils.AppOpenUtils
import com.zaltavia.utils.GsonUtil
import com.zaltavia.utils.LogUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.Utils
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.view.dialog.ChangeWxDialog
import com.zaltavia.view.dialog.LoadingDialog
import com.zaltavia.view.webview.X5WebView
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

/**
 * Bridge for the withdraw web page: public methods marked JavascriptInterface are callable from
 * page script, and the page is re-initialised through javascript:init(). context must be an
 * Activity for the methods that cast it.
 */
class WithdrawWebContrl (private val context: Context?, val webView: X5WebView?) {
    /**
     * 结束页面调用的方法
     */
    @JavascriptInterface
    fun finish() {
        (context as Activity).finish()
    }

    /**
     * 打印传递过来的消息
     */
    @JavascriptInterface
    fun toastMessage(message: String) {
        Log.i("toastMessage", "传递过来的值是： $message")
    }


    /**
     * 传递参数与获取返回值方法
     */
    @JavascriptInterface
    fun getMessage(s: String): String {
        return "${s}world !"
    }

    /**
     * 获取appId
     */
    @JavascriptInterface
    fun getAppId() = TokenManager.getAppId()


    /**
     * 获取token
     */
    @JavascriptInterface
    fun getToken() = TokenManager.getToken()


    /**
     * 获取id
     */
    @JavascriptInterface
    fun getUserId() = TokenManager.getUseID().toString()


    /**
     * 跳转到微信
     */
    @JavascriptInterface
    fun gotoWechat(){
        AppOpenUtils.openWechat(context)
    }

    /**
     * 跳转三方
     */
    @JavascriptInterface
    fun gotask(){
        // Only the first installed market in this order is used; if none is installed, nothing
        // happens.
        if(AppInfoUtils.isAppInstalled(context, "com.huawei.appmarket")){
            openAppMarket("com.huawei.appmarket","华为")
        }else if(AppInfoUtils.isAppInstalled(context, "com.oppo.market")){
            openAppMarket("com.oppo.market","oppo")
        }else if(AppInfoUtils.isAppInstalled(context, "com.bbk.appstore")){
            openAppMarket("com.bbk.appstore","vivo")
        } else if(AppInfoUtils.isAppInstalled(context, "com.xiaomi.market")){
            openAppMarket("com.xiaomi.market","小米")
        } else if(AppInfoUtils.isAppInstalled(context, "com.tencent.android.qqdownloader")){
            openAppMarket("com.tencent.android.qqdownloader","应用宝")
        }
    }

    /**
     * 跳转
     */
    @JavascriptInterface
    fun gotojump(path: String){
       // An empty path is ignored. Any value other than "1" to "4" also does nothing.
       if (path.isEmpty()) {
           return
       }
       when(path){
           //邀请好友
           "1" ->{
               RouteHelper.navigate("/moduleInvitation/InvitationActivity")
           }
           "2" ->{
               runIfLoggedIn {
                   // The loading dialog stays up until one of the ad listener callbacks cancels
                   // it.
                   LoadingDialog.show(context!!)
                   showRewardAd()
               }
           }
           "3" ->{
               RouteHelper.navigate("/gameCard/CardActivity")
           }
           "4" ->{
               // Navigation is issued before the two events are posted.
               RouteHelper.navigate("/zaltavia/MainActivity")
               EventBus.getDefault().post(EventMessage(6000))
               EventBus.getDefault().post(EventMessage(6001))
           }
       }
    }

    /**
     * 绑定微信
     */
    @JavascriptInterface
    fun bindwx(){
        // Runs on the main thread because this entry is reached from page script. The current
        // activity must be a FragmentActivity.
        runOnMainThread { ShareUtils.authorize(ActivityManager.getInstance().currentActivity() as FragmentActivity, SHARE_MEDIA.WEIXIN, object : UMAuthListener{
            override fun onStart(platform: SHARE_MEDIA?) {
            }

            override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
                Log.e("data",data.keys.toString())
                // openid is required. name, profile image and gender may be missing.
                val openId = data.get("openid")!!
                val nickname = data.get("name")
                val headimgurl = data.get("profile_image_url")
                val gender = data.get("gender")
                var sex = 2
                // sex is 1 only when gender equals "男". Any other value, including null, leaves it
                // at 2.
                if(gender.equals("男")){
                    sex = 1
                }

                val params = RetrofitManager.getInstance().getParams(OpenIdReq(openId))
                val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
                // The signature is MD5 of the JSON followed by its length. For example, a
                // 10-character params string is signed as params + "10".
                val sign = MD5Coder.encode(params+params.length)

                val apiService: WxBindService = RetrofitManager.getInstance().getmRetrofit().create<WxBindService>(WxBindService::class.java)
                apiService?.getCurBindInfo(sign, body)
                        ?.compose(RxAdapter.schedulersTransformer())
                        ?.compose(RxAdapter.exceptionTransformer())
                        ?.subscribe(object : BaseObserver<RespDTO<CurBindInfoRsp>>() {
                            override fun onNext(t: RespDTO<CurBindInfoRsp>) {

                                // No existing binding for this openid means the account is bound
                                // to the current user (type 0). Otherwise the user chooses between
                                // the existing account and a different WeChat account.
                                if(t.data.busData.isEmpty()){
                                    submitBindWx(0, headimgurl!!, BindWxReq(openId,TokenManager.getUseID().toString(),
                                            GsonUtil.GsonToBean(DeviceInfoUtils.getDeviceInfo(context),DeviceIdDada::class.java),
                                            nickname,headimgurl,sex))
                                }else{
                                    ChangeWxDialog.show(context!!,object :ChangeWxDialog.ChangeWxDialogListener{
                                        override fun clickLoginOrigin() {
                                            // Keeping the already-bound account uses that
                                            // account's id, nickname and avatar with sex fixed at
                                            // 1. Its avatar is passed on as the extra for the
                                            // restart-login screen.
                                            submitBindWx(1, t.data.busData[0].headimgurl, BindWxReq(openId,t.data.busData[0].id,
                                                    GsonUtil.GsonToBean(DeviceInfoUtils.getDeviceInfo(context),DeviceIdDada::class.java),
                                                    t.data.busData[0].nickname,t.data.busData[0].headimgurl,1))
                                        }

                                        override fun clickChangeWx() {
                                            // Hands control back to the page's showBind() to
                                            // choose another account.
                                            webView?.loadUrl("javascript:showBind()")
                                        }
                                    })
                                }
                            }
                        }
                    )

            }

            override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
            }

            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            }


        }) }
    }

    /**
     * 打开app应用市场
     * @param market_package 应用市场包名
     * @param name 应用市场名称
     */
    fun openAppMarket(market_package: String, name: String) {
        // The dialog is posted to the main thread, while the task lookup below runs on the calling
        // thread. Every exit path below cancels it.
        runOnMainThread { LoadingDialog.show(context!!) }
            try {

                // The lookup first tries a task list entry whose desc equals the market name. Only
                // if none matches does it fall back to the aggregated task list matched by market
                // package name.
                val apiDataHelper = ApiDataHelper.getInstance(Utils.getAppContext())
                if (apiDataHelper != null) {
                    //获取任务列表
                    apiDataHelper?.getTaskList(Utils.getAppContext(), object : ApiDataCallBack<List<ClientSampleTaskData>> {
                        @Throws(MokuException::class)
                        override fun success(requestId: Int, list: List<ClientSampleTaskData>) {
                            if(list.isNotEmpty()){
                                val iterator: Iterator<ClientSampleTaskData> = list.iterator()
                                var next: ClientSampleTaskData? = null
                                while (iterator.hasNext()) {
                                    next = iterator.next()
                                    if (next?.desc == name) {
                                        break
                                    }
                                    // Reset on every non-matching entry, so after the loop next is
                                    // non-null only for a match.
                                    next = null
                                }
                                //找到与应用市场名称对应的任务则打开任务详情
                                if (next != null) {
                                    MokuHelper.startMokuDetailActivity(context as Activity, next.taskDataId)
                                    LoadingDialog.cancel()
                                    return
                                }
                            }
                            //设置用户唯一id
                            SDKManager.get().setUserId(TokenManager.getUseID().toString())
                            //获取聚合渠道任务列表
                            SDKManager.get().getAsoTaskList(SDKManager.AsoTaskListListener { taskInfoList ->
                                //查询应用市场包名对应的聚合渠道任务，并打印各任务的市场包名
                                val onlySupportAppMarket = taskInfoList.find {
                                    LogUtils.e("--SDKManager-->",it.marketPkgName)
                                    it.marketPkgName == market_package
                                }
                                onlySupportAppMarket?.let {
                                    //打开任务详情，并传入聚合渠道的任务集合
                                    SDKManager.get().openAsoTaskDetail(context as Activity, onlySupportAppMarket, taskInfoList)
                                }
                            })
                            // Cancelled as soon as the aggregated request is issued, not when its
                            // callback arrives. If no task matches the package, nothing is opened.
                            LoadingDialog.cancel()
                        }
                        override fun error(requestId: Int, tag: String?) {
                            LoadingDialog.cancel()
                        }
                    },)
                }
            } catch (e: Exception) {
                LoadingDialog.cancel()
            }
    }

    /**
     * A new AdLoadManager is built on every call.
     */
    private fun showRewardAd(){
        //加载广告
        val adLoadManager = AdLoadManager(context as Activity)
        //广告加载回调
        adLoadManager.setPreloadListener(AdLoadListener())
        //广告回调
        adLoadManager.setRewardDialogActionListener(object : AdLoadManager.RewardDialogActionListener {

            override fun onNoAd() {
                LoadingDialog.cancel()

            }

            override fun onFirstAdReward() {
                // Each reward stage reports its own stage number ("1" to "4"). It then reloads the
                // page state after 1000 ms instead of immediately.
                AdReporter.report("1", 1)
                postDelayed(1000L) {
                    webView?.loadUrl("javascript:init()")
                }

            }

            override fun onFirstAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onSecondAdReward() {
                AdReporter.report("2", 1)
                postDelayed(1000L) {
                    webView?.loadUrl("javascript:init()")
                }
            }

            override fun onSecondAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onThirdAdReward() {
                AdReporter.report("3", 1)
                postDelayed(1000L) {
                    webView?.loadUrl("javascript:init()")
                }
            }

            override fun onThirdAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onFourthAdReward() {
                AdReporter.report("4", 1)
                postDelayed(1000L) {
                    webView?.loadUrl("javascript:init()")
                }
            }

            override fun onFourthAdError() {
                LoadingDialog.cancel()
                DialogHelper.dismiss()
            }

            override fun onCloseDialog() {
                LoadingDialog.cancel()
            }
        })
        // webView must be non-null here.
        adLoadManager.loadBrowseReward(0, webView!!)
    }

    /**
     * type 0 binds to the current user and refreshes the page. type 1 clears the saved token while
     * keeping the user id, then opens the restart-login screen with extra. Any other type does
     * nothing on success.
     */
    private fun submitBindWx(type: Int,extra:String,bindWxReq: BindWxReq){
            val params = RetrofitManager.getInstance().getParams(bindWxReq)
            val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
                    .run {
                        val sign = MD5Coder.encode(params + params.length)
                        val apis: WxBindService = RetrofitManager.getInstance().getmRetrofit().create<WxBindService>(WxBindService::class.java)
                        apis.bindWx(sign, this)
                                ?.compose(RxAdapter.schedulersTransformer())
                                ?.compose(RxAdapter.exceptionTransformer())
                                ?.subscribe(object : BaseObserver<RespDTO<Any>>() {
                                    override fun onNext(t: RespDTO<Any>) {
                                        if(type == 0){
                                            ToastUtil.showToast("恭喜绑定成功，可发起提现")
                                            webView?.loadUrl("javascript:init()")
                                        }else if(type == 1){
                                            TokenManager.saveToken("", TokenManager.getUseID())
                                            RouteHelper.navigate("/moduleWithdraw/RestartLoginActivity", extra)
                                        }

                                    }

                                    override fun onError(e: Throwable) {
                                        ToastUtil.showToast(e.message)
                                        // The page is re-initialised on failure as well as on a
                                        // type 0 success.
                                        webView?.loadUrl("javascript:init()")
                                    }
                                })
                    }
        }

    companion object{
        const val SECRET = "jrcpsecret"
    }

}

package com.zaltavia.module_task.fragment

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.sigmob.windad.WindAdError
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest
import com.sigmob.windad.rewardedVideo.WindRewardInfo
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.TaskCenter4InfoData
import com.zaltavia.frame.api.dto.CompleteTaskCenter3ReportReq
import com.zaltavia.frame.api.dto.ReceiveTimeCoinNewDataReq
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.event.Event
import com.zaltavia.frame.common.event.message.EventMessage
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.frame.common.mvvm.MvvmObserver
import com.zaltavia.module_ad.utils.AdConfigParser
import com.zaltavia.module_ad.utils.TtAdManagerProvider
import com.zaltavia.module_task.R
import com.zaltavia.module_task.mvvm.viewmodel.TaskCenterViewModel
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.bean.AdConfig2Data
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.utils.sp.SPUtils
import com.zaltavia.view.dialog.AccountDialog3_2
import kotlin.jvm.JvmStatic
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskCenterFragment4 : BaseMvvmFragment<ViewDataBinding, TaskCenterViewModel>() {
    private val commonService = RetrofitManager.getInstance().getmRetrofit().a(CommonService::class.java)
    private var shouldLoad = true
    private var adCodeThree: String = ""
    var rewardVideoAd: RewardVideoAD? = null
    interface DialogCallback{
        fun onCoinResult(coins:Int,msg:String)
    }

    private  fun loadTtRewardVideo(activity: Activity,codeId: String) {
        val ttAdManager = TtAdManagerProvider.instance.manager()
        val mTTAdNative = ttAdManager?.createAdNative(activity)
        // 创建激励视频广告请求参数AdSlot
        val adSlot = AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(10f, 10f)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")
                .setMediaExtra(activity.getString(R.string.app_name))
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // 请求广告，对请求回调的广告作渲染处理
        mTTAdNative?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                ToastUtil.showToast("视频加载失败，请稍后再试")
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                ad?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                    }

                    override fun onAdVideoBarClick() {
                    }

                    override fun onAdClose() {
                    }

                    override fun onVideoComplete() {
                    }

                    override fun onVideoError() {
                        ToastUtil.showToast("视频加载失败，请稍后再试")
                    }

                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                        giveReward(this@TaskCenterFragment4,2)
                    }

                    override fun onSkippedVideo() {
                    }
                })
                if (ad != null) {
                    ad.showRewardVideoAd(activity)
                }
            }

            override fun onRewardVideoCached() {
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
            }
        })
    }

    private fun loadGdtRewardVideo(activity: Activity, codeId: String) {
        rewardVideoAd = RewardVideoAD(activity, codeId, object : RewardVideoADListener {
            override fun onADLoad() {
            }

            override fun onVideoCached() {
                rewardVideoAd?.showAD(activity)
            }

            override fun onADShow() {
            }

            override fun onADExpose() {
            }

            override fun onReward(map: MutableMap<String, Any>?) {
                giveReward(this@TaskCenterFragment4,2)
            }

            override fun onADClick() {
            }

            override fun onVideoComplete() {
            }

            override fun onADClose() {
            }

            override fun onError(adError: AdError?) {
                ToastUtil.showToast("视频加载失败，请稍后再试")
            }
        })
        rewardVideoAd?.loadAD()
    }

    private  fun loadSigmobRewardVideo(activity: Activity, codeId: String) {
        val user_id = TokenManager.getUseID().toString()
        val options = HashMap<String,Any>()
        val request = WindRewardAdRequest(codeId,user_id,options)

        val rewardVideoAd = WindRewardedVideoAd(activity, request)
        rewardVideoAd.loadAd()
        rewardVideoAd.setWindRewardedVideoAdListener(object : WindRewardedVideoAdListener {
            override fun onVideoAdLoadSuccess(placementId: String?) {
                rewardVideoAd.show(activity,HashMap())
            }

            override fun onVideoAdPreLoadFail(placementId: String?) {
            }

            override fun onVideoAdPlayStart(placementId: String?) {
            }

            override fun onVideoAdLoadError(error: WindAdError?, placementId: String?) {
                ToastUtil.showToast("视频加载失败，请稍后再试")
            }

            override fun onVideoAdPreLoadSuccess(placementId: String?) {
            }

            override fun onVideoAdClicked(placementId: String?) {
            }

            override fun onVideoAdPlayEnd(placementId: String?) {
            }

            override fun onVideoAdPlayError(error: WindAdError?, placementId: String?) {
                ToastUtil.showToast("视频加载失败，请稍后再试")
            }

            override fun onVideoAdClosed(info: WindRewardInfo?, placementId: String?) {
                if (null != info && info.isComplete) {
                    giveReward(this@TaskCenterFragment4,2)

                }
            }
        })
    }

    private fun loadFullScreenVideo(position: Int, type: Int, view1: View, takeType: Int){
        var RewardCodeId2:String? = null
        val shortVideoAd = SPUtils.getInstance().get("short_video_interaction", "")
        if (!shortVideoAd.isNullOrEmpty()){
            val adInfo = AdConfigParser.parse(shortVideoAd, AdConfig2Data.BusData::class.java)
            val styles = adInfo.styles
            if (styles != null) {
                for (j in styles.indices){
                    if (styles[j].style_id == "32"){
                        RewardCodeId2 = styles[j].ads!![0].code
                    }
                }
            }
        }
        val ttAdManager = TtAdManagerProvider.instance.manager()
        val ttAdNative = ttAdManager?.createAdNative(context)
        val adSlot1 = AdSlot.Builder()
                .setCodeId(RewardCodeId2)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(200f, 300f)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        if (ttAdNative != null) {
            ttAdNative.loadFullScreenVideoAd(adSlot1, object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    receiveTimeCoins(ReceiveTimeCoinNewDataReq( position,1),view1,takeType,object : DialogCallback{
                        override fun onCoinResult(coins: Int,msg:String) {
                            val mActivity = ActivityManager.getInstance().currentActivity()
                            AccountDialog3_2.show(mActivity, coins,msg, object : AccountDialog3_2.AccountDialog3_2Listener {
                                override fun complete() {
                                    EventBus.getDefault().post(EventMessage(4002))
                                }

                                override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
                                    loadNativeExpress(fl_layout,fl_container,fl_layout_csj,fl_container_csj)
                                }
                            })
                        }
                    })
                    Log.e("XXXXXX", code.toString())
                    Log.e("XXXXXX", message.toString())
                }
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                }

                override fun onFullScreenVideoCached() {
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    if (ad != null) {
                        ad.showFullScreenVideoAd(requireActivity(),TTAdConstant.RitScenes.GAME_GIFT_BONUS,null)
                        ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                            override fun onAdShow() {
                            }

                            override fun onAdVideoBarClick() {
                            }

                            override fun onAdClose() {
                                receiveTimeCoins(ReceiveTimeCoinNewDataReq( position,1),view1,takeType,object : DialogCallback{
                                    override fun onCoinResult(coins: Int,msg:String) {
                                        val mActivity = ActivityManager.getInstance().currentActivity()
                                        AccountDialog3_2.show(mActivity, coins,msg, object : AccountDialog3_2.AccountDialog3_2Listener {
                                            override fun complete() {
                                                EventBus.getDefault().post(EventMessage(4002))
                                            }

                                            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
                                                loadNativeExpress(fl_layout,fl_container,fl_layout_csj,fl_container_csj)
                                            }
                                        })
                                    }
                                })
                            }

                            override fun onVideoComplete() {
                            }

                            override fun onSkippedVideo() {
                            }
                        })
                    }
                }
            })
        }
    }




    private fun reportTaskComplete(taskId: Int) {
        val jsonString = RetrofitManager.getInstance().getParams(CompleteTaskCenter3ReportReq(taskId))
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), jsonString)
        val sign = MD5Coder.encode(jsonString + jsonString.length)
        commonService.reportTaskCenter4Task(sign, body)
                .a(RxAdapter.schedulersTransformer())
                .a(RxAdapter.exceptionTransformer())
                .f(object : MvvmObserver<RespDTO<TaskCenter4InfoData>>() {
                    override fun onNext(respDTO: RespDTO<TaskCenter4InfoData>) {
                        if (taskId == 1) {
                            viewModelOf(this@TaskCenterFragment4)?.g()
                        }
                    }
                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event<Any>) {
        when (event.code()) {
            4002->{
                viewModel?.g()
            }
        }
    }

    companion object {

        fun getPosition() = currentPosition()
        @JvmStatic
        fun newInstance(): TaskCenterFragment4{
            return TaskCenterFragment4()
        }

         fun onReward2(type: Int) {
            setCurrentPosition(type)
        }
    }
}

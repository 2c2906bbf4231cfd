package com.zaltavia.module_ad.manager

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.sigmob.windad.WindAdError
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest
import com.sigmob.windad.rewardedVideo.WindRewardInfo
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener
import com.zaltavia.frame.api.OtherRetrofitManager
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.view.dialog.LoadingDialog

/**
 * Plays a reward video for a claim. The sources of the settings file (reward_ad_sources) are tried one after
 * another: the n-th source that plays reports reward n, and when every source failed to load the last one's error
 * is reported; with no source the claim goes on without a video (onNoAd). The ad's close closes the caller's dialog.
 */
class AdLoadManager(private val activity: Activity) {

    private var preloadListener: OnAdLoadListener? = null
    private var listener: RewardDialogActionListener? = null

    interface OnAdLoadListener {
        fun onLoad(ad_id: String?)
    }

    interface RewardDialogActionListener {
        fun onCloseDialog()
        fun onFirstAdReward()
        fun onFirstAdError()
        fun onSecondAdReward()
        fun onSecondAdError()
        fun onThirdAdReward()
        fun onThirdAdError()
        fun onFourthAdReward()
        fun onFourthAdError()
        fun onNoAd()
    }

    /** The listener of a browse-coin video: the same events. */
    interface RewardDialogCloseListener : RewardDialogActionListener

    fun setPreloadListener(listener: OnAdLoadListener) {
        preloadListener = listener
    }

    fun setRewardDialogActionListener(listener: RewardDialogActionListener) {
        this.listener = listener
    }

    fun setRewardDialogCloseListener(listener: RewardDialogCloseListener) {
        this.listener = listener
    }

    fun loadTimeReward(id: Int, type: Int, view: View, position: Int) = play(0)

    fun loadBrowseReward(type: Int, view: View) = play(0)

    private val sources = OtherRetrofitManager.setting("reward_ad_sources").split(',').filter { it.isNotBlank() }
        .map { it.substringBefore(':') to it.substringAfter(':') }

    private fun play(n: Int) {
        val l = listener ?: return
        if (sources.isEmpty()) return l.onNoAd()
        val (sdk, codeId) = sources[n]
        fun loaded() {
            LoadingDialog.cancel()
            preloadListener?.onLoad(codeId)
        }
        fun failed() = if (n + 1 < sources.size) play(n + 1) else listOf(l::onFirstAdError, l::onSecondAdError, l::onThirdAdError, l::onFourthAdError)[n]()
        fun rewarded() = listOf(l::onFirstAdReward, l::onSecondAdReward, l::onThirdAdReward, l::onFourthAdReward)[n]()
        when (sdk) {
            "pangle" -> TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(AdSlot.Builder().setCodeId(codeId).build(),
                object : TTAdNative.RewardVideoAdListener {
                    override fun onError(code: Int, message: String?) = failed()

                    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                        loaded()
                        ad!!.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                            override fun onAdShow() {}
                            override fun onAdVideoBarClick() {}
                            override fun onAdClose() = l.onCloseDialog()
                            override fun onVideoComplete() {}
                            override fun onVideoError() = failed()
                            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                                if (rewardVerify) rewarded()
                            }
                            override fun onSkippedVideo() {}
                        })
                        ad.showRewardVideoAd(activity)
                    }

                    override fun onRewardVideoCached() {}

                    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {}
                })
            "gdt" -> {
                var ad: RewardVideoAD? = null
                ad = RewardVideoAD(activity, codeId, object : RewardVideoADListener {
                    override fun onADLoad() = loaded()
                    override fun onVideoCached() = ad!!.showAD(activity)
                    override fun onADShow() {}
                    override fun onADExpose() {}
                    override fun onReward(map: MutableMap<String, Any>?) = rewarded()
                    override fun onADClick() {}
                    override fun onVideoComplete() {}
                    override fun onADClose() = l.onCloseDialog()
                    override fun onError(adError: AdError?) = failed()
                })
                ad.loadAD()
            }
            "sigmob" -> {
                val ad = WindRewardedVideoAd(activity, WindRewardAdRequest(codeId, TokenManager.getUseID(), HashMap()))
                ad.setWindRewardedVideoAdListener(object : WindRewardedVideoAdListener {
                    override fun onVideoAdLoadSuccess(placementId: String?) {
                        loaded()
                        ad.show(activity, HashMap())
                    }
                    override fun onVideoAdPreLoadFail(placementId: String?) {}
                    override fun onVideoAdPlayStart(placementId: String?) {}
                    override fun onVideoAdLoadError(error: WindAdError?, placementId: String?) = failed()
                    override fun onVideoAdPreLoadSuccess(placementId: String?) {}
                    override fun onVideoAdClicked(placementId: String?) {}
                    override fun onVideoAdPlayEnd(placementId: String?) {}
                    override fun onVideoAdPlayError(error: WindAdError?, placementId: String?) = failed()
                    override fun onVideoAdClosed(info: WindRewardInfo?, placementId: String?) {
                        if (info != null && info.isComplete) rewarded()
                        l.onCloseDialog()
                    }
                })
                ad.loadAd()
            }
        }
    }
}

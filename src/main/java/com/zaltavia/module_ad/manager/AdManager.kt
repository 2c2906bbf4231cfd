package com.zaltavia.module_ad.manager

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.zaltavia.frame.api.OtherRetrofitManager

/** A game page's reward video (settings: game_ad_source, a Pangle code id), each of its events told to the result listener. */
class AdManager(private val activity: Activity) {

    private var logListener: AdLogListener? = null
    private var resultListener: AdResultListener? = null

    interface AdLogListener {
        fun onLog(s: String?)
    }

    interface AdResultListener {
        fun onAdShown()
        fun onAdClicked()
        fun onAdRewarded()
        fun onAdCompleted()
        fun onAdClosed()
        fun onAdDismissed()
        fun onAdStart()
        fun onAdFailed()
        fun onAdError()
        fun onAdSkipped()
    }

    fun setAdLogListener(listener: AdLogListener) {
        logListener = listener
    }

    fun setAdResultListener(listener: AdResultListener) {
        resultListener = listener
    }

    fun load() {
        val l = resultListener ?: return
        val codeId = OtherRetrofitManager.setting("game_ad_source").substringAfter(':', "")
        if (codeId.isEmpty()) return l.onAdFailed()
        l.onAdStart()
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(AdSlot.Builder().setCodeId(codeId).build(),
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) = l.onAdFailed()

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    logListener?.onLog(codeId)
                    ad!!.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() = l.onAdShown()
                        override fun onAdVideoBarClick() = l.onAdClicked()
                        override fun onAdClose() = l.onAdClosed()
                        override fun onVideoComplete() = l.onAdCompleted()
                        override fun onVideoError() = l.onAdError()
                        override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                            if (rewardVerify) l.onAdRewarded() else l.onAdDismissed()
                        }
                        override fun onSkippedVideo() = l.onAdSkipped()
                    })
                    ad.showRewardVideoAd(activity)
                }

                override fun onRewardVideoCached() {}

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {}
            })
    }
}

package com.zaltavia.module_ad.manager

import android.app.Activity
import android.view.View

/**
 * A reward video for a game page or a claim, over the sources of AdLoadManager: onCancel when a video loaded,
 * step n when source n rewarded, fail n when it failed, onNoAd when there is no source at all (go on without one).
 */
class RewardAdManager(private val activity: Activity) {

    private var listener: AdLoadManager.OnAdLoadListener? = null
    private var callback: Callback? = null

    interface Callback {
        fun onCancel()
        fun onStep1()
        fun onStep2()
        fun onStep3()
        fun onStep4()
        fun onFail1()
        fun onFail2()
        fun onFail3()
        fun onFail4()
        fun onNoAd()
    }

    fun setListener(listener: AdLoadManager.OnAdLoadListener) {
        this.listener = listener
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun show() {
        val c = callback ?: return
        AdLoadManager(activity).apply {
            setPreloadListener(object : AdLoadManager.OnAdLoadListener {
                override fun onLoad(ad_id: String?) {
                    listener?.onLoad(ad_id)
                    c.onCancel()
                }
            })
            setRewardDialogActionListener(object : AdLoadManager.RewardDialogActionListener {
                override fun onCloseDialog() {}
                override fun onFirstAdReward() = c.onStep1()
                override fun onFirstAdError() = c.onFail1()
                override fun onSecondAdReward() = c.onStep2()
                override fun onSecondAdError() = c.onFail2()
                override fun onThirdAdReward() = c.onStep3()
                override fun onThirdAdError() = c.onFail3()
                override fun onFourthAdReward() = c.onStep4()
                override fun onFourthAdError() = c.onFail4()
                override fun onNoAd() = c.onNoAd()
            })
        }.loadTimeReward(0, 0, View(activity), 0)
    }
}

package com.zaltavia.game_debris.bridgt

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.frame.common.report.AdReporter
import com.zaltavia.module_ad.manager.AdLoadManager
import com.zaltavia.module_ad.manager.DialogNativeExpressManager

/** Reports the loaded reward video of the doubled amount. */
class RewardListener : AdLoadManager.OnAdLoadListener {
    override fun onLoad(ad_id: String?) {
        AdReporter.report(ad_id!!, 1)
    }
}

/** Reports the loaded reward video of a prize. */
class LotteryListener : AdLoadManager.OnAdLoadListener {
    override fun onLoad(ad_id: String?) {
        AdReporter.report(ad_id!!, 1)
    }
}

/** Reports the loaded reward video of a direct draw. */
class WinListener : AdLoadManager.OnAdLoadListener {
    override fun onLoad(ad_id: String?) {
        AdReporter.report(ad_id!!, 1)
    }
}

class NativeExpressListener : DialogNativeExpressManager.OnAdLoadedListener {
    override fun onLoad(ad_id: String?) {}
}

class ExpressCallback : DialogNativeExpressManager.OnExpressAdListener {
    override fun onAdEmpty() {}
    override fun onAdLoaded(expressAd: TTNativeExpressAd?) {}
    override fun onAdFailed() {}
}

package com.zaltavia.module_task.fragment

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.module_ad.manager.DialogNativeExpressManager

/**
 * All three callbacks are no-ops; empty, loaded and failed ads are ignored.
 */
class TaskCenterFragment2EmptyExpressAdListener internal constructor() : DialogNativeExpressManager.OnExpressAdListener {
    override fun onAdEmpty() {}
    override fun onAdLoaded(expressAd: TTNativeExpressAd?) {}
    override fun onAdFailed() {}
}

package com.zaltavia.module_task.fragment

import com.zaltavia.module_ad.manager.DialogNativeExpressManager

/**
 * Ignores every load callback, so load results are discarded.
 */
class TaskCenterFragment2EmptyAdLoadListener internal constructor() : DialogNativeExpressManager.OnAdLoadedListener {
    override fun onLoad(ad_id: String?) {}
}

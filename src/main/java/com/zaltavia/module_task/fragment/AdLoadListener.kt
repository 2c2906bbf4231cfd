package com.zaltavia.module_task.fragment

import com.zaltavia.frame.common.report.AdReporter
import com.zaltavia.module_ad.manager.AdLoadManager

class AdLoadListener internal constructor() : AdLoadManager.OnAdLoadListener {
    override fun onLoad(ad_id: String?) {
        // Reports each loaded ad id with value 1; a null id throws.
        AdReporter.report(ad_id!!, 1)
    }
}

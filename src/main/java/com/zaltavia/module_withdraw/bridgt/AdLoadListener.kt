package com.zaltavia.module_withdraw.bridgt

import com.zaltavia.frame.common.report.AdReporter
import com.zaltavia.module_ad.manager.AdLoadManager

internal class AdLoadListener : AdLoadManager.OnAdLoadListener{
    override fun onLoad(adId: String?) {
        // Reports a load for the given ad id with value 1; adId must be non-null.
        AdReporter.report(adId!!, 1)
    }
}

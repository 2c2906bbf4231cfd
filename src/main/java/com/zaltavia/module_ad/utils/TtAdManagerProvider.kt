package com.zaltavia.module_ad.utils

import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/** The Pangle ad manager. */
class TtAdManagerProvider private constructor() {
    fun manager(): TTAdManager? = TTAdSdk.getAdManager()

    companion object {
        val instance = TtAdManagerProvider()
    }
}

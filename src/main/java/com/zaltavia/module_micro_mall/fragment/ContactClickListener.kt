package com.zaltavia.module_micro_mall.fragment

import android.view.View
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.utils.AppOpenUtils

/**
 * Shared stateless listener that ignores the clicked view and opens a QQ chat from the current
 * activity.
 */
internal object ContactClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        //联系我们-客服qq
        AppOpenUtils.openQQChat(ActivityManager.getInstance().currentActivity(), ConfigManager.qq_number)
    }

}

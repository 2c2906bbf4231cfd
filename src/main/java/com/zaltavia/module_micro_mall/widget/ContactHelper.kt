package com.zaltavia.module_micro_mall.widget

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zaltavia.frame.api.config.ConfigManager

/** The contact dialog of a shop's page. */
object ContactHelper {

    fun showContact(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("联系我们")
            .setMessage("客服QQ：" + ConfigManager.qq_number)
            .setPositiveButton("确定", null)
            .show()
    }
}

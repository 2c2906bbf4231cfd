package com.zaltavia.view.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** The invitation page's share sheet: WeChat friends or moments. */
object RecipeShareDialog {

    interface OnShareClickListener {
        fun onShareWechat()
        fun onShareWeCircle()
    }

    @JvmStatic
    fun show(activity: Activity, l: OnShareClickListener): AlertDialog = AlertDialog.Builder(activity).setTitle("分享到")
        .setItems(arrayOf("微信好友", "朋友圈")) { _, which -> if (which == 0) l.onShareWechat() else l.onShareWeCircle() }
        .setNegativeButton("取消", null).show()
}

package com.zaltavia.view.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** This WeChat is bound to another account: log in to that account, or bind another WeChat. */
object ChangeWxDialog {

    interface ChangeWxDialogListener {
        fun clickLoginOrigin()
        fun clickChangeWx()
    }

    @JvmStatic
    fun show(context: Context, l: ChangeWxDialogListener): AlertDialog = AlertDialog.Builder(context)
        .setMessage("该微信已绑定其他账号，可登录原账号，或更换微信绑定")
        .setPositiveButton("登录原账号") { _, _ -> l.clickLoginOrigin() }
        .setNegativeButton("更换微信") { _, _ -> l.clickChangeWx() }
        .show()
}

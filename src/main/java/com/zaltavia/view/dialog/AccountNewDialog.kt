package com.zaltavia.view.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zaltavia.R
import com.zaltavia.frame.common.extensions.DialogHelper

/** "You received N coins / N yuan", with a native ad slot; complete() when it is closed. */
object AccountNewDialog {

    interface AccountNewDialogListener {
        fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout)
        fun complete()
    }

    @JvmStatic
    fun show(activity: Activity, isCoin: Int, amount: String, l: AccountNewDialogListener): AlertDialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_account_new, null)
        view.findViewById<TextView>(R.id.tv_amount).text = "+" + amount + if (isCoin == 1) "金币" else "元"
        val dialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).show()
        DialogHelper.current = dialog
        view.findViewById<TextView>(R.id.btn_close).setOnClickListener {
            dialog.dismiss()
            l.complete()
        }
        l.showNativeExpress(view.findViewById(R.id.fl_layout), view.findViewById(R.id.fl_container))
        return dialog
    }
}

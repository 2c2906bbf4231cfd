package com.zaltavia.view.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zaltavia.frame.common.extensions.DialogHelper
import com.zaltavia.view.R

/** "You received N coins / N yuan", with the GDT and CSJ native ad slots; complete() when it is closed. */
object AccountDialog3_2 {

    interface AccountDialog3_2Listener {
        fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout)
        fun complete()
    }

    @JvmStatic
    fun show(activity: Activity, isCoin: Int, amount: String, l: AccountDialog3_2Listener): AlertDialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_account_3_2, null)
        view.findViewById<TextView>(R.id.tv_amount).text = "+" + amount + if (isCoin == 1) "金币" else "元"
        val dialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).show()
        DialogHelper.current = dialog
        view.findViewById<TextView>(R.id.btn_close).setOnClickListener {
            dialog.dismiss()
            l.complete()
        }
        l.showNativeExpress(view.findViewById(R.id.fl_layout), view.findViewById(R.id.fl_container),
            view.findViewById(R.id.fl_layout_csj), view.findViewById(R.id.fl_container_csj))
        return dialog
    }
}

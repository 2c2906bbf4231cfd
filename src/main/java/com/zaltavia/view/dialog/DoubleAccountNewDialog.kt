package com.zaltavia.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zaltavia.R
import com.zaltavia.frame.common.extensions.DialogHelper
import com.zaltavia.utils.ErrorRateUtils

/** "Watch a video to get ×multiple, or take it as it is". A plain take goes through the video at inspireErrorRate percent. */
object DoubleAccountNewDialog {

    interface DoubleAccountNewDialogListener {
        fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {}
        fun clickDouble()
        fun clickAcquire()
        /** The dialogs with a GDT and a CSJ ad slot. */
        fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {}
        /** "Acquire" tapped by mistake (inspire error rate): the claim goes through a video. */
        fun clickErrorRate() {}
    }

    @JvmStatic
    fun show(context: Context, isCoin: Int, amount: String, multiple: Int, inspireErrorRate: Int, l: DoubleAccountNewDialogListener): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_double_account_new, null)
        view.findViewById<TextView>(R.id.tv_amount).text = amount + if (isCoin == 1) "金币" else "元"
        view.findViewById<TextView>(R.id.btn_double).text = "看视频翻${multiple}倍"
        val dialog = AlertDialog.Builder(context).setView(view).show()
        DialogHelper.current = dialog
        view.findViewById<TextView>(R.id.btn_double).setOnClickListener { l.clickDouble() }
        view.findViewById<TextView>(R.id.btn_acquire).setOnClickListener {
            if (ErrorRateUtils.isErrorClick(inspireErrorRate)) l.clickDouble()
            else {
                dialog.dismiss()
                l.clickAcquire()
            }
        }
        l.showNativeExpress(view.findViewById(R.id.fl_layout), view.findViewById(R.id.fl_container))
        return dialog
    }
}

package com.zaltavia.view.dialog

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zaltavia.R

/** The "loading" dialog shown while a reward video loads. */
object LoadingDialog {

    private var dialog: Dialog? = null

    @JvmStatic
    fun show(context: Context) {
        cancel()
        dialog = AlertDialog.Builder(context).setView(R.layout.dialog_loading).setCancelable(false).show()
    }

    @JvmStatic
    fun cancel() {
        dialog?.dismiss()
        dialog = null
    }
}

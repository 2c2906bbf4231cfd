package com.zaltavia.module_micro_mall.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zaltavia.module_micro_mall.bean.BusinessCardResponse

/** The dialog that shows a business card. */
object BusinessCardDialogHelper {

    fun show(context: Context, card: BusinessCardResponse.BusinessCard) {
        AlertDialog.Builder(context)
            .setTitle(card.title)
            .setMessage(card.content)
            .setPositiveButton("确定", null)
            .show()
    }
}

package com.zaltavia.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object CopyUtils {

    /** Puts the text on the clipboard. */
    @JvmStatic
    fun copyText(text: String) {
        val clipboard = Utils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}

package com.zaltavia.frame.common.extensions

import android.app.Dialog

/** The framework dialog on screen, which a failed step closes. */
object DialogHelper {

    var current: Dialog? = null

    fun dismiss() {
        current?.dismiss()
        current = null
    }
}

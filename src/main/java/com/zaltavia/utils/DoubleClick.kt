package com.zaltavia.utils

import android.os.SystemClock

object DoubleClick {

    private var lastClick = 0L

    /** True when the tap counts: it comes at least a second after the last tap that counted. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick in 0 until 1000L) return false
        lastClick = now
        return true
    }
}

package com.zaltavia.frame.common.extensions

import android.os.Handler
import android.os.Looper

/** Runs the block on the main thread after delayMs. */
fun postDelayed(delayMs: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMs)
}

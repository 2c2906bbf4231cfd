package com.zaltavia.utils

import android.util.Log

object LogUtils {

    @JvmStatic
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg.toString())
    }
}

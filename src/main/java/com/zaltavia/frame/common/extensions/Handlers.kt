package com.zaltavia.frame.common.extensions

import android.os.Handler
import android.os.Looper
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.utils.ToastUtil

/** Runs the block on the main thread after delayMs. */
fun postDelayed(delayMs: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMs)
}

/** Runs the block on the main thread: at once when called there, else posted to it. */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

/** Runs the block on the main thread when a user is logged in; else asks the user to log in. */
fun runIfLoggedIn(block: () -> Unit) = runOnMainThread {
    if (TokenManager.getToken().isNotEmpty()) block() else ToastUtil.showToast("请先登录")
}

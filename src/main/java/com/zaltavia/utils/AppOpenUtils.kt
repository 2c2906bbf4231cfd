package com.zaltavia.utils

import android.app.Activity
import android.content.Context
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.zaltavia.frame.common.extensions.runOnMainThread

object AppOpenUtils {

    /** Opens a QQ chat with the given number, or says that QQ is missing. */
    @JvmStatic
    fun openQQChat(activity: Activity?, qq: String) {
        try {
            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=$qq")))
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showToast("请先安装QQ")
        }
    }

    /** Opens WeChat, or says that it is missing, on the main thread (the pages' bridges call it from their own). */
    @JvmStatic
    fun openWechat(context: Context?) = runOnMainThread {
        val intent = context?.packageManager?.getLaunchIntentForPackage("com.tencent.mm")
        if (intent == null) ToastUtil.showToast("请先安装微信") else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

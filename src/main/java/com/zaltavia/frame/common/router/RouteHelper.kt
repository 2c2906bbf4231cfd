package com.zaltavia.frame.common.router

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.frame.common.manager.ActivityManager

/** Opens the screens by their ARouter paths, from the activity in front; an id goes to the target as the extra "obj". */
object RouteHelper {

    @JvmStatic
    fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation(ActivityManager.getInstance().currentActivity())
    }

    @JvmStatic
    fun navigate(path: String, id: String) {
        ARouter.getInstance().build(path).withString("obj", id).navigation(ActivityManager.getInstance().currentActivity())
    }

    @JvmStatic
    fun startActivity(activity: Activity?, cls: Class<*>) {
        activity?.startActivity(Intent(activity, cls))
    }
}

package com.zaltavia.frame.common.router

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.frame.common.manager.ActivityManager

/** Opens the screens by their ARouter paths, from the activity in front, or by class; an id or argument goes to the target as the extra "obj". */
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

    @JvmStatic
    fun startActivity(activity: Activity?, cls: Class<*>, arg: String) {
        activity?.startActivity(Intent(activity, cls).putExtra("obj", arg))
    }

    /** Starts cls with the extras as strings under "obj0", "obj1", … in order (BibleDetailsActivity: sn, full name, chapter count). */
    @JvmStatic
    fun startActivityWithExtras(activity: Activity?, cls: Class<*>, vararg extras: Any?) {
        val intent = Intent(activity ?: return, cls)
        extras.forEachIndexed { i, extra -> intent.putExtra("obj$i", extra?.toString()) }
        activity.startActivity(intent)
    }
}

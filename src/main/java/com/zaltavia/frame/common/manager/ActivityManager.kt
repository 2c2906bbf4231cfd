package com.zaltavia.frame.common.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Knows the activity in front, from the application's activity callbacks. */
class ActivityManager private constructor() : Application.ActivityLifecycleCallbacks {

    private var topActivity: Activity? = null

    fun currentActivity(): Activity = topActivity!!

    fun register(application: Application) = application.registerActivityLifecycleCallbacks(this)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        topActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        topActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (topActivity === activity) topActivity = null
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val instance = ActivityManager()

        @JvmStatic
        fun getInstance(): ActivityManager = instance
    }
}

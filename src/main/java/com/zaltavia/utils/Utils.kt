package com.zaltavia.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

/** Holds the application context, set once at the start. */
object Utils {

    @SuppressLint("StaticFieldLeak")
    private lateinit var context: Context

    @JvmStatic
    fun init(application: Application) {
        context = application
    }

    @JvmStatic
    fun getAppContext(): Context = context
}

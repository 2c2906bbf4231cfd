package com.zaltavia.utils

import android.app.Activity
import android.content.Context

object ActivityUtil {

    /** True when the context is an activity that is still on screen (not finishing or destroyed). */
    @JvmStatic
    fun isAvailable(context: Context?): Boolean = context is Activity && !context.isFinishing && !context.isDestroyed
}

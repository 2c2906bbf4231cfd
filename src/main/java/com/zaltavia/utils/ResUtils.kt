package com.zaltavia.utils

import android.content.res.Resources

/** The app's resources. */
object ResUtils {
    @JvmStatic
    fun getResources(): Resources = Utils.getAppContext().resources
}

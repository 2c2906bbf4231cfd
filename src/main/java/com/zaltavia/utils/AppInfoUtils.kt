package com.zaltavia.utils

import android.content.Context
import android.content.pm.PackageManager

object AppInfoUtils {

    @JvmStatic
    fun isAppInstalled(context: Context?, packageName: String): Boolean = try {
        context!!.packageManager.getPackageInfo(packageName, 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

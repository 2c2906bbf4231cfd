package com.zaltavia.module_share.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.google.gson.Gson
import com.zaltavia.frame.api.bean.DeviceIdDada

object DeviceInfoUtils {

    /** The device's brand, model and Android id, as JSON. */
    @JvmStatic
    fun getDeviceInfo(context: Context?): String = Gson().toJson(
        DeviceIdDada(Build.BRAND, Build.MODEL, Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID))
    )
}

package com.zaltavia.utils.sp

import android.content.Context
import android.content.SharedPreferences
import com.zaltavia.utils.Utils

/** The app's small settings, kept in the SharedPreferences file "zaltavia_sp". */
class SPUtils private constructor() {

    private val sp: SharedPreferences get() = Utils.getAppContext().getSharedPreferences("zaltavia_sp", Context.MODE_PRIVATE)

    fun get(key: String, default: Long): Long = sp.getLong(key, default)

    fun get(key: String, default: String): String = sp.getString(key, default) ?: default

    fun put(key: String, value: String) = sp.edit().putString(key, value).apply()

    fun put(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    companion object {
        private val instance = SPUtils()

        @JvmStatic
        fun getInstance(): SPUtils = instance
    }
}

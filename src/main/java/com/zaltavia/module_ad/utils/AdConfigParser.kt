package com.zaltavia.module_ad.utils

import com.google.gson.Gson

/** Reads a cached ad configuration. */
object AdConfigParser {
    @JvmStatic
    fun <T> parse(json: String, cls: Class<T>): T = Gson().fromJson(json, cls)
}

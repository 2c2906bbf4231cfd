package com.zaltavia.utils

import com.google.gson.Gson

object GsonUtil {

    @JvmStatic
    fun <T> GsonToBean(json: String, cls: Class<T>): T = Gson().fromJson(json, cls)
}

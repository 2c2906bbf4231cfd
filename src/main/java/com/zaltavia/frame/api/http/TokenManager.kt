package com.zaltavia.frame.api.http

import android.content.Context
import com.zaltavia.frame.api.OtherRetrofitManager
import com.zaltavia.utils.Utils

/** Keeps the logged-in user's token and id (the login screen saves them). */
object TokenManager {

    private val prefs get() = Utils.getAppContext().getSharedPreferences("token", Context.MODE_PRIVATE)

    @JvmStatic
    fun saveToken(token: String, userId: String) {
        prefs.edit().putString("token", token).putString("user_id", userId).apply()
    }

    @JvmStatic
    fun getToken(): String = prefs.getString("token", "")!!

    /** This app's id at the server (settings file: app_id). */
    @JvmStatic
    fun getAppId(): String = OtherRetrofitManager.setting("app_id")

    @JvmStatic
    fun getUseID(): String = prefs.getString("user_id", "")!!

    @JvmStatic
    fun clear() {
        prefs.edit().clear().apply()
    }
}

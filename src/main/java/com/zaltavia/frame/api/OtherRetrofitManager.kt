package com.zaltavia.frame.api

import com.zaltavia.utils.Utils
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Properties

/** Retrofit for the catalogue server, whose address the settings file (assets/server.properties) gives. */
class OtherRetrofitManager private constructor() {

    private val mRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(setting("catalog_base_url"))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun getmRetrofit(): Retrofit = mRetrofit

    companion object {
        private var instance: OtherRetrofitManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): OtherRetrofitManager = instance ?: OtherRetrofitManager().also { instance = it }

        private val settings by lazy {
            Properties().apply { Utils.getAppContext().assets.open("server.properties").use { load(it) } }
        }

        /** A value of the settings file that ships in the app's assets. */
        @JvmStatic
        fun setting(key: String): String = settings.getProperty(key)
    }
}

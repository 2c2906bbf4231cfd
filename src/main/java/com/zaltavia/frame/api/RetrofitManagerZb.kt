package com.zaltavia.frame.api

import com.zaltavia.frame.api.dto.ZbTaskListReq
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit for the ZB task server (settings file: zb_base_url). */
class RetrofitManagerZb private constructor() {

    private val mRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(OtherRetrofitManager.setting("zb_base_url"))
        .client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun getmRetrofit(): Retrofit = mRetrofit

    /** The request's JSON body. */
    fun getParamsZb(req: ZbTaskListReq): String = RetrofitManager.getInstance().getParams(req)

    companion object {
        const val JsonMediaType = "application/json; charset=utf-8"

        private var instance: RetrofitManagerZb? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): RetrofitManagerZb = instance ?: RetrofitManagerZb().also { instance = it }
    }
}

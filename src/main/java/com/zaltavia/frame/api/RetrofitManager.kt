package com.zaltavia.frame.api

import com.google.gson.Gson
import com.zaltavia.frame.api.http.TokenManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit for the app's task-centre and account API (settings file: api_base_url); each call carries the user's token. */
class RetrofitManager private constructor() {

    private val mRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(OtherRetrofitManager.setting("api_base_url"))
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("token", TokenManager.getToken()).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun getmRetrofit(): Retrofit = mRetrofit

    /** The request's JSON body. */
    fun <T> getParams(req: T?): String = Gson().toJson(req)

    companion object {
        const val JsonMediaType = "application/json; charset=utf-8"

        private var instance: RetrofitManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): RetrofitManager = instance ?: RetrofitManager().also { instance = it }
    }
}

package com.zaltavia.frame.api

import com.zaltavia.frame.api.bean.CurBindInfoRsp
import com.zaltavia.frame.api.dto.RespDTO
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** WeChat binding: which account a WeChat openid is bound to, and binding it; signed like CommonService. */
interface WxBindService {

    @POST("wx/bind/info")
    fun getCurBindInfo(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<CurBindInfoRsp>>

    @POST("wx/bind")
    fun bindWx(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<Any>>
}

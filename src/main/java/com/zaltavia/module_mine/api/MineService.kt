package com.zaltavia.module_mine.api

import com.zaltavia.frame.api.dto.RespDTO
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/** The account calls of the mine screens. */
interface MineService {

    @POST("user/feedback")
    fun feedback(@Body body: Map<String, String>): Observable<RespDTO<Any?>>

    /** Closes the user's account. */
    @POST("user/logout")
    fun logout(): Observable<RespDTO<Any?>>
}

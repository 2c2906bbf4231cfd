package com.zaltavia.game_card.api

import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.game_card.data.ShareContentData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ShareApi {

    /** The punch-card page's share content. */
    @POST("game/card/share")
    fun shareContent(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<ShareContentData>>
}

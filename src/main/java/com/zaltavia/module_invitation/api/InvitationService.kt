package com.zaltavia.module_invitation.api

import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.module_invitation.data.ShareContentData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface InvitationService {

    /** The invitation page's share content. */
    @POST("invitation/share")
    fun getShareContent(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<ShareContentData>>
}

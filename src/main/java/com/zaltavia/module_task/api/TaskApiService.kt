package com.zaltavia.module_task.api

import com.zaltavia.frame.api.bean.ZbTaskInfoData
import com.zaltavia.frame.api.dto.RespDTO
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The ZB task server's calls, signed as the app's: MD5(body + its length) in the "sign" header. */
interface TaskApiService {

    @POST("task/list")
    fun getZbTaskList(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<ZbTaskInfoData>>
}

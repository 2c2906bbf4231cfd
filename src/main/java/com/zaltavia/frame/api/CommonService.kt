package com.zaltavia.frame.api

import com.zaltavia.frame.api.bean.ReceiveCoinsNewData
import com.zaltavia.frame.api.bean.ReceiveTimeCoinsNewData
import com.zaltavia.frame.api.bean.TaskCenter3InfoData
import com.zaltavia.frame.api.bean.TaskCenter3ReceiveTimeCoinsData
import com.zaltavia.frame.api.bean.TaskCenter3RewardData
import com.zaltavia.frame.api.bean.TaskCenter4InfoData
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The task centre's calls: a JSON body, signed in the "sign" header with MD5(body + its length). */
interface CommonService {

    @POST("task/center/info")
    fun getTaskCenterInfo(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<TaskCenterInfoNewData>>

    @POST("task/time/receive")
    fun receiveTimeCoins(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<ReceiveTimeCoinsNewData>>

    @POST("task/browse/receive")
    fun receiveCoins(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<ReceiveCoinsNewData>>

    @POST("task/box/receive")
    fun receiveBox(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<Any?>>

    @POST("task/recommend/complete")
    fun completeRecommendTask(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<TaskCenterInfoNewData?>?>

    @POST("task/center3/complete")
    fun completeTaskCenter3RecommendTask(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<TaskCenter3InfoData>>

    @POST("ad/report")
    fun reportAd(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<Any?>>

    @POST("task/center4/info")
    fun getTaskCenter4Info(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<BusDataDTO<TaskCenter4InfoData>>>

    @POST("task/center4/time/receive")
    fun receiveTaskCenter4TimeCoins(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<TaskCenter3ReceiveTimeCoinsData>>

    @POST("task/center4/sign")
    fun taskCenter4Sign(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<BusDataDTO<TaskCenter3RewardData>>>

    @POST("task/center4/mark/receive")
    fun receiveTaskCenter4SignReward(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<BusDataDTO<TaskCenter3RewardData>>>

    @POST("task/center4/report")
    fun reportTaskCenter4Task(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<TaskCenter4InfoData>>
}

package com.zaltavia.module_task.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.TaskCenter4InfoData
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.utils.coder.MD5Coder
import okhttp3.MediaType
import okhttp3.RequestBody

/** The task centre's data: loads it, claims boxes, and asks for a reload after a claim. */
class TaskCenterViewModel(application: Application) : BaseViewModel<Any>(application, null) {

    private val service = RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
    private val refreshEvent = SingleLiveEvent<Any>()
    private val taskCenterInfoEvent = MutableLiveData<TaskCenterInfoNewData.BusData>()
    private val taskCenter4InfoEvent = MutableLiveData<TaskCenter4InfoData>()

    fun getRefreshEvent(): LiveData<Any> = refreshEvent

    fun getTaskCenterInfoEvent(): LiveData<TaskCenterInfoNewData.BusData> = taskCenterInfoEvent

    fun loadTaskCenterInfo() {
        val params = RetrofitManager.getInstance().getParams(Any())
        service.getTaskCenterInfo(MD5Coder.encode(params + params.length), RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params))
            .compose(RxAdapter.schedulersTransformer()).compose(RxAdapter.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(object : BaseObserver<RespDTO<TaskCenterInfoNewData>>(this) {
                override fun onNext(t: RespDTO<TaskCenterInfoNewData>) {
                    taskCenterInfoEvent.value = t.data.busData
                }
            })
    }

    fun receiveBox(id: Int) {
        val params = RetrofitManager.getInstance().getParams(mapOf("id" to id))
        service.receiveBox(MD5Coder.encode(params + params.length), RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params))
            .compose(RxAdapter.schedulersTransformer()).compose(RxAdapter.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(object : BaseObserver<RespDTO<Any?>>(this) {
                override fun onNext(t: RespDTO<Any?>) {
                    refreshEvent.value = id
                }
            })
    }

    fun taskCenter4Info(): LiveData<TaskCenter4InfoData> = taskCenter4InfoEvent

    /** Reloads TaskCenterFragment4's data. */
    fun refresh() {
        val params = RetrofitManager.getInstance().getParams(Any())
        service.getTaskCenter4Info(MD5Coder.encode(params + params.length), RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params))
            .compose(RxAdapter.schedulersTransformer()).compose(RxAdapter.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(object : BaseObserver<RespDTO<BusDataDTO<TaskCenter4InfoData>>>(this) {
                override fun onNext(t: RespDTO<BusDataDTO<TaskCenter4InfoData>>) {
                    taskCenter4InfoEvent.value = t.data.busData
                }
            })
    }
}

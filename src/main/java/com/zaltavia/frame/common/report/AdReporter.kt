package com.zaltavia.frame.common.report

import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.utils.coder.MD5Coder
import okhttp3.MediaType
import okhttp3.RequestBody

/** Tells the server of an ad event: the ad source ("1".."4") or the SDK's ad id, and the event type. */
object AdReporter {

    @JvmStatic
    fun report(adId: String, type: Int) {
        val params = RetrofitManager.getInstance().getParams(mapOf("ad_id" to adId, "type" to type))
        RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
            .reportAd(MD5Coder.encode(params + params.length), RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params))
            .compose(RxAdapter.schedulersTransformer())
            .subscribe(object : BaseObserver<Any>() {
                override fun onNext(t: Any) {}

                override fun onError(e: Throwable) {}
            })
    }
}

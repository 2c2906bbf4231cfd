package com.zaltavia.frame.api.http

import com.zaltavia.frame.api.dto.RespDTO
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException

/** The transformers that every request is composed with. */
object RxAdapter {

    /** Request on the io threads, answer on the main thread. */
    @JvmStatic
    fun <T> schedulersTransformer(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /** A failed request, or an answer whose code is not 0, becomes an error whose message the user can read. */
    @JvmStatic
    fun <T> exceptionTransformer(): ObservableTransformer<T, T> = ObservableTransformer {
        it.flatMap { answer ->
            if (answer is RespDTO<*> && answer.code != 0) Observable.error(Exception(answer.msg)) else Observable.just(answer)
        }.onErrorResumeNext { e: Throwable ->
            Observable.error(
                when (e) {
                    is HttpException -> Exception("服务器错误(${e.code()})", e)
                    is IOException -> Exception("网络连接失败", e)
                    else -> e
                }
            )
        }
    }
}

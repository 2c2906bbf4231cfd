package com.zaltavia.frame.common.mvvm

import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.utils.ToastUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** Observer of a request: the caller handles the answer, a failure is shown as a toast and ends the ViewModel's refresh. */
abstract class BaseObserver<T>(private val viewModel: BaseViewModel<*>? = null) : Observer<T> {

    override fun onSubscribe(d: Disposable) {}

    override fun onError(e: Throwable) {
        ToastUtil.showToast(e.message ?: e.toString())
        viewModel?.finished?.value = true
    }

    override fun onComplete() {}
}

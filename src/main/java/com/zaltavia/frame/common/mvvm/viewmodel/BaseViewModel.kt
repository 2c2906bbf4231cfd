package com.zaltavia.frame.common.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.zaltavia.frame.common.event.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** ViewModel over a model (repository); collects the requests' subscriptions (doOnSubscribe(this)) and disposes them when cleared. */
open class BaseViewModel<M>(application: Application, protected var mModel: M?) : AndroidViewModel(application), Consumer<Disposable> {

    private val disposables = CompositeDisposable()

    /** Set when a request failed, so that a waiting screen stops waiting. */
    val finished = SingleLiveEvent<Boolean>()

    override fun accept(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
    }
}

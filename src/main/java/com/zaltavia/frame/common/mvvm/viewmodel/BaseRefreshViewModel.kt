package com.zaltavia.frame.common.mvvm.viewmodel

import android.app.Application
import com.zaltavia.frame.common.event.SingleLiveEvent

/** ViewModel of a list that refreshes and loads more: what it loads goes into items. */
open class BaseRefreshViewModel<T, M>(application: Application, model: M?) : BaseViewModel<M>(application, model) {

    val items = SingleLiveEvent<List<T>>()

    open fun enableRefresh(): Boolean = true

    open fun enableLoadMore(): Boolean = true

    /** Loads the list anew; a list that has nothing to load ends the refresh at once. */
    open fun refresh() {
        finished.value = true
    }

    open fun loadMore() {
        finished.value = true
    }
}

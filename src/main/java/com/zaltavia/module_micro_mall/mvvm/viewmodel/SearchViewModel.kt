package com.zaltavia.module_micro_mall.mvvm.viewmodel

import android.app.Application
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.frame.common.mvvm.viewmodel.BaseRefreshViewModel
import com.zaltavia.module_micro_mall.bean.HomeListResponse
import com.zaltavia.module_micro_mall.mvvm.model.MicroMallRepository

class SearchViewModel (application: Application, model: MicroMallRepository?) : BaseRefreshViewModel<Any, MicroMallRepository>(application, model){
    /**
     * Every assignment starts a new search, even one with the same value. No search runs until
     * keyword is set.
     */
    var keyword = ""
        set(value) {
            field = value
            refresh()
        }

    /**
     * Each result replaces items with the whole response list.
     */
    override fun refresh() {
        mModel!!.search(keyword).doOnSubscribe(this).subscribe(object : BaseObserver<HomeListResponse>(this) {
            override fun onNext(t: HomeListResponse) {
                items.value = t.items
            }
        })
    }

    /**
     * Paging is off, so loadMore is left empty.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun loadMore() {

    }

}

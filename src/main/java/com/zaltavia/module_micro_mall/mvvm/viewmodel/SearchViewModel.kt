package com.zaltavia.module_micro_mall.mvvm.viewmodel

import android.app.Application
import com.zaltavia.frame.common.mvvm.viewmodel.BaseRefreshViewModel
import com.zaltavia.module_micro_mall.mvvm.model.MicroMallRepository

class SearchViewModel (application: Application, model: MicroMallRepository?) : BaseRefreshViewModel<Any, MicroMallRepository>(application, model){
    var keyword = ""

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun loadMore() {

    }

}

package com.zaltavia.module_bible.mvvm.viewmodel

import android.app.Application
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.module_bible.mvvm.model.HomeRepository

class HomeViewModel(application: Application, repository: HomeRepository?) :
        BaseViewModel<HomeRepository>(application, repository ) {


    /**
     * Being a var, reassigning it leaves existing observers on the old event.
     */
    var event = SingleLiveEvent<Int>()

}

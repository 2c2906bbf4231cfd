package com.zaltavia.module_task.helper

import android.content.Context
import com.zaltavia.frame.common.router.RouteHelper
import com.zaltavia.module_task.mvvm.viewmodel.TaskCenterViewModel

/** Jump 21 of a task: the task centre (the app's task tab); the screen's data is reloaded for the return. */
object TaskCenterHelper {
    @JvmStatic
    fun start(context: Context, vm: TaskCenterViewModel) {
        RouteHelper.navigate("/zaltavia/MainActivity")
        vm.refresh()
    }
}

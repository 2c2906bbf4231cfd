package com.zaltavia.module_task.mvvm.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.module_task.mvvm.viewmodel.TaskCenterViewModel

/** Makes the task centre's ViewModel. */
class TaskModelFactory private constructor(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TaskCenterViewModel::class.java)) return TaskCenterViewModel(application) as T
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

    companion object {
        @JvmStatic
        fun getInstance(application: Application): TaskModelFactory? = TaskModelFactory(application)
    }
}

package com.zaltavia.module_bible.mvvm.factory

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.module_bible.mvvm.model.HomeRepository
import com.zaltavia.module_bible.mvvm.viewmodel.HomeViewModel

/**
 * Only HomeViewModel is built here, and each create call gets a new HomeRepository around the same
 * Application.
 */
class HomeModelFactory private constructor(application: Application) : ViewModelProvider.NewInstanceFactory() {

    private val application = application

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: HomeModelFactory? = null
        /**
         * The volatile field lets the unlocked first check see a fully built factory. The second
         * check under the lock stops two threads that both saw null from each building one. Once
         * an instance exists, the application argument is ignored.
         */
        fun getInstance(application: Application): HomeModelFactory? {
            if (instance == null) {
                synchronized(HomeModelFactory::class.java) {
                    if (instance == null) {
                        instance = HomeModelFactory(application)
                    }
                }
            }
            return instance
        }
        @VisibleForTesting
        fun clearInstance() {
            instance = null
        }
    }
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of HomeViewModel.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel(application, HomeRepository(application) )as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}

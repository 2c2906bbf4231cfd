package com.zaltavia.module_micro_mall.mvvm.factory

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.module_micro_mall.mvvm.model.MicroMallRepository
import com.zaltavia.module_micro_mall.mvvm.viewmodel.HomeViewModel
import com.zaltavia.module_micro_mall.mvvm.viewmodel.SearchViewModel

class HomeModelFactory private constructor(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: HomeModelFactory? = null

        /**
         * Double-checked locking: the volatile field and the second null check under the lock make
         * sure only one factory is ever built. The application passed on later calls is ignored.
         */
        fun getOrCreate(application: Application): HomeModelFactory?{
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
        fun clear() {
            // Test-only reset, so the next getOrCreate builds a fresh factory with the application
            // it is given.
            instance = null
        }
    }



    /**
     * Every ViewModel gets its own new MicroMallRepository. Any class other than the two below
     * throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel(application, MicroMallRepository(application)) as T
        }
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            return SearchViewModel(application, MicroMallRepository(application)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}

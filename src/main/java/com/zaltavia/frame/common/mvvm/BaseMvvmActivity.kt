package com.zaltavia.frame.common.mvvm

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel

/** Activity with a ViewModel made by its factory before the hooks run; observeData() follows them. */
abstract class BaseMvvmActivity<V : ViewDataBinding, VM : BaseViewModel<*>> : BaseActivity() {

    lateinit var viewModel: VM

    abstract fun getViewModelClass(): Class<VM>

    abstract fun getViewModelFactory(): ViewModelProvider.Factory

    open fun observeData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, getViewModelFactory()).get(getViewModelClass())
        super.onCreate(savedInstanceState)
        observeData()
    }
}

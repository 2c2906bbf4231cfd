package com.zaltavia.frame.common.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel

/** Fragment with a ViewModel: an optional toolbar above the layout; once the view exists, initView → initListener → initViewObservable → initData. */
abstract class BaseMvvmFragment<V : ViewDataBinding, VM : BaseViewModel<*>> : Fragment() {

    lateinit var mViewModel: VM

    private var dataLoaded = false

    abstract fun onBindLayout(): Int

    abstract fun onBindViewModel(): Class<VM>

    abstract fun onBindViewModelFactory(): ViewModelProvider.Factory

    open fun enableToolbar(): Boolean = false

    open fun onBindToolbarLayout(): Int = 0

    open fun onBindStatusBarColor(): Int = 0

    open fun initView() {}

    open fun initListener() {}

    open fun initViewObservable() {}

    open fun initData() {}

    open fun onBindVariableId(): Int = 0

    /** When true, initData() runs the first time the fragment resumes instead of once its view exists. */
    open fun enableLazyLoad(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        if (enableToolbar() && onBindToolbarLayout() != 0) inflater.inflate(onBindToolbarLayout(), root, true)
        inflater.inflate(onBindLayout(), root, true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (onBindStatusBarColor() != 0) requireActivity().window.statusBarColor = onBindStatusBarColor()
        mViewModel = ViewModelProvider(this, onBindViewModelFactory()).get(onBindViewModel())
        initView()
        initListener()
        initViewObservable()
        dataLoaded = !enableLazyLoad()
        if (dataLoaded) initData()
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            dataLoaded = true
            initData()
        }
    }
}

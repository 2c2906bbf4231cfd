package com.zaltavia.frame.common.mvvm

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.utils.StatusBarUtils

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

    /** The title of the plain toolbar shown when the toolbar is on and no toolbar layout is given. */
    open fun getToolbarTitle(): String = ""

    open fun enableImmersionBar(): Boolean = false

    open fun onBindVariableId(): Int = 0

    open fun initView() {}

    open fun initListener() {}

    open fun initViewObservable() {}

    open fun initData() {}

    /** When true, initData() runs the first time the fragment resumes instead of once its view exists. */
    open fun enableLazyLoad(): Boolean = false

    /** The fragment was shown (resumed, or unhidden as a tab) or hidden. */
    open fun onVisibleChanged(visible: Boolean?) {}

    open fun onFragmentPause() {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onVisibleChanged(!hidden)
    }

    override fun onPause() {
        super.onPause()
        onFragmentPause()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        if (enableToolbar() && onBindToolbarLayout() != 0) inflater.inflate(onBindToolbarLayout(), root, true)
        else if (enableToolbar()) root.addView(TextView(requireContext()).apply {
            text = getToolbarTitle()
            textSize = 18f
            gravity = Gravity.CENTER
            setPadding(0, 24, 0, 24)
        })
        inflater.inflate(onBindLayout(), root, true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (onBindStatusBarColor() != 0) requireActivity().window.statusBarColor = onBindStatusBarColor()
        if (enableImmersionBar()) StatusBarUtils.transparencyBar(requireActivity(), true)
        mViewModel = ViewModelProvider(this, onBindViewModelFactory()).get(onBindViewModel())
        initView()
        initListener()
        initViewObservable()
        dataLoaded = !enableLazyLoad()
        if (dataLoaded) initData()
    }

    override fun onResume() {
        super.onResume()
        onVisibleChanged(true)
        if (!dataLoaded) {
            dataLoaded = true
            initData()
        }
    }
}

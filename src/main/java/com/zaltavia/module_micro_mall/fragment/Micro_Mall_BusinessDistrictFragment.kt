package com.zaltavia.module_micro_mall.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zaltavia.frame.common.mvvm.BaseMvvmRefreshFragment
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.adapter.Micro_Mall_BusinessDistrictAdapter
import com.zaltavia.module_micro_mall.mvvm.factory.HomeModelFactory
import com.zaltavia.module_micro_mall.mvvm.viewmodel.HomeViewModel
import kotlinx.android.synthetic.main.micro_mall_activity_business_district.*

class Micro_Mall_BusinessDistrictFragment : BaseMvvmRefreshFragment<ViewDataBinding, HomeViewModel>() {


    override fun initView() {
        mRecyclerView.adapter = adapter
    }

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        return createFactory()
    }

    override fun initListener() {

    }


    // The list starts with five rows built from plain Any() items, and row clicks go to the shared
    // listener.
    val adapter = Micro_Mall_BusinessDistrictAdapter(
            mutableListOf(
                    Any(), Any(), Any(), Any(), Any()
            )
    ).apply {
        setOnItemClickListener(BusinessDistrictItemClickListener.instance)
    }

    // Returns the same adapter that initView sets on mRecyclerView, so the refresh base class and
    // the list work on one data set.
    override fun getRefreshAdapter(): BaseQuickAdapter<*, *> {
        return adapter
    }


    override fun onBindViewModel(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun onBindLayout(): Int = R.layout.micro_mall_activity_business_district

    fun createFactory(): HomeModelFactory {
        // requireActivity throws if the fragment is detached, and !! throws if getOrCreate returns
        // null.
        return HomeModelFactory.getOrCreate(requireActivity().application)!!
    }

    override fun onBindVariableId(): Int {
        return 0
    }

    override fun initViewObservable() {}
    override fun getRefreshLayout(): SmartRefreshLayout = refview

    override fun getToolbarTitle(): String = "商圈"

    override fun enableToolbar(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        @JvmStatic
        fun newInstance(): Micro_Mall_BusinessDistrictFragment {
            return Micro_Mall_BusinessDistrictFragment()
        }
    }

}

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


    override fun h() {
        mRecyclerView.adapter = adapter
    }

    override fun q(): ViewModelProvider.Factory {
        return createFactory()
    }

    override fun s() {

    }


    val adapter = Micro_Mall_BusinessDistrictAdapter(
            mutableListOf(
                    Any(), Any(), Any(), Any(), Any()
            )
    ).apply {
        setOnItemClickListener(BusinessDistrictItemClickListener.instance)
    }

    override fun x(): BaseQuickAdapter<*, *> {
        return adapter
    }


    override fun p(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun b(): Int = R.layout.micro_mall_activity_business_district

    fun createFactory(): HomeModelFactory {
        return HomeModelFactory.getOrCreate(requireActivity().application)!!
    }

    override fun u(): Int {
        return 0
    }

    override fun r() {}
    override fun w(): SmartRefreshLayout = refview

    override fun c(): String = "商圈"

    override fun d(): Boolean = true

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

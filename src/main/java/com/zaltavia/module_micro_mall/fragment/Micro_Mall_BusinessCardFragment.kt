package com.zaltavia.module_micro_mall.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.adapter.Micro_Mall_BusinessCardAdapter
import com.zaltavia.module_micro_mall.mvvm.factory.HomeModelFactory
import com.zaltavia.module_micro_mall.mvvm.viewmodel.HomeViewModel
import kotlinx.android.synthetic.main.activity_business_card.*

//商务名片
class Micro_Mall_BusinessCardFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {
    companion object{
        @JvmStatic
        fun create()= Micro_Mall_BusinessCardFragment()
    }
    override fun initData() {
        mViewModel.loadBusinessCards()
    }

    override fun initView() {
        mRecyclerView.setAdapter(adapter)
    }

    override fun initViewObservable() {
        // Each emission replaces the whole list rather than appending.
        mViewModel.businessCards.observe(this, Observer {
            adapter.setList(it)
        })
    }

    override fun initListener() {
        btnSearch.setOnClickListener(BusinessCardSearchClickListener)
    }
    override fun onBindLayout(): Int=R.layout.activity_business_card
    override fun enableImmersionBar() = true
    override fun onBindStatusBarColor() = 0
    override fun onBindViewModelFactory(): ViewModelProvider.Factory {


        return createFactory()
    }
    fun createFactory(): HomeModelFactory {
        // Same factory as HomeFragment. It needs an attached activity and throws if getOrCreate
        // returns null.
        return HomeModelFactory.getOrCreate(requireActivity().application)!!
    }

    override fun onBindViewModel() = HomeViewModel::class.java
    // Built at construction so initView can attach it. The item listener takes this fragment to
    // get a context for the card dialog.
    val adapter  = Micro_Mall_BusinessCardAdapter(arrayListOf()).apply {
        setOnItemClickListener(BusinessCardItemClickListener(this, this@Micro_Mall_BusinessCardFragment))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

package com.zaltavia.module_micro_mall.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.router.RouteHelper
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_micro_mall.Micro_Mall_SetActivity
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.mvvm.factory.HomeModelFactory
import com.zaltavia.module_micro_mall.mvvm.viewmodel.HomeViewModel
import kotlinx.android.synthetic.main.micro_mall_fragment_mine.*

class Micro_Mall_MineFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {
    override fun initView() {
        btn_set.setOnClickListener {
            // activity!! throws if the click arrives after the fragment is detached.
            RouteHelper.startActivity(activity!!, Micro_Mall_SetActivity::class.java)
        }
        // These listeners are shared singletons that ignore the view, so they can be reused on any
        // button.
        btn_xieyi.setOnClickListener(AgreementClickListener)
        btn_feedback.setOnClickListener(SuggestionClickListener)
        btn_contact_we.setOnClickListener(ContactClickListener)

    }

    override fun onBindLayout(): Int = R.layout.micro_mall_fragment_mine

    override fun onBindVariableId(): Int = 0
    override fun onBindViewModel(): Class<HomeViewModel> = HomeViewModel::class.java
    override fun onBindViewModelFactory(): ViewModelProvider.Factory = createModelFactory()

    fun createModelFactory(): HomeModelFactory {
        // requireActivity throws unless the fragment is attached. The !! throws if getOrCreate
        // returns null.
        return HomeModelFactory.getOrCreate(requireActivity().application)!!
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initListener() {

    }

    companion object {
        @JvmStatic
        fun newInstance() = Micro_Mall_MineFragment()
    }

}

package com.zaltavia.module_bible.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaltavia.frame.common.router.RouteHelper
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_bible.PrayDetailsActivity
import com.zaltavia.module_bible.R
import com.zaltavia.module_bible.adapter.PrayAdapter
import com.zaltavia.module_bible.mvvm.factory.HomeModelFactory
import com.zaltavia.module_bible.mvvm.viewmodel.HomeViewModel

/**
 * 祷告页面
 */
class PrayFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(): PrayFragment {
            return PrayFragment()
        }
    }

    /**
     * The adapter belongs to the fragment instance, so it keeps its three items across view
     * re-creation and is attached to each new list in initView.
     */
    var adapter = PrayAdapter(mutableListOf("11", "111", "11111"))

    override fun onBindLayout(): Int {
        return R.layout.fragment_pray
    }

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getInstance(requireActivity().application)!!
    }

    override fun onBindViewModel(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }


    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).run {
            // The layout manager is set first, because the list shows no rows without one.
            layoutManager = LinearLayoutManager(activity)
        }
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
    }

    override fun initData() {

    }

    override fun initListener() {
        adapter.setOnItemClickListener(
            OnItemClickListener { base, view, i ->
                RouteHelper.startActivity(activity, PrayDetailsActivity::class.java, "1111");
            })
    }

    override fun onBindVariableId(): Int {
        return 0
    }

    override fun initViewObservable() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

package com.zaltavia.frame.common.mvvm

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zaltavia.frame.common.mvvm.viewmodel.BaseRefreshViewModel

/** A list page: pull-to-refresh and load-more call the ViewModel, whose items fill the adapter. */
abstract class BaseMvvmRefreshFragment<V : ViewDataBinding, VM : BaseRefreshViewModel<*, *>> : BaseMvvmFragment<V, VM>() {

    abstract fun getRefreshLayout(): SmartRefreshLayout

    abstract fun getRefreshAdapter(): BaseQuickAdapter<*, *>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val refreshLayout = getRefreshLayout()
        refreshLayout.setEnableRefresh(mViewModel.enableRefresh())
        refreshLayout.setEnableLoadMore(mViewModel.enableLoadMore())
        refreshLayout.setOnRefreshListener { mViewModel.refresh() }
        refreshLayout.setOnLoadMoreListener { mViewModel.loadMore() }
        @Suppress("UNCHECKED_CAST")
        mViewModel.items.observe(viewLifecycleOwner, Observer {
            (getRefreshAdapter() as BaseQuickAdapter<Any?, *>).setList(it)
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        })
        mViewModel.finished.observe(viewLifecycleOwner, Observer {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        })
    }
}

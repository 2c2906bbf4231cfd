package com.zaltavia.frame.common.mvvm

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zaltavia.frame.common.mvvm.viewmodel.BaseRefreshViewModel

/** A list screen: pull-to-refresh calls refreshData(), load-more the ViewModel's loadMore(); the ViewModel's items fill the adapter. */
abstract class BaseMvvmRefreshActivity<V : ViewDataBinding, VM : BaseRefreshViewModel<*, *>> : BaseMvvmActivity<V, VM>() {

    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mAdapter: BaseQuickAdapter<*, *>

    abstract fun getRefreshLayout(): SmartRefreshLayout

    abstract fun getRefreshAdapter(): BaseQuickAdapter<*, *>

    open fun hasKeyword(): Boolean = false

    open fun refreshData() = viewModel.refresh()

    open fun getEmptyLayoutId(): Int = 0

    open fun initEmpty() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRefreshLayout = getRefreshLayout()
        mAdapter = getRefreshAdapter()
        if (getEmptyLayoutId() != 0) {
            mAdapter.setEmptyView(getEmptyLayoutId())
            initEmpty()
        }
        mRefreshLayout.setEnableRefresh(viewModel.enableRefresh())
        mRefreshLayout.setEnableLoadMore(viewModel.enableLoadMore())
        mRefreshLayout.setOnRefreshListener { refreshData() }
        mRefreshLayout.setOnLoadMoreListener { viewModel.loadMore() }
        @Suppress("UNCHECKED_CAST")
        viewModel.items.observe(this, Observer {
            (mAdapter as BaseQuickAdapter<Any?, *>).setList(it)
            mRefreshLayout.finishRefresh()
            mRefreshLayout.finishLoadMore()
        })
        viewModel.finished.observe(this, Observer {
            mRefreshLayout.finishRefresh()
            mRefreshLayout.finishLoadMore()
        })
    }
}

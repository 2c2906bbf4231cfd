package com.zaltavia.module_bible.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaltavia.frame.common.router.RouteHelper
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_bible.JohnBookCatalogueActivity
import com.zaltavia.module_bible.R
import com.zaltavia.module_bible.adapter.JohnBooksAdapter
import com.zaltavia.module_bible.mvvm.factory.HomeModelFactory
import com.zaltavia.module_bible.mvvm.viewmodel.HomeViewModel

class JohnBooksListFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(param: String): JohnBooksListFragment {
            val fragment = JohnBooksListFragment()
            val bundle = Bundle()
            // The tab title is stored under "param", so any reader of the arguments must use the
            // same key.
            bundle.putString("param", param)

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The adapter is built with the fragment, not the view, so it outlives onDestroyView and is
     * attached again to each new RecyclerView.
     */
    val adapter = JohnBooksAdapter(
            mutableListOf(
                    "创世记", "创世记", "创世记",
                    "创世记", "创世记", "创世记",
                    "创世记", "创世记", "创世记"
            )
    )

    /**
     * Opts into the base fragment's lazy loading, since these pages are created by the pager in
     * JohnBooksFragment ahead of being shown.
     */
    override fun enableLazyLoad(): Boolean {
        return true
    }

    override fun onBindLayout(): Int {
        return R.layout.bible_fragment_home_list
    }

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getInstance(requireActivity().application)!!
    }

    override fun onBindViewModel(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).run {
            // A RecyclerView lays out no rows until it has a layout manager.
            layoutManager = LinearLayoutManager(activity)
        }
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
    }

    override fun initListener() {
        // Every row opens the same catalogue activity with the same string. The clicked position
        // `i` is not passed on.
        adapter.setOnItemClickListener(
                OnItemClickListener { adapter, view, i ->
                    RouteHelper.startActivity(
                            activity,
                            JohnBookCatalogueActivity::class.java,
                            "创世纪"
                    );
                })
    }


    override fun initData() {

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

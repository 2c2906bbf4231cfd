package com.zaltavia.module_bible.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingScaleTabLayout
import com.zaltavia.frame.common.adapter.BaseFragmentAdapter
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_bible.R
import com.zaltavia.module_bible.mvvm.factory.HomeModelFactory
import com.zaltavia.module_bible.mvvm.viewmodel.HomeViewModel
import androidx.databinding.ViewDataBinding

class JohnBooksFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    /**
     * Each title yields one list page and one tab label, in this order, so page count and tab
     * count always match.
     */
    private var titles = arrayOf("灵修书籍", "初信栽培", "个人传记", "见证文集")

    companion object {
        @JvmStatic
        fun newInstance(): JohnBooksFragment {
            return JohnBooksFragment()
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_john_books
    }

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        // The `!!` throws here if the factory lookup returns null, rather than passing a null
        // factory to the view model provider.
        return HomeModelFactory.getInstance(requireActivity().application)!!
    }

    override fun onBindViewModel(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun initView() {

    }

    override fun initData() {
        var mViewPager: ViewPager = requireView().findViewById<ViewPager>(R.id.viewpager)
        // The pager gets its adapter before the tab layout is attached, so a page already exists
        // for every title when the tabs are built.
        setupViewPager(mViewPager)
        var mTabLayout: SlidingScaleTabLayout = requireView().findViewById(R.id.tabs)
        mTabLayout.setViewPager(requireView().findViewById<ViewPager>(R.id.viewpager), titles)
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val itemList: MutableList<JohnBooksListFragment> = ArrayList()
        for (i: Int in titles.indices) {
            itemList.add(JohnBooksListFragment.newInstance(titles[i]))
        }

        // The child fragment manager is used because the pages live inside this fragment. itemList
        // and titles have the same length.
        viewPager.adapter = BaseFragmentAdapter(childFragmentManager, itemList, titles)
    }


    override fun initListener() {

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

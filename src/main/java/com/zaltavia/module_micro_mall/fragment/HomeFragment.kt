package com.zaltavia.module_micro_mall.fragment

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.zaltavia.frame.common.adapter.BaseFragmentAdapter
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.frame.common.router.RouteHelper
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.mvvm.factory.HomeModelFactory
import com.zaltavia.module_micro_mall.mvvm.viewmodel.HomeViewModel
import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.micro_mall_toolbar_home.*

//微店
class HomeFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {
    // Page 0 is always the all-items list, and page i above 0 shows catIds[i]. So titles and
    // catIds must stay the same length.
    private fun setupViewPager(viewPager: ViewPager) {
        //添加fragment
        val fragments = arrayListOf<Fragment>()
        for (i in titles.indices) {
            if (i == 0) {
                fragments.add(HomeListFragment.create(""))
            } else {
                fragments.add(Micro_Mall_HomeShoeListFragment.newInstance(catIds[i]))

            }

        }
        viewPager.adapter = BaseFragmentAdapter(childFragmentManager, fragments, titles)
        // Keeps every page alive so switching tabs never rebuilds one, at the cost of holding all
        // pages in memory.
        viewPager.offscreenPageLimit = fragments.size
    }

    override fun initData() {
        mViewModel.loadBanners()
    }

    override fun initViewObservable() {
        mViewModel.banners.observe(this, Observer {
            // Both arrays restart on each emission, so a repeated update doesn't append duplicate
            // tabs. With two categories, titles has three entries and catIds starts with "0".
            titles = arrayOf("全部")
            catIds = arrayOf("0")
            it.forEach { data ->
                titles = titles.plus(data.catName)
                catIds = catIds.plus(data.catId)
            }
            // The pager needs its adapter before the tab strip binds to it.
            setupViewPager(viewpager)
            tabs.setViewPager(viewpager, titles)
        })
    }

    override fun initListener() {
        btn_search.setOnClickListener {
            RouteHelper.navigate("/Modulecore_Micro_Mall/Micro_Mall_SearchActivity")
        }
    }

    override fun enableToolbar() = true

    override fun onBindToolbarLayout() = R.layout.micro_mall_toolbar_home

    override fun onBindStatusBarColor() = 0

    override fun onBindLayout() = R.layout.fragment_home
    override fun onBindViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getOrCreate(requireActivity()
            .application)!!

    override fun onBindViewModel() = HomeViewModel::class.java

    private var titles: Array<String> = arrayOf()
    private var catIds: Array<String> = arrayOf()
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun create() = HomeFragment()
    }
}

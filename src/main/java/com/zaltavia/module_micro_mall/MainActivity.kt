package com.zaltavia.module_micro_mall

import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_micro_mall.fragment.HomeFragment

@Route(name = "微商货源首页", path = "/Modulecore_Micro_Mall/Micro_Mall_HomeActivity")
class MainActivity : BaseActivity() {

    private var transaction: FragmentTransaction? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        // The transaction opened here is committed only in initData, so initView must run first or
        // the fragment is never added.
        transaction = supportFragmentManager.beginTransaction()
    }

    override fun initData() {
        // Skips the add when the container already holds a fragment, so a restored fragment is not
        // stacked twice after recreation.
        if (supportFragmentManager.findFragmentById(R.id.frame_content) == null)
            transaction?.add(R.id.frame_content,HomeFragment.create(), HomeFragment::class.java.canonicalName)?.commit()
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}

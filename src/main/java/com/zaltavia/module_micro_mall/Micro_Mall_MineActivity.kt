package com.zaltavia.module_micro_mall

import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_micro_mall.fragment.Micro_Mall_MineFragment

@Route(path = "/Modulecore_Micro_Mall/Micro_Mall_MineActivity", name = "微商货源 个人中心")
class Micro_Mall_MineActivity : BaseActivity() {
    private var fragmentTransaction: FragmentTransaction? = null
    override fun getLayoutId(): Int = R.layout.activity_main
    override fun initView() {
        // Begun here but only committed in initData; if initView has not run first, the safe call
        // in initData adds nothing.
        fragmentTransaction = supportFragmentManager.beginTransaction()

    }

    override fun initData() {
        fragmentTransaction?.apply {
            // The fragment is tagged with its canonical class name so it can be found again by
            // that tag.
            add(R.id.frame_content, Micro_Mall_MineFragment.newInstance(), Micro_Mall_MineFragment::class.java.canonicalName)?.commit()
        }
    }

    override fun isTitleBarVisible(): Boolean = false
}

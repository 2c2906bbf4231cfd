package com.zaltavia.module_micro_mall

import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_micro_mall.fragment.Micro_Mall_BusinessCardFragment

@Route(name = "微商货源 名片首页", path = "/Modulecore_Micro_Mall/BusinessCardActivity")
class Micro_Mall_BusinessCardActivity : BaseActivity() {

    private var transaction: FragmentTransaction? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        // This transaction can be committed once; initData relies on it being created here first.
        transaction = supportFragmentManager.beginTransaction()
    }

    override fun initData() {
        // The fragment is tagged with its canonical class name, so it can later be found by that
        // tag.
        transaction?.add(R.id.frame_content,Micro_Mall_BusinessCardFragment.create(), Micro_Mall_BusinessCardFragment::class.java.canonicalName)?.commit()
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}

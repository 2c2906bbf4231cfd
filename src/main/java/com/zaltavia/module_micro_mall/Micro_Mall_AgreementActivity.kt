package com.zaltavia.module_micro_mall

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity

@Route(name = "微商货源 协议", path = "/Modulecore_Micro_Mall/Micro_Mall_AgreementActivity")
class Micro_Mall_AgreementActivity : BaseActivity() {
    /**
     * The layout supplies the whole page, so initView and initData have nothing to do.
     */
    override fun getLayoutId(): Int = R.layout.micro_mall_activity_agreenment

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
    override fun initView() {
    }

    override fun initData() {
    }

}

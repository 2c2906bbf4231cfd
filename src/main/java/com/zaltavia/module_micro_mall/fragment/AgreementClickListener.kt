package com.zaltavia.module_micro_mall.fragment

import android.view.View
import com.zaltavia.frame.common.router.RouteHelper

internal object AgreementClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        //打开协议页面
        RouteHelper.navigate("/Modulecore_Micro_Mall/Micro_Mall_AgreementActivity")
    }

    /**
     * instance returns this same object; onClick ignores which view was clicked.
     */
    val instance get() = this
}

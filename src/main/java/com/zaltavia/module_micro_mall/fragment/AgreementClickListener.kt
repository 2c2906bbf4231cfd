package com.zaltavia.module_micro_mall.fragment

import android.view.View
import com.zaltavia.frame.common.router.RouteHelper

internal class AgreementClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View?) {
        RouteHelper.navigate("/Modulecore_Micro_Mall/Micro_Mall_AgreementActivity")
    }

    companion object {
        val instance = AgreementClickListener()
    }
}

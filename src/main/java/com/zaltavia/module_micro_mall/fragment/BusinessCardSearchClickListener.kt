package com.zaltavia.module_micro_mall.fragment

import android.view.View
import com.zaltavia.frame.common.router.RouteHelper

/**
 * Stateless, so one shared instance serves every search button. It uses the same route as
 * HomeFragment's search button.
 */
internal object BusinessCardSearchClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        RouteHelper.navigate("/Modulecore_Micro_Mall/Micro_Mall_SearchActivity")
    }

}

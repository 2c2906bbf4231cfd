package com.zaltavia.module_micro_mall.fragment

import android.view.View
import com.zaltavia.frame.common.router.RouteHelper

/**
 * Stateless singleton that ignores the clicked view, so one instance serves every button.
 */
internal object SuggestionClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        //打开意见反馈页面
        RouteHelper.navigate("/moduleMine/SuggestionActivity")
    }

}

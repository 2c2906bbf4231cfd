package com.zaltavia.module_task.fragment

import android.view.View

import com.zaltavia.frame.common.router.RouteHelper
import com.zaltavia.utils.sp.SPUtils

internal val TaskCenterFragment2WithdrawClickListener = View.OnClickListener {
    // is_skin is read on each click and defaults to false; when true, "-1" is passed as the extra
    // argument.
    val skin = SPUtils.getInstance().get("is_skin", false) as Boolean
    if (skin) {
        RouteHelper.navigate("/moduleWithdraw/WithdrawActivity", "-1")
    } else {
        RouteHelper.navigate("/moduleWithdraw/WithdrawActivity")
    }
}

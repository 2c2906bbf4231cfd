package com.zaltavia.module_task.fragment

import android.view.View
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.module_common.report.CommonReporter

/** A waiting coin bubble's promo icon: opens its target. */
internal class CoinJumpClickListener(private val data: TaskCenterInfoNewData.CoinJumps) : View.OnClickListener {
    override fun onClick(view: View?) {
        CommonReporter.report(data.jump_url)
    }
}

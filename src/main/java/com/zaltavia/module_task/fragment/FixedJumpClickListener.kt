package com.zaltavia.module_task.fragment

import android.view.View
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.module_common.report.CommonReporter

/** A fixed entry icon: opens its target. */
internal class FixedJumpClickListener(private val data: TaskCenterInfoNewData.FixedJumps) : View.OnClickListener {
    override fun onClick(view: View?) {
        CommonReporter.report(data.jump_url)
    }
}

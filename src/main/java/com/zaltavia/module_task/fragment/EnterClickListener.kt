package com.zaltavia.module_task.fragment

import android.view.View
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.module_common.report.CommonReporter

/** The left enter position: opens its target. */
internal class EnterClickListener1(private val list: List<TaskCenterInfoNewData.EnterPosition>) : View.OnClickListener {
    override fun onClick(view: View?) {
        CommonReporter.report(list[0].jump_url)
    }
}

/** The right enter position: opens its target. */
internal class EnterClickListener2(private val list: List<TaskCenterInfoNewData.EnterPosition>) : View.OnClickListener {
    override fun onClick(view: View?) {
        CommonReporter.report(list[1].jump_url)
    }
}

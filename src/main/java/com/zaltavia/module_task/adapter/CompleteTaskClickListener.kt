package com.zaltavia.module_task.adapter

import android.view.View
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.module_common.report.CommonReporter

/** "去完成": opens the recommended task's target. */
internal class CompleteTaskClickListener(private val item: TaskCenterInfoNewData.Recommend) : View.OnClickListener {
    override fun onClick(v: View?) {
        CommonReporter.report(item.jump_url)
    }
}

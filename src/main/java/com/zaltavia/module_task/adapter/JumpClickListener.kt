package com.zaltavia.module_task.adapter

import android.view.View

import com.zaltavia.frame.api.bean.TaskCenter3InfoData
import com.zaltavia.module_common.report.CommonReporter

/**
 * Reports the item's jump_url through CommonReporter; the click does nothing else.
 */
internal class JumpClickListener internal constructor(private val item: TaskCenter3InfoData.Recommend) : View.OnClickListener {
    override fun onClick(v: View?) {
        CommonReporter.report(item.jump_url)
    }
}

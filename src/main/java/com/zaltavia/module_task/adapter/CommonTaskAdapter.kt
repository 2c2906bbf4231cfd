package com.zaltavia.module_task.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_task.R
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData.CommonTask
import com.zaltavia.module_common.report.CommonReporter

/** The common tasks' grid: icon and name; a tap opens the task. */
open class CommonTaskAdapter(data: List<CommonTask>) : BaseQuickAdapter<CommonTask, BaseViewHolder>(R.layout.item_common_task, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: CommonTask) {
        holder.setText(R.id.tv_title, item.name)
        val icon = holder.getView<ImageView>(R.id.iv_icon)
        Glide.with(icon).load("http://upload.example/" + item.img).into(icon)
        holder.itemView.setOnClickListener { CommonReporter.report(item.jump_url) }
    }
}

package com.zaltavia.module_task.adapter

import com.zaltavia.frame.api.bean.TaskCenterInfoNewData.CommonTask

/** The common tasks' grid of TaskCenterFragment2. */
class CommonTaskAdapter2(data: List<CommonTask>) : CommonTaskAdapter(data)

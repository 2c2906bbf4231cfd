package com.zaltavia.module_task.helper

import android.app.Activity
import com.zaltavia.frame.api.bean.TaskCenter4InfoData
import com.zaltavia.utils.ToastUtil

/** Jump 31 of a task: the own-download task; the app downloads are not in this commit, so the user is told what to do. */
object DownloadTaskHelper {
    @JvmStatic
    fun start(activity: Activity, detail: TaskCenter4InfoData.Detail) {
        ToastUtil.showToast("下载并试玩应用即可完成「${detail.title}」")
    }
}

package com.yj.mcsdk.module.mytask.list;

import com.yj.mcsdk.recycler.TaskLoader;

/**
 * 我的任务：审核中、已完成、审核失败三个列表，投递到 MYTASK_*_LIST_REFRESH_RESULT_KEY
 */
public class TaskPresenter {
    private final TaskLoader auditing = new TaskLoader("mytask/list", "MYTASK_AUDITING_LIST_REFRESH_RESULT_KEY", null, "state", "auditing");
    private final TaskLoader complete = new TaskLoader("mytask/list", "MYTASK_COMPLETE_LIST_REFRESH_RESULT_KEY", null, "state", "complete");
    private final TaskLoader fail = new TaskLoader("mytask/list", "MYTASK_FAIL_LIST_REFRESH_RESULT_KEY", null, "state", "fail");

    public void start() {
        auditing.refresh();
        complete.refresh();
        fail.refresh();
    }

    public void stop() {
        auditing.stop();
        complete.stop();
        fail.stop();
    }
}

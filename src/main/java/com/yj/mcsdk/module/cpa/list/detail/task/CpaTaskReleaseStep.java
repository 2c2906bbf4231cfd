package com.yj.mcsdk.module.cpa.list.detail.task;

import com.google.gson.JsonElement;
import com.yj.mcsdk.net.Api;
import com.yj.mcsdk.task.Task;

/**
 * 放弃锁定的任务，把名额还给服务器；队列 id 是任务 id
 */
public class CpaTaskReleaseStep extends Task {
    @Override
    protected void run() {
        Api.get("task/release", new Api.Callback() {
            @Override
            public void onResult(JsonElement answer, String msg) {
                finish(answer != null);
            }
        }, "task_id", getResult().getId());
    }
}

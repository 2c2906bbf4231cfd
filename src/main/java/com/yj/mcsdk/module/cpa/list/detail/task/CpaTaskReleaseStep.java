package com.yj.mcsdk.module.cpa.list.detail.task;

import com.yj.mcsdk.AdManager;
import com.yj.mcsdk.SDKManager;
import com.yj.mcsdk.task.Task;

/**
 * 放弃锁定的任务，把名额还给服务器；队列 id 是任务 id
 */
public class CpaTaskReleaseStep extends Task {
    @Override
    protected void run() {
        AdManager.getInstance().abandonSignTask(Integer.parseInt(getResult().getId()), new SDKManager.ApplySignTaskListener() {
            @Override
            public void onFinish(boolean isSuccess) {
                finish(isSuccess);
            }
        });
    }
}

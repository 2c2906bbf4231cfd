package com.yj.mcsdk.module.cpa.list.detail.task;

/**
 * CPA 任务的步骤：领取、下载（或扫码）、安装、打开应用、应用体验完成
 */
public enum TaskStepType {
    apply(1), download(2), install(3), runApp(4), appDone(5);

    public final int value;

    TaskStepType(int value) {
        this.value = value;
    }
}

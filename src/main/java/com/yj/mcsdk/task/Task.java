package com.yj.mcsdk.task;

import android.app.Activity;
import android.os.Bundle;

import com.yj.mcsdk.util.AppContextHolder;

/**
 * 任务队列的一步：页面（在当前页面上显示）或后台步骤，做完后调用 finish
 */
public abstract class Task {
    TaskResult result;

    protected abstract void run();

    protected Bundle getArguments() {
        return result.args;
    }

    /** The screen the queue runs over. */
    protected Activity getActivity() {
        return AppContextHolder.getInstance().getCurrentActivity();
    }

    protected TaskResult getResult() {
        return result;
    }

    protected void finish(boolean success) {
        result.onTaskDone(this, success);
    }
}

package com.yj.mcsdk.task;

import android.os.Bundle;

import java.util.List;

/**
 * 一个运行中的任务队列：按顺序执行各步并逐步回调
 */
public class TaskResult {
    final String name;
    final String id;
    final Bundle args;
    private final List<Task> tasks;
    private TaskCallback callback;
    private int index;
    private boolean cancelled;

    TaskResult(String name, String id, Bundle args, List<Task> tasks) {
        this.name = name;
        this.id = id;
        this.args = args;
        this.tasks = tasks;
    }

    public TaskResult setCallback(TaskCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        TaskQueue.running(this, true);
        runNext();
    }

    public void cancel() {
        cancelled = true;
        TaskQueue.running(this, false);
    }

    public String getId() {
        return id;
    }

    private void runNext() {
        if (cancelled) return;
        if (index == tasks.size()) {
            TaskQueue.running(this, false);
            return;
        }
        Task task = tasks.get(index);
        task.result = this;
        task.run();
    }

    void onTaskDone(Task task, boolean success) {
        if (cancelled) return;
        index++;
        boolean stop = !success || index == tasks.size();
        if (callback != null) callback.onTaskUpdate(this, task, index, tasks.size(), success, stop);
        if (stop) TaskQueue.running(this, false);
        else runNext();
    }
}

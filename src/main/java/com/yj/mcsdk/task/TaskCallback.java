package com.yj.mcsdk.task;

public interface TaskCallback {
    /** After each step: index steps of size are done; stop when the queue ends (a failed step or the last). */
    void onTaskUpdate(TaskResult result, Task task, int index, int size, boolean success, boolean stop);
}

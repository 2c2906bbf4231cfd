package com.yj.mcsdk.task;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务队列：create(名称[, id 或页面参数]).add(步骤)….build().start()
 */
public class TaskQueue {
    private static final Map<String, TaskResult> running = new HashMap<>();

    public static Builder create(String name) {
        return new Builder(name, null, null);
    }

    /** A queue that findTask(id) finds while it runs. */
    public static Builder create(String name, String id) {
        return new Builder(name, id, null);
    }

    /** A queue whose pages read args. */
    public static Builder create(String name, Bundle args) {
        return new Builder(name, null, args);
    }

    public static synchronized TaskResult findTask(String id) {
        return running.get(id);
    }

    static synchronized void running(TaskResult result, boolean on) {
        if (result.id == null) return;
        if (on) running.put(result.id, result);
        else if (running.get(result.id) == result) running.remove(result.id);
    }

    public static class Builder {
        private final String name;
        private final String id;
        private final Bundle args;
        private final List<Task> tasks = new ArrayList<>();

        Builder(String name, String id, Bundle args) {
            this.name = name;
            this.id = id;
            this.args = args;
        }

        public Builder add(Task task) {
            tasks.add(task);
            return this;
        }

        public TaskResult build() {
            return new TaskResult(name, id, args, tasks);
        }
    }
}

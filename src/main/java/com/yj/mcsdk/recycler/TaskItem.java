package com.yj.mcsdk.recycler;

/**
 * 列表的一行：任务（AsoTaskInfo、CpaTaskInfo、SignTaskInfo，我的任务则无）与显示的文字
 */
public class TaskItem {
    private final Object data;
    final String icon;
    final String name;
    final String desc;
    final String state;

    public TaskItem(Object data, String icon, String name, String desc, String state) {
        this.data = data;
        this.icon = icon;
        this.name = name;
        this.desc = desc;
        this.state = state;
    }

    public Object getData() {
        return data;
    }
}

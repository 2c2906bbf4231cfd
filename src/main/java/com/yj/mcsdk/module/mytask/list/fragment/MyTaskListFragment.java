package com.yj.mcsdk.module.mytask.list.fragment;

import android.content.Intent;

import com.yj.mcsdk.module.mytask.list.MyTaskActivity;
import com.yj.mcsdk.task.Task;

/**
 * “我的任务”页：在当前页面上打开 MyTaskActivity
 */
public class MyTaskListFragment extends Task {
    @Override
    protected void run() {
        getActivity().startActivity(new Intent(getActivity(), MyTaskActivity.class));
        finish(true);
    }
}

package com.yj.mcsdk.module.cpa.list.detail.task;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.yj.mcsdk.module.aso.list.detail.task.TaskStepSource;
import com.yj.mcsdk.net.Api;
import com.yj.mcsdk.task.Task;

import java.util.List;

/**
 * 提交任务页面填好的身份信息与截图（没有填写则跳过）；队列 id 是任务 id
 */
public class CpaTaskSubmitStep extends Task {
    @Override
    protected void run() {
        List<String> data = getActivity() instanceof TaskStepSource ? ((TaskStepSource) getActivity()).getSubmitData() : null;
        boolean filled = false;
        for (String value : data == null ? java.util.Collections.<String>emptyList() : data) {
            filled |= value != null && !value.isEmpty();
        }
        if (!filled) {
            finish(true);
            return;
        }
        Api.get("task/submit", new Api.Callback() {
            @Override
            public void onResult(JsonElement answer, String msg) {
                finish(answer != null);
            }
        }, "task_id", getResult().getId(), "data", new Gson().toJson(data));
    }
}

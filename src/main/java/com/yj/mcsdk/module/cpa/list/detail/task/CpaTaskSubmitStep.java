package com.yj.mcsdk.module.cpa.list.detail.task;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.yj.mcsdk.module.aso.list.detail.ScreenshotUploader;
import com.yj.mcsdk.module.aso.list.detail.task.TaskStepSource;
import com.yj.mcsdk.module.cpa.list.detail.CpaTaskDataHolder;
import com.yj.mcsdk.net.Api;
import com.yj.mcsdk.task.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交任务页面填好的身份信息与截图（截图先上传，提交服务器给的地址；没有填写则跳过）；队列 id 是任务 id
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
        submit(new ArrayList<>(data), CpaTaskDataHolder.IDENTITIES);
    }

    /** Uploads the pictures from slot on, one at a time, each in place of its path; then submits the data. */
    private void submit(final List<String> data, final int slot) {
        if (slot == data.size()) {
            Api.get("task/submit", new Api.Callback() {
                @Override
                public void onResult(JsonElement answer, String msg) {
                    finish(answer != null);
                }
            }, "task_id", getResult().getId(), "data", new Gson().toJson(data));
            return;
        }
        if (data.get(slot).isEmpty()) {
            submit(data, slot + 1);
            return;
        }
        boolean read = ScreenshotUploader.upload(getResult().getId(), data.get(slot), new Api.Callback() {
            @Override
            public void onResult(JsonElement answer, String msg) {
                if (answer == null) {
                    finish(false);
                    return;
                }
                data.set(slot, answer.getAsJsonObject().get("url").getAsString());
                submit(data, slot + 1);
            }
        });
        if (!read) finish(false);
    }
}

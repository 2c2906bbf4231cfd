package com.yj.mcsdk;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.yj.mcsdk.module.ad.AdItem;
import com.yj.mcsdk.net.Api;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务墙的广告位与任务上报
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public interface OnStepReportListener {
        void onFinish(boolean success);
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** The banner ads from start, count of them (none when the server can't be reached). */
    public void loadAds(int start, int count, final SDKManager.AdListener listener) {
        Api.get("ads", new Api.Callback() {
            @Override
            public void onResult(JsonElement data, String msg) {
                listener.onLoad(Api.list(data, AdItem.class), null, null);
            }
        }, "start", start, "count", count);
    }

    /** Reports that the user reached step of the task (-1 abandons it, 0 starts it), with the uploaded screenshots. */
    public void reportStep(int taskId, int step, List<String> uploadData, final OnStepReportListener listener) {
        Api.get("task/step", new Api.Callback() {
            @Override
            public void onResult(JsonElement data, String msg) {
                if (listener != null) listener.onFinish(data != null);
            }
        }, "task_id", taskId, "step", step, "data", uploadData == null ? "" : TextUtils.join(",", uploadData));
    }

    /** Takes a place of the sign-in task's quota. */
    public void applySignTask(int taskId, SDKManager.ApplySignTaskListener listener) {
        call("task/apply", taskId, listener);
    }

    /** Gives the place back. */
    public void abandonSignTask(int taskId, SDKManager.ApplySignTaskListener listener) {
        call("task/release", taskId, listener);
    }

    private void call(String path, int taskId, final SDKManager.ApplySignTaskListener listener) {
        Api.get(path, new Api.Callback() {
            @Override
            public void onResult(JsonElement data, String msg) {
                listener.onFinish(data != null);
            }
        }, "task_id", taskId);
    }
}

package com.yj.mcsdk.module.cpa.list.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.yj.mcsdk.AdManager;
import com.yj.mcsdk.module.aso.list.detail.task.TaskStepSource;
import com.yj.mcsdk.module.cpa.CpaTaskInfo;
import com.yj.mcsdk.module.cpa.list.detail.task.TaskStepType;
import com.yj.mcsdk.util.ToastUtil2;

import org.json.JSONObject;

/**
 * CPA 任务流程：领取任务，下载（或打开二维码链接），已安装则打开应用，并把每一步报给服务器；
 * 应用体验完成后，未授权时请用户打开“查看使用情况”权限
 */
public class CpaTaskFlow {
    private Activity activity;
    private CpaTaskInfo taskInfo;
    private int step;
    private boolean running;
    private String fileUrl = "";
    private String packageName = "";

    public void init(Activity activity, CpaTaskInfo taskInfo, TaskStepSource source) {
        this.activity = activity;
        this.taskInfo = taskInfo;
        this.step = taskInfo.getCurrentStep();
        this.running = taskInfo.isUnderway();
        try {
            JSONObject first = new JSONObject(taskInfo.getCpaTaskInitialSteps().get(0));
            fileUrl = first.optString("FileUrl");
            packageName = first.optString("PackageName");
        } catch (Exception ignored) {
        }
    }

    /** The task's app was opened. */
    public boolean isAppStepDone() {
        return step >= TaskStepType.appDone.value;
    }

    /** The download (or the QR code) step is done. */
    public boolean isStepDone() {
        return step >= TaskStepType.download.value;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (!running) {
            report(0, "任务已抢光，请申请其他任务");
        } else if (isAppStepDone()) {
            activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        } else if (!packageName.isEmpty() && activity.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(packageName));
            report(TaskStepType.appDone.value, null);
        } else if (!isStepDone() || !packageName.isEmpty()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl)));
            report(TaskStepType.download.value, null);
        }
    }

    private void report(final int newStep, final String refusal) {
        AdManager.getInstance().reportStep(taskInfo.getId(), newStep, null, new AdManager.OnStepReportListener() {
            @Override
            public void onFinish(boolean success) {
                if (activity == null) return;
                if (!success) {
                    if (refusal != null) ToastUtil2.getInstance().show(refusal);
                    return;
                }
                if (newStep == 0) {
                    running = true;
                    step = TaskStepType.apply.value;
                    start();
                } else {
                    step = Math.max(step, newStep);
                }
            }
        });
    }

    /** The screen is gone: the flow stops following the task. */
    public void release() {
        running = false;
        activity = null;
    }
}

package com.yj.mcsdk.module.sign.detail;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.yj.mcsdk.manager.ProviderUtil;
import com.yj.mcsdk.module.aso.list.detail.task.TaskStepSource;
import com.yj.mcsdk.module.sign.SignTaskInfo;
import com.yj.mcsdk.net.Api;
import com.yj.mcsdk.util.EventBus;
import com.yj.mcsdk.util.ToastUtil2;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;

/**
 * 签到任务：领取后下载应用（进度以 MB 投递到 SIGN_UPDATE_PROGRESS_BAR），下载完成后打开安装
 */
public class SignDetailPresenter {
    private Activity activity;
    private SignTaskInfo taskInfo;
    private boolean started;
    private Call download;

    public void attach(Activity activity, SignTaskInfo taskInfo, TaskStepSource source) {
        this.activity = activity;
        this.taskInfo = taskInfo;
    }

    /** The user holds a place of the task. */
    public boolean isApplied() {
        return taskInfo.isUnderway() || started;
    }

    public void startTask() {
        started = true;
        if (download != null) return;
        final File apk = new File(activity.getExternalCacheDir(), "mc_sign_" + taskInfo.getId() + ".apk");
        download = Api.download(taskInfo.getFileUrl(), apk, new Api.DownloadListener() {
            @Override
            public void onProgress(long bytes, boolean done) {
                HashMap<String, String> progress = new HashMap<>();
                progress.put("downloaded", String.format(Locale.US, "%.1f", bytes / 1048576.0));
                EventBus.getInstance().post("SIGN_UPDATE_PROGRESS_BAR", progress);
                if (done && activity != null) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            .setDataAndType(FileProvider.getUriForFile(activity, ProviderUtil.getAuthority(), apk), "application/vnd.android.package-archive"));
                }
            }

            @Override
            public void onFailure() {
                download = null;
                if (activity != null) ToastUtil2.getInstance().show("应用下载失败");
            }
        });
    }

    /** The screen is gone: the download stops. */
    public void release() {
        if (download != null) download.cancel();
        activity = null;
    }
}

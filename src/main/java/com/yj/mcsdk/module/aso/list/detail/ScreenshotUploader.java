package com.yj.mcsdk.module.aso.list.detail;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yj.mcsdk.module.aso.list.AsoTaskInfo;
import com.yj.mcsdk.net.Api;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * 截图上传：每个上传位选中的图片立即上传，记下服务器给的地址
 */
public class ScreenshotUploader {
    public interface OnFinishListener {
        void onFinish();
    }

    private AsoTaskInfo taskInfo;
    private final String[] paths = new String[3];
    private final String[] urls = new String[3];
    private int uploading;
    private OnFinishListener listener;

    public void setTaskInfo(AsoTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    private int slots() {
        return Math.min(paths.length, taskInfo.getScreenshotSimples().size());
    }

    /** Uploads the picture at path for a task; the answer's "url" is its address. False if it can't be read. */
    public static boolean upload(String taskId, String path, Api.Callback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("task_id", taskId);
        try {
            body.addProperty("content", Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP));
        } catch (Exception e) {
            return false;
        }
        Api.post("upload", body, callback);
        return true;
    }

    /** Keeps the image of a slot and uploads it; false if it can't be read. */
    public boolean setPickedImage(final int slot, final String path) {
        boolean read = upload(String.valueOf(taskInfo.getId()), path, new Api.Callback() {
            @Override
            public void onResult(JsonElement data, String msg) {
                if (data != null && path.equals(paths[slot])) urls[slot] = data.getAsJsonObject().get("url").getAsString();
                uploading--;
                if (uploading == 0 && listener != null) listener.onFinish();
            }
        });
        if (!read) return false;
        paths[slot] = path;
        urls[slot] = null;
        uploading++;
        return true;
    }

    /** Every slot has an image. */
    public boolean isReady() {
        for (int i = 0; i < slots(); i++) {
            if (paths[i] == null) return false;
        }
        return true;
    }

    /** Every slot's image is on the server. */
    public boolean isUploadComplete() {
        for (int i = 0; i < slots(); i++) {
            if (urls[i] == null) return false;
        }
        return true;
    }

    /** The addresses of the uploaded images. */
    public List<String> getUploadedData() {
        List<String> data = new ArrayList<>();
        for (String url : urls) {
            if (url != null) data.add(url);
        }
        return data;
    }

    /** Told when the uploads have ended; at once if none is running. */
    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
        if (uploading == 0) listener.onFinish();
    }
}

package com.yj.mcsdk;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.yj.mcsdk.module.ad.AdItem;
import com.yj.mcsdk.module.aso.list.AsoTaskInfo;
import com.yj.mcsdk.module.aso.list.AsoTaskInfoImpl;
import com.yj.mcsdk.module.aso.list.detail.AsoTaskBoostTestActivity;
import com.yj.mcsdk.module.cpa.CpaAdInfo;
import com.yj.mcsdk.net.Api;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务墙 SDK 的入口：宿主设置用户 id，取 ASO 任务列表，打开任务详情
 */
public class SDKManager {
    private static final SDKManager INSTANCE = new SDKManager();
    private String userId = "";

    public interface AsoTaskListListener {
        void onLoad(List<AsoTaskInfo> taskInfoList);
    }

    public interface AdListener {
        void onLoad(ArrayList<AdItem> ads, AsoTaskInfoImpl aso, CpaAdInfo cpa);
    }

    public interface ApplySignTaskListener {
        void onFinish(boolean isSuccess);
    }

    public static SDKManager get() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** The user's ASO tasks (empty when the server can't be reached), on the main thread. */
    public void getAsoTaskList(final AsoTaskListListener listener) {
        Api.get("aso/list", new Api.Callback() {
            @Override
            public void onResult(JsonElement data, String msg) {
                listener.onLoad(new ArrayList<AsoTaskInfo>(Api.list(data, AsoTaskInfoImpl.class)));
            }
        });
    }

    public void openAsoTaskDetail(Activity activity, AsoTaskInfo task, List<AsoTaskInfo> taskInfoList) {
        activity.startActivity(new Intent(activity, AsoTaskBoostTestActivity.class).putExtra("data", task));
    }
}

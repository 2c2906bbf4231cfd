// Stand-in for the Moku "planet" SDK's ApiDataHelper (vendor aar, not served): fetches the task list from the Moku
// server stand-in (setting moku_base_url) on a worker thread and answers on the main thread.
package com.fendasz.moku.planet.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.fendasz.moku.planet.entity.ApiDataCallBack;
import com.fendasz.moku.planet.source.bean.ClientSampleTaskData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zaltavia.frame.api.OtherRetrofitManager;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class ApiDataHelper {
    private final String base;

    private ApiDataHelper(String base) {
        this.base = base;
    }

    public static ApiDataHelper getInstance(Context context) {
        return new ApiDataHelper(OtherRetrofitManager.setting("moku_base_url"));
    }

    public void getTaskList(Context context, ApiDataCallBack<List<ClientSampleTaskData>> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStreamReader in = new InputStreamReader(new URL(base + "tasks").openStream(), StandardCharsets.UTF_8)) {
                JsonObject answer = new Gson().fromJson(in, JsonObject.class);
                List<ClientSampleTaskData> list = new Gson().fromJson(answer.get("data"), new TypeToken<List<ClientSampleTaskData>>() {}.getType());
                main.post(() -> {
                    try {
                        callBack.success(1, list);
                    } catch (Exception e) {
                        callBack.error(1, e.getMessage());
                    }
                });
            } catch (Exception e) {
                main.post(() -> callBack.error(1, e.getMessage()));
            }
        }).start();
    }
}

package com.yj.mcsdk.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yj.mcsdk.SDKManager;
import com.zaltavia.frame.api.OtherRetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 任务墙服务器的请求：地址取自 assets/server.properties 的 mcsdk_base_url，每个请求带上用户 id，结果回到主线程
 */
public class Api {
    public interface Callback {
        /** data is the answer's data, or null with the server's refusal or the network error in msg. */
        void onResult(JsonElement data, String msg);
    }

    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private static String baseUrl() {
        return OtherRetrofitManager.setting("mcsdk_base_url");
    }

    /** The rows of a list answer as type (none when data is null). */
    public static <T> ArrayList<T> list(JsonElement data, Class<T> type) {
        ArrayList<T> rows = new ArrayList<>();
        if (data != null) {
            for (JsonElement e : data.getAsJsonArray()) rows.add(gson.fromJson(e, type));
        }
        return rows;
    }

    /** GET path?user_id=…&key=value… */
    public static void get(String path, Callback callback, Object... params) {
        HttpUrl.Builder url = HttpUrl.get(baseUrl() + path).newBuilder().addQueryParameter("user_id", SDKManager.get().getUserId());
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.addQueryParameter(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        send(new Request.Builder().url(url.build()).build(), callback);
    }

    /** POST of a JSON body, with the user id. */
    public static void post(String path, JsonObject body, Callback callback) {
        body.addProperty("user_id", SDKManager.get().getUserId());
        send(new Request.Builder().url(baseUrl() + path)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString())).build(), callback);
    }

    public interface DownloadListener {
        /** On the main thread: the bytes received so far; done when the file is complete. */
        void onProgress(long bytes, boolean done);

        /** On the main thread: the download failed (no connection, a network error or an error status). */
        void onFailure();
    }

    /** Downloads url into target, telling the progress; the returned call cancels it. */
    public static Call download(String url, final File target, final DownloadListener listener) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                long total = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        total += n;
                        progress(listener, total, false);
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                progress(listener, total, true);
            }
        });
        return call;
    }

    private static void progress(final DownloadListener listener, final long bytes, final boolean done) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(bytes, done);
            }
        });
    }

    private static void send(Request request, final Callback callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonObject answer;
                try {
                    answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } catch (RuntimeException notAnObject) {
                    deliver(callback, null, "请求失败");
                    return;
                }
                if (answer.has("code") && answer.get("code").getAsInt() == 0) {
                    deliver(callback, answer.get("data"), null);
                } else {
                    deliver(callback, null, answer.has("msg") ? answer.get("msg").getAsString() : "请求失败");
                }
            }
        });
    }

    private static void deliver(final Callback callback, final JsonElement data, final String msg) {
        if (callback == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(data, msg);
            }
        });
    }
}

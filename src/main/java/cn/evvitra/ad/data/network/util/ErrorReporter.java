package cn.evvitra.ad.data.network.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.evvitra.ad.data.network.model.BaseData;
import cn.evvitra.ad.data.network.model.EvvitraNewsTitle;
import cn.evvitra.ad.game.javabean.GameAdJavaBean;
import cn.evvitra.ad.utils.AdLog;
import com.zaltavia.frame.api.OtherRetrofitManager;

/**
 * SDK 的网络请求：广告、资讯频道与列表、错误上报、监测链接、图片与文件下载。
 * 广告服务地址取自 assets/server.properties 的 evvitra_base_url；回调都在主线程
 */
public class ErrorReporter {
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "evvitra-net");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    private static String baseUrl() {
        return OtherRetrofitManager.setting("evvitra_base_url");
    }

    /** 资讯频道 */
    public static void requestNewsTitles(Context context, String media, String subMedia, NewsCallback<List<EvvitraNewsTitle>> callback) {
        String url = Uri.parse(baseUrl() + "news/titles").buildUpon()
                .appendQueryParameter("media", String.valueOf(media)).appendQueryParameter("submedia", String.valueOf(subMedia)).build().toString();
        getJson(url, callback, new TypeToken<List<EvvitraNewsTitle>>() {
        });
    }

    /** 一个频道的资讯列表 */
    public static void requestNewsList(Context context, String title, String media, String subMedia, NewsCallback<List<EvvitraNewsTitle>> callback) {
        String url = Uri.parse(baseUrl() + "news/list").buildUpon().appendQueryParameter("title", title)
                .appendQueryParameter("media", String.valueOf(media)).appendQueryParameter("submedia", String.valueOf(subMedia)).build().toString();
        getJson(url, callback, new TypeToken<List<EvvitraNewsTitle>>() {
        });
    }

    /** 请求一条 kind（spot、banner、splash、native、video）类广告，尺寸 width×height */
    public static void requestAd(Context context, String kind, GameAdJavaBean bean, int width, int height, NewsCallback<BaseData> callback) {
        String url = Uri.parse(baseUrl() + "ad").buildUpon().appendQueryParameter("kind", kind)
                .appendQueryParameter("tagid", String.valueOf(bean.getTagid())).appendQueryParameter("appid", String.valueOf(bean.getAppid()))
                .appendQueryParameter("vsdk", String.valueOf(bean.getVsdk()))
                .appendQueryParameter("w", String.valueOf(width)).appendQueryParameter("h", String.valueOf(height)).build().toString();
        getJson(url, callback, TypeToken.get(BaseData.class));
    }

    /** 上报 SDK 异常 */
    public static void report(Context context, String appid, String[] errors) {
        Uri.Builder url = Uri.parse(baseUrl() + "error").buildUpon().appendQueryParameter("appid", appid);
        for (String error : errors) {
            url.appendQueryParameter("e", error);
        }
        sendTracking(url.build().toString());
    }

    /** 上报一条监测链接，不关心结果 */
    public static void sendTracking(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        executor.execute(() -> {
            try {
                HttpURLConnection connection = open(url);
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                AdLog.log("ErrorReporter", "tracking " + url + ": " + e);
            }
        });
    }

    public static void loadImage(String url, ImageLoadCallback callback) {
        executor.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = open(url);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException | RuntimeException e) {
                AdLog.log("ErrorReporter", "image " + url + ": " + e);
            }
            Bitmap result = bitmap;
            mainHandler.post(() -> {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure();
                }
            });
        });
    }

    /** 把 url 处的文件下载到 file */
    public static void download(String url, File file, NewsCallback<File> callback) {
        executor.execute(() -> {
            try {
                HttpURLConnection connection = open(url);
                if (connection.getResponseCode() != 200) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                }
                mainHandler.post(() -> callback.onSuccess(file));
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> callback.onFailure(-1, String.valueOf(e)));
            }
        });
    }

    private static <T> void getJson(String url, NewsCallback<T> callback, TypeToken<?> type) {
        executor.execute(() -> {
            try {
                HttpURLConnection connection = open(url);
                int code = connection.getResponseCode();
                InputStream in = code == 200 ? connection.getInputStream() : connection.getErrorStream();
                String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (code != 200) {
                    mainHandler.post(() -> callback.onFailure(code, body));
                    return;
                }
                @SuppressWarnings("unchecked") T data = (T) gson.fromJson(body, type.getType());
                mainHandler.post(() -> callback.onSuccess(data));
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> callback.onFailure(-1, String.valueOf(e)));
            }
        });
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        return connection;
    }
}

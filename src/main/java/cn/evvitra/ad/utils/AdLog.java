package cn.evvitra.ad.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import cn.evvitra.ad.core.ADManager;

/**
 * 日志，及打开链接、全屏窗口
 */
public class AdLog {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** 调试日志：仅在 SDK 调试开启时输出 */
    public static void debug(String tag, String msg) {
        if (ADManager.isSDKDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /** 用系统能处理它的应用打开链接（深度链接等） */
    public static void openUri(Context context, String uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | NullPointerException e) {
            log("AdLog", "openUri " + uri + ": " + e);
        }
    }

    /** 全屏沉浸式窗口 */
    public static void applyWindowStyle(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}

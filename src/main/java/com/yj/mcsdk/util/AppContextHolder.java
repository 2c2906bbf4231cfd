package com.yj.mcsdk.util;

import android.app.Activity;
import android.content.Context;

/**
 * SDK 持有的应用 Context，以及当前在前台的页面
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    private Context context;
    private Activity currentActivity;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** The application's context: the one set, or the running application's. */
    public Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return context;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
        context = activity.getApplicationContext();
    }
}

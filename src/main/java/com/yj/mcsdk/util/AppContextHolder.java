package com.yj.mcsdk.util;

import android.app.Activity;
import android.content.Context;

import com.zaltavia.frame.common.manager.ActivityManager;
import com.zaltavia.utils.Utils;

/**
 * SDK 取用的应用 Context，以及当前在前台的页面（都由宿主应用持有）
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** The application's context, as the app holds it. */
    public Context getContext() {
        return Utils.getAppContext();
    }

    /** The activity in front, as the app's ActivityManager knows it. */
    public Activity getCurrentActivity() {
        return ActivityManager.getInstance().currentActivity();
    }
}

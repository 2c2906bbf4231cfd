package com.yj.mcsdk.util;

import android.util.Log;

public class LogUtil {
    public static void debug(String msg) {
        Log.d("mcsdk", msg);
    }
}

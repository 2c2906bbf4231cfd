package com.yj.mcsdk.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Toasts from any thread. */
public class ToastUtil2 {
    private static final ToastUtil2 INSTANCE = new ToastUtil2();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ToastUtil2 getInstance() {
        return INSTANCE;
    }

    public void show(final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContextHolder.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

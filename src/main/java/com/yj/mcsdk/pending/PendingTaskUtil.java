package com.yj.mcsdk.pending;

import android.content.Context;
import android.content.SharedPreferences;

import com.yj.mcsdk.util.AppContextHolder;

import java.util.HashSet;
import java.util.Set;

public class PendingTaskUtil {
    /** The download addresses of the tasks the user gave up, whose files are left to clean. */
    public static class Recorder {
        public static void record(String fileUrl) {
            SharedPreferences prefs = AppContextHolder.getInstance().getContext().getSharedPreferences("mc_pending", Context.MODE_PRIVATE);
            Set<String> urls = new HashSet<>(prefs.getStringSet("abandoned", new HashSet<String>()));
            urls.add(fileUrl);
            prefs.edit().putStringSet("abandoned", urls).apply();
        }
    }
}

package com.yj.mcsdk.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * 查看应用使用情况的权限：SDK 凭它确认任务应用确实打开过
 */
public class TaskPermission {
    public static boolean isGranted() {
        Context context = AppContextHolder.getInstance().getContext();
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}

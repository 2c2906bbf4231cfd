package cn.evvitra.ad.utils;

import android.content.Context;

/**
 * dp 转像素
 */
public class DensityUtils {
    public static int dpToPx(Context context, int dp) {
        return dipToPx(context, dp);
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

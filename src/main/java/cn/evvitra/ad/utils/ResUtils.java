package cn.evvitra.ad.utils;

import android.content.Context;

/**
 * 按名字查资源
 */
public class ResUtils {
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}

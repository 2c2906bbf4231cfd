package com.yj.mcsdk.manager;

import android.app.Activity;

import com.yj.mcsdk.R;
import com.yj.mcsdk.util.AppContextHolder;

/**
 * SDK 页面的主题与主题色
 */
public class ThemeStyleManager {
    private static final ThemeStyleManager INSTANCE = new ThemeStyleManager();

    public static ThemeStyleManager getInstance() {
        return INSTANCE;
    }

    /** Called before the screen's super.onCreate. */
    public void applyTheme(Activity activity) {
        activity.setTheme(R.style.McTheme);
    }

    public int getThemeColor() {
        return AppContextHolder.getInstance().getContext().getColor(R.color.mc_theme_color);
    }
}

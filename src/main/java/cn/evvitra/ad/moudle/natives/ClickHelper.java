package cn.evvitra.ad.moudle.natives;

import android.view.MotionEvent;

/**
 * 记录点击的按下、抬起坐标，替换点击监测链接与落地页中的坐标宏
 */
public class ClickHelper {
    private int downX = -999;
    private int downY = -999;
    private int upX = -999;
    private int upY = -999;

    public void recordTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) event.getX();
            upY = (int) event.getY();
        }
    }

    public String replaceClickMacros(String url) {
        if (url == null) {
            return "";
        }
        return url.replace("__DOWN_X__", String.valueOf(downX)).replace("__DOWN_Y__", String.valueOf(downY))
                .replace("__UP_X__", String.valueOf(upX)).replace("__UP_Y__", String.valueOf(upY));
    }
}

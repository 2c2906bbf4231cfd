package cn.evvitra.ad.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.evvitra.ad.game.inter.EvvitraClickCallback;

/**
 * 游戏页上的回调图层：放宿主的点击视图（如“返回清单”），游戏开始后才显示
 */
public class EvvitraSlideView extends FrameLayout {
    private EvvitraClickCallback clickCallback;

    public EvvitraSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEvvitraClickCallback(EvvitraClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    void showClickViews(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(show && clickCallback != null ? VISIBLE : INVISIBLE);
        }
    }
}

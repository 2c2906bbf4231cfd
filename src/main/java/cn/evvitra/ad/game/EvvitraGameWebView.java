package cn.evvitra.ad.game;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import cn.evvitra.ad.game.inter.EvvitraClickCallback;

/**
 * 游戏中心的系统 WebView：开始游戏后显示宿主的“返回清单”视图
 */
public class EvvitraGameWebView extends WebView {
    private EvvitraClickCallback clickCallback;
    private EvvitraSlideView slideView;

    public EvvitraGameWebView(Context context) {
        super(context);
    }

    public EvvitraGameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindClickCallback(EvvitraClickCallback clickCallback, EvvitraSlideView slideView) {
        this.clickCallback = clickCallback;
        this.slideView = slideView;
    }

    /** 是否在游戏中：是则显示回调图层中宿主的视图 */
    public void setPlayed(boolean played) {
        if (slideView != null && clickCallback != null) {
            slideView.showClickViews(played);
        }
    }
}

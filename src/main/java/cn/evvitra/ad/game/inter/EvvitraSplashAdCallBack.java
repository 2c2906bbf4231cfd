package cn.evvitra.ad.game.inter;

import android.view.View;

/**
 * 宿主广告源的开屏广告事件；请求成功时交出广告视图
 */
public interface EvvitraSplashAdCallBack {
    void onSplashClicked();

    void onSplashClosed();

    void onSplashInstalled();

    void onSplashRequestFailed();

    void onSplashRequestSuccess(View view);

    void onSplashShowSuccess();

    void onSplashToActivity();
}

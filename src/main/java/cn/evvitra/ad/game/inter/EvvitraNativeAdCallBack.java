package cn.evvitra.ad.game.inter;

import android.view.View;

/**
 * 原生广告事件；请求成功时交出渲染好的广告视图
 */
public interface EvvitraNativeAdCallBack {
    void onNativeClicked();

    void onNativeClosed();

    void onNativeInstalled();

    void onNativeRequestFailed();

    void onNativeRequestSuccess(View view);

    void onNativeShowFailed();

    void onNativeShowSuccess();
}

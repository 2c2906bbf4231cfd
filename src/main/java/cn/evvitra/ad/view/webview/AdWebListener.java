package cn.evvitra.ad.view.webview;

/**
 * H5 广告的事件
 */
public interface AdWebListener {
    void onWebShow();

    void onWebClick();
}

package cn.evvitra.ad.game.inter;

/**
 * 宿主广告源的插屏广告事件
 */
public interface EvvitraSpotAdCallBack {
    void onSpotClicked();

    void onSpotClosed();

    void onSpotInstalled();

    void onSpotShowFailed();

    void onSpotShowSuccess();
}

package cn.evvitra.ad.game.inter;

/**
 * 宿主广告源的 banner 广告事件
 */
public interface EvvitraBannerAdCallBack {
    void onBannerClicked();

    void onBannerInstalled();

    void onBannerShowFailed();

    void onBannerShowSuccess();
}

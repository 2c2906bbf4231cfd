package cn.evvitra.ad.game.inter;

/**
 * 宿主广告源的激励视频事件
 */
public interface EvvitraRewardVideoAdCallBack {
    void onRewardVideoVerify();

    void onRewardVideoPlayStart();

    void onRewardVideoClicked();

    void onRewardVideoClosed();

    void onRewardVideoFinish();

    void onRewardVideoLoadVideo();

    void onRewardVideoPlayFailed();

    void onRewardVideoRequestFailed();

    void onRewardVideoInstalled();
}

package cn.evvitra.ad.view.video;

/**
 * 视频广告播放的事件，参数为已播放的秒数
 */
public interface AdVideoListener {
    void onVideoError(int code, String message);

    void onVideoPrepared(int seconds);

    void onVideoProgress(int seconds);

    void onVideoComplete(int seconds);

    void onAdClick(int seconds);

    void onAdSkip(int seconds);

    void onVideoMute();

    void onVideoUnmute();
}

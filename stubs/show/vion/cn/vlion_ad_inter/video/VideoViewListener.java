// Stand-in for the Vlion ad interface library (show.vion.cn.vlion_ad_inter, not served): a reward video's events.
package show.vion.cn.vlion_ad_inter.video;

public interface VideoViewListener {
    void onRequestFailed(String adId, int code, String errorMsg);

    void onLoadVideo(String adId);

    void onVideoPlayStart(String adId);

    void onVideoPlayFailed(String adId, int code, String msg);

    void onVideoClicked(String adId);

    void onVideoFinish(String adId);

    void onRewardVerify(String adId);

    void onVideoClosed(String adId);
}

package cn.evvitra.ad.game;

import android.app.Activity;

import cn.evvitra.ad.game.inter.EvvitraRewardVideoAdCallBack;
import cn.evvitra.ad.game.javabean.GameAdJavaBean;
import cn.evvitra.ad.moudle.video.VideoManager;
import show.vion.cn.vlion_ad_inter.video.VideoViewListener;

/**
 * 游戏中心的激励视频来源。自动加载（默认）时游戏中心用内置的 VideoAdManager；
 * 否则经 LoadAd、showAd 加载与播放，事件交给宿主的 EvvitraRewardVideoAdCallBack
 */
public class EvvitraRewardVideoManager {
    private static EvvitraRewardVideoManager instance;
    private boolean autoLoad = true;
    private EvvitraRewardVideoAdCallBack callBack;

    public static synchronized EvvitraRewardVideoManager init() {
        if (instance == null) {
            instance = new EvvitraRewardVideoManager();
        }
        return instance;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public EvvitraRewardVideoManager setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        return this;
    }

    public void setExposureCallBack(EvvitraRewardVideoAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void LoadAd(Activity activity, String tagId) {
        GameAdJavaBean bean = new GameAdJavaBean();
        bean.setTagid(tagId);
        VideoManager.getInstance().load(activity, bean, 1080, 1920, new VideoViewListener() {
            @Override
            public void onRequestFailed(String adId, int code, String errorMsg) {
                callBack.onRewardVideoRequestFailed();
            }

            @Override
            public void onLoadVideo(String adId) {
                callBack.onRewardVideoLoadVideo();
            }

            @Override
            public void onVideoPlayStart(String adId) {
                callBack.onRewardVideoPlayStart();
            }

            @Override
            public void onVideoPlayFailed(String adId, int code, String msg) {
                callBack.onRewardVideoPlayFailed();
            }

            @Override
            public void onVideoClicked(String adId) {
                callBack.onRewardVideoClicked();
            }

            @Override
            public void onVideoFinish(String adId) {
                callBack.onRewardVideoFinish();
            }

            @Override
            public void onRewardVerify(String adId) {
                callBack.onRewardVideoVerify();
            }

            @Override
            public void onVideoClosed(String adId) {
                callBack.onRewardVideoClosed();
            }
        });
    }

    /** 播放已就绪的视频 */
    public void showAd(Activity activity, String tagId) {
        VideoManager.getInstance().showVideo();
    }
}

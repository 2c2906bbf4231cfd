package cn.evvitra.ad.game.manager.video;

import android.app.Activity;

import cn.evvitra.ad.game.javabean.GameAdJavaBean;
import cn.evvitra.ad.moudle.video.VideoManager;
import show.vion.cn.vlion_ad_inter.video.VideoViewListener;

/**
 * 游戏中心的激励视频：按设定尺寸经 VideoManager 加载、播放
 */
public class VideoAdManager {
    private static VideoAdManager instance;
    private int width = 1080;
    private int height = 1920;

    public static synchronized VideoAdManager getInstance() {
        if (instance == null) {
            instance = new VideoAdManager();
        }
        return instance;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void load(Activity activity, GameAdJavaBean bean, VideoViewListener listener) {
        VideoManager.getInstance().load(activity, bean, width, height, listener);
    }

    public boolean isReady() {
        return VideoManager.getInstance().isReady();
    }

    public void show() {
        VideoManager.getInstance().showVideo();
    }

    public void release() {
        VideoManager.getInstance().release();
    }
}

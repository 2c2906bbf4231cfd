package cn.evvitra.ad.moudle.video;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;
import java.util.Random;

import cn.evvitra.ad.data.network.model.BaseData;
import cn.evvitra.ad.data.network.util.ErrorReporter;
import cn.evvitra.ad.data.network.util.NewsCallback;
import cn.evvitra.ad.game.javabean.GameAdJavaBean;
import cn.evvitra.ad.utils.FileUtil;
import cn.evvitra.ad.view.video.VideoViewActivity;
import show.vion.cn.vlion_ad_inter.video.VideoViewListener;

/**
 * 激励视频：请求广告、下载视频文件（video.vurl）到 evvitra 目录，就绪后由 VideoViewActivity 播放
 */
public class VideoManager {
    private static VideoManager instance;
    private VideoViewListener videoViewListener;
    private int adScalingModel = 4098;
    private int videoOrientation = 1;
    private Activity activity;
    private BaseData adData;
    private String videoName;
    private boolean ready;

    public static synchronized VideoManager getInstance() {
        if (instance == null) {
            instance = new VideoManager();
        }
        return instance;
    }

    public VideoViewListener getVideoViewListener() {
        return videoViewListener;
    }

    public int getAdScalingModel() {
        return adScalingModel;
    }

    /** 请求广告位的激励视频并下载其文件，完成后 onLoadVideo */
    public void load(Activity activity, GameAdJavaBean bean, int width, int height, VideoViewListener listener) {
        String adId = bean.getTagid();
        this.activity = activity;
        this.videoViewListener = listener;
        this.ready = false;
        this.videoOrientation = height >= width ? 1 : 0;
        ErrorReporter.requestAd(activity, "video", bean, width, height, new NewsCallback<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                if (data.getVideo() == null || TextUtils.isEmpty(data.getVideo().getVurl())) {
                    listener.onRequestFailed(adId, 3, "广告无视频");
                    return;
                }
                String name = String.valueOf(System.currentTimeMillis()).concat("" + new Random().nextInt(10000));
                File file = new File(FileUtil.getDirPath(activity, "evvitra") + name + ".mp4");
                ErrorReporter.download(data.getVideo().getVurl(), file, new NewsCallback<File>() {
                    @Override
                    public void onSuccess(File downloaded) {
                        adData = data;
                        videoName = name;
                        ready = true;
                        listener.onLoadVideo(adId);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        listener.onRequestFailed(adId, code, msg);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onRequestFailed(adId, code, msg);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** 播放已就绪的视频，每条只播一次 */
    public void showVideo() {
        if (!ready) {
            return;
        }
        ready = false;
        activity.startActivity(new Intent(activity, VideoViewActivity.class).putExtra("data", adData).putExtra("videoName", videoName)
                .putExtra("adOrientation", videoOrientation).putExtra("adScalingModel", adScalingModel));
    }

    public void release() {
        ready = false;
        adData = null;
    }
}

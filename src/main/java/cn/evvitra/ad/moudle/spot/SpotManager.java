package cn.evvitra.ad.moudle.spot;

import android.app.Activity;
import android.view.ViewGroup;

import cn.evvitra.ad.game.javabean.GameAdJavaBean;
import cn.evvitra.ad.game.manager.spot.SpotAdManager;
import show.vion.cn.vlion_ad_inter.spot.SpotViewListener;

/**
 * 插屏广告：在页面之上展示广告位 adId 的一条插屏
 */
public class SpotManager {
    private int width = 600;
    private int height = 600;
    private int scalingModel = 4097;

    public static SpotManager initSpot() {
        return new SpotManager();
    }

    public SpotManager setImageAcceptedSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public SpotManager setAdScalingModel(int scalingModel) {
        this.scalingModel = scalingModel;
        return this;
    }

    public void showSpot(Activity activity, String adId, SpotViewListener listener) {
        GameAdJavaBean bean = new GameAdJavaBean();
        bean.setTagid(adId);
        SpotAdManager.getInstance().setContainer((ViewGroup) activity.findViewById(android.R.id.content)).setSize(width, height)
                .setAdScalingModel(scalingModel).load(activity, bean, listener);
    }
}

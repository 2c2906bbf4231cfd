package cn.evvitra.ad.game;

import android.app.Activity;
import android.view.ViewGroup;

import cn.evvitra.ad.game.inter.EvvitraSpotAdCallBack;
import cn.evvitra.ad.game.javabean.GameAdJavaBean;
import cn.evvitra.ad.game.manager.spot.SpotAdManager;
import show.vion.cn.vlion_ad_inter.spot.SpotViewListener;

/**
 * 游戏中心的插屏广告来源。自动加载（默认）时游戏中心用内置的 SpotAdManager；
 * 否则经 LoadAd 加载，事件交给宿主的 EvvitraSpotAdCallBack
 */
public class EvvitraSpotManager {
    private static EvvitraSpotManager instance;
    private boolean autoLoad = true;
    private EvvitraSpotAdCallBack callBack;

    public static synchronized EvvitraSpotManager init() {
        if (instance == null) {
            instance = new EvvitraSpotManager();
        }
        return instance;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public EvvitraSpotManager setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        return this;
    }

    public void setExposureCallBack(EvvitraSpotAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void LoadAd(Activity activity, ViewGroup container, String tagId) {
        GameAdJavaBean bean = new GameAdJavaBean();
        bean.setTagid(tagId);
        SpotAdManager.getInstance().setContainer(container).setSize(600, 600).load(activity, bean, new SpotViewListener() {
            @Override
            public void onRequestSuccess(String adId, int materialId, int cacheType, int ecpm) {
            }

            @Override
            public void onRequestFailed(String adId, int code, String msg) {
                callBack.onSpotShowFailed();
            }

            @Override
            public void onShowSuccess(String adId) {
                callBack.onSpotShowSuccess();
            }

            @Override
            public void onShowFailed(String adId, int code, String msg) {
                callBack.onSpotShowFailed();
            }

            @Override
            public void onSpotClicked(String adId) {
                callBack.onSpotClicked();
            }

            @Override
            public void onSpotClosed(String adId) {
                callBack.onSpotClosed();
            }
        });
    }
}

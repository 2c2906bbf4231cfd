package cn.evvitra.ad.game;

import android.app.Activity;

import cn.evvitra.ad.game.inter.EvvitraNativeAdCallBack;
import cn.evvitra.ad.game.javabean.GameAdJavaBean;
import cn.evvitra.ad.game.manager.nativead.NativeAdManager;

/**
 * 游戏中心的原生广告来源。自动加载（默认）时游戏中心用内置的 NativeAdManager；
 * 否则经 LoadAd 加载，视图与事件交给宿主的 EvvitraNativeAdCallBack
 */
public class EvvitraNativeManager {
    private static EvvitraNativeManager instance;
    private boolean autoLoad = true;
    private EvvitraNativeAdCallBack callBack;

    public static synchronized EvvitraNativeManager init() {
        if (instance == null) {
            instance = new EvvitraNativeManager();
        }
        return instance;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public EvvitraNativeManager setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        return this;
    }

    public void setExposureCallBack(EvvitraNativeAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void LoadAd(Activity activity, String tagId) {
        GameAdJavaBean bean = new GameAdJavaBean();
        bean.setTagid(tagId);
        NativeAdManager.getInstance().release();
        NativeAdManager.getInstance().setSize(640, 320).load(activity, bean, callBack);
    }
}

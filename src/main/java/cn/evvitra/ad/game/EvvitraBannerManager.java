package cn.evvitra.ad.game;

import android.app.Activity;
import android.view.ViewGroup;

import cn.evvitra.ad.game.inter.EvvitraBannerAdCallBack;
import cn.evvitra.ad.game.javabean.GameAdJavaBean;
import cn.evvitra.ad.game.manager.banner.BannerAdManager;
import show.vion.cn.vlion_ad_inter.banner.BannerViewListener;

/**
 * 游戏中心的 banner 广告来源。自动加载（默认）时游戏中心用内置的 BannerAdManager；
 * 否则经 LoadAd 加载，事件交给宿主的 EvvitraBannerAdCallBack
 */
public class EvvitraBannerManager {
    private static EvvitraBannerManager instance;
    private boolean autoLoad = true;
    private EvvitraBannerAdCallBack callBack;
    private BannerAdManager banner;

    public static synchronized EvvitraBannerManager init() {
        if (instance == null) {
            instance = new EvvitraBannerManager();
        }
        return instance;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public EvvitraBannerManager setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        return this;
    }

    public void setExposureCallBack(EvvitraBannerAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void LoadAd(Activity activity, ViewGroup container, String tagId) {
        if (banner != null) {
            banner.release();
        }
        GameAdJavaBean bean = new GameAdJavaBean();
        bean.setTagid(tagId);
        banner = BannerAdManager.create().setSize(600, 150).setContainer(container).load(activity, bean, new BannerViewListener() {
            @Override
            public void onRequestSuccess(String adId, int eCode, int requestFailedList) {
            }

            @Override
            public void onRequestFailed(String adId, int code, String errorMsg) {
                callBack.onBannerShowFailed();
            }

            @Override
            public void onShowSuccess(String adId) {
                callBack.onBannerShowSuccess();
            }

            @Override
            public void onShowFailed(String adId, int code, String errorMsg) {
                callBack.onBannerShowFailed();
            }

            @Override
            public void onExposure(String adId) {
            }

            @Override
            public void onBannerClicked(String adId) {
                callBack.onBannerClicked();
            }

            @Override
            public void onBannerClose(String adId) {
            }
        });
    }
}

package cn.evvitra.ad.game;

import android.app.Activity;

import cn.evvitra.ad.data.network.model.BaseData;
import cn.evvitra.ad.data.network.util.ErrorReporter;
import cn.evvitra.ad.data.network.util.NewsCallback;
import cn.evvitra.ad.game.inter.EvvitraSplashAdCallBack;
import cn.evvitra.ad.game.javabean.GameAdJavaBean;
import cn.evvitra.ad.view.SplashView;
import show.vion.cn.vlion_ad_inter.splash.SplashViewListener;

/**
 * 游戏中心的开屏广告来源。自动加载（默认）时游戏中心用内置的 SplashAdManager；
 * 否则经 LoadAd 加载，广告视图与事件交给宿主的 EvvitraSplashAdCallBack
 */
public class EvvitraSplashManager {
    private static EvvitraSplashManager instance;
    private boolean autoLoad = true;
    private EvvitraSplashAdCallBack callBack;
    private SplashView splashView;

    public static synchronized EvvitraSplashManager init() {
        if (instance == null) {
            instance = new EvvitraSplashManager();
        }
        return instance;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public EvvitraSplashManager setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        return this;
    }

    public void setExposureCallBack(EvvitraSplashAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void LoadAd(Activity activity, String tagId) {
        GameAdJavaBean bean = new GameAdJavaBean();
        bean.setTagid(tagId);
        ErrorReporter.requestAd(activity, "splash", bean, 1080, 1920, new NewsCallback<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                splashView = new SplashView(activity);
                splashView.setSplashListener(new SplashViewListener() {
                    @Override
                    public void onRequestSuccess(String adId, int eCode, int requestFailedList) {
                    }

                    @Override
                    public void onRequestFailed(String adId, int code, String errorMsg) {
                        callBack.onSplashRequestFailed();
                    }

                    @Override
                    public void onShowSuccess(String adId) {
                        callBack.onSplashShowSuccess();
                    }

                    @Override
                    public void onShowFailed(String adId, int code, String errorMsg) {
                        callBack.onSplashRequestFailed();
                        callBack.onSplashToActivity();
                    }

                    @Override
                    public void onSplashClicked(String adId) {
                        callBack.onSplashClicked();
                    }

                    @Override
                    public void onSplashClosed(String adId) {
                        callBack.onSplashClosed();
                        callBack.onSplashToActivity();
                    }
                });
                callBack.onSplashRequestSuccess(splashView);
                splashView.showAd(data, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onSplashRequestFailed();
            }
        });
    }

    public void onResume() {
        if (splashView != null) {
            splashView.onResume();
        }
    }
}

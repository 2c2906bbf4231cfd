package cn.evvitra.ad.game.manager.splash;

import android.app.Activity;
import android.view.ViewGroup;

import cn.evvitra.ad.data.network.model.BaseData;
import cn.evvitra.ad.data.network.util.ErrorReporter;
import cn.evvitra.ad.data.network.util.NewsCallback;
import cn.evvitra.ad.game.javabean.GameAdJavaBean;
import cn.evvitra.ad.view.SplashView;
import show.vion.cn.vlion_ad_inter.splash.SplashViewListener;

/**
 * 开屏广告：请求一条广告，用 SplashView 在容器中展示；自动关闭时结束后移除
 */
public class SplashAdManager {
    private static SplashAdManager instance;
    private ViewGroup container;
    private boolean autoClose = true;
    private SplashView splashView;

    public static synchronized SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void load(Activity activity, GameAdJavaBean bean, SplashViewListener listener) {
        String adId = bean.getTagid();
        ViewGroup target = container;
        ErrorReporter.requestAd(activity, "splash", bean, 1080, 1920, new NewsCallback<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                listener.onRequestSuccess(adId, 0, 0);
                SplashView view = new SplashView(activity);
                splashView = view;
                view.setLayoutContainer(target);
                view.setSplashListener(new SplashViewListener() {
                    @Override
                    public void onRequestSuccess(String adId, int eCode, int requestFailedList) {
                        listener.onRequestSuccess(adId, eCode, requestFailedList);
                    }

                    @Override
                    public void onRequestFailed(String adId, int code, String errorMsg) {
                        listener.onRequestFailed(adId, code, errorMsg);
                    }

                    @Override
                    public void onShowSuccess(String adId) {
                        listener.onShowSuccess(adId);
                    }

                    @Override
                    public void onShowFailed(String adId, int code, String errorMsg) {
                        listener.onShowFailed(adId, code, errorMsg);
                    }

                    @Override
                    public void onSplashClicked(String adId) {
                        listener.onSplashClicked(adId);
                    }

                    @Override
                    public void onSplashClosed(String adId) {
                        listener.onSplashClosed(adId);
                        if (autoClose && target != null) {
                            target.removeView(view);
                        }
                    }
                });
                view.showAd(data, null);
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onRequestFailed(adId, code, msg);
            }
        });
    }

    public void onResume() {
        if (splashView != null) {
            splashView.onResume();
        }
    }

    public void release() {
        if (splashView != null) {
            splashView.onDestroy();
            splashView = null;
        }
    }
}

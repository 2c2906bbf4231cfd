package cn.evvitra.ad.game.manager.nativead;

import android.app.Activity;

import cn.evvitra.ad.data.network.model.BaseData;
import cn.evvitra.ad.data.network.util.ErrorReporter;
import cn.evvitra.ad.data.network.util.NewsCallback;
import cn.evvitra.ad.game.inter.EvvitraNativeAdCallBack;
import cn.evvitra.ad.game.javabean.GameAdJavaBean;
import cn.evvitra.ad.view.imageview.AdImgListener;
import cn.evvitra.ad.view.imageview.AdImgView;

/**
 * 原生广告：请求一条图片广告，渲染成视图交给调用方放置
 */
public class NativeAdManager {
    private static NativeAdManager instance;
    private int width = 640;
    private int height = 320;
    private AdImgView adView;

    public static synchronized NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public NativeAdManager setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void load(Activity activity, GameAdJavaBean bean, EvvitraNativeAdCallBack callBack) {
        ErrorReporter.requestAd(activity, "native", bean, width, height, new NewsCallback<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                if (data.getCtype() != 2) {
                    callBack.onNativeShowFailed();
                    return;
                }
                adView = new AdImgView(activity, 0, String.valueOf(System.currentTimeMillis()));
                adView.setAdjustViewBounds(true);
                adView.setAdImgListener(new AdImgListener() {
                    @Override
                    public void onImgClicked() {
                        callBack.onNativeClicked();
                    }

                    @Override
                    public void onImgShowFailed() {
                        callBack.onNativeShowFailed();
                    }

                    @Override
                    public void onImgShowSuccess() {
                        callBack.onNativeShowSuccess();
                    }
                });
                callBack.onNativeRequestSuccess(adView);
                adView.setData(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onNativeRequestFailed();
            }
        });
    }

    public void release() {
        if (adView != null) {
            adView.onDestroy();
            adView = null;
        }
    }
}

package cn.evvitra.ad.game.manager.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evvitra.ad.data.network.model.BaseData;
import cn.evvitra.ad.data.network.util.ErrorReporter;
import cn.evvitra.ad.data.network.util.NewsCallback;
import cn.evvitra.ad.game.javabean.GameAdJavaBean;
import cn.evvitra.ad.view.imageview.AdImgListener;
import cn.evvitra.ad.view.imageview.AdImgView;
import show.vion.cn.vlion_ad_inter.banner.BannerViewListener;

/**
 * banner 广告：请求一条图片广告，铺满容器宽度展示，带关闭按钮
 */
public class BannerAdManager {
    private ViewGroup container;
    private View bannerView;
    private int width = 600;
    private int height = 150;

    public static BannerAdManager create() {
        return new BannerAdManager();
    }

    public BannerAdManager setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BannerAdManager setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public BannerAdManager load(Activity activity, GameAdJavaBean bean, BannerViewListener listener) {
        String adId = bean.getTagid();
        ErrorReporter.requestAd(activity, "banner", bean, width, height, new NewsCallback<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                listener.onRequestSuccess(adId, 0, 0);
                if (container != null) {
                    show(activity, data, adId, listener);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onRequestFailed(adId, code, msg);
            }
        });
        return this;
    }

    private void show(Activity activity, BaseData data, String adId, BannerViewListener listener) {
        if (data.getCtype() != 2) {
            listener.onShowFailed(adId, 5, "SDK暂不支持此类型广告");
            return;
        }
        FrameLayout banner = new FrameLayout(activity);
        AdImgView adView = new AdImgView(activity, 0, String.valueOf(System.currentTimeMillis()));
        adView.setAdjustViewBounds(true);
        adView.setAdImgListener(new AdImgListener() {
            @Override
            public void onImgClicked() {
                listener.onBannerClicked(adId);
            }

            @Override
            public void onImgShowFailed() {
                release();
                listener.onShowFailed(adId, 2, "图片资源加载失败");
            }

            @Override
            public void onImgShowSuccess() {
                listener.onShowSuccess(adId);
                listener.onExposure(adId);
            }
        });
        banner.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x66000000);
        close.setPadding(12, 0, 12, 0);
        close.setOnClickListener(v -> {
            release();
            listener.onBannerClose(adId);
        });
        banner.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        bannerView = banner;
        container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.setData(data);
    }

    /** 移除展示中的 banner */
    public void release() {
        if (container != null && bannerView != null) {
            container.removeView(bannerView);
        }
        bannerView = null;
    }
}

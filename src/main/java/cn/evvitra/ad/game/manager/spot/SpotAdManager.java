package cn.evvitra.ad.game.manager.spot;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evvitra.ad.data.network.model.BaseData;
import cn.evvitra.ad.data.network.util.ErrorReporter;
import cn.evvitra.ad.data.network.util.NewsCallback;
import cn.evvitra.ad.game.javabean.GameAdJavaBean;
import cn.evvitra.ad.utils.DensityUtils;
import cn.evvitra.ad.view.imageview.AdImgListener;
import cn.evvitra.ad.view.imageview.AdImgView;
import show.vion.cn.vlion_ad_inter.spot.SpotViewListener;

/**
 * 插屏广告：请求一条图片广告，盖在容器上居中展示，带关闭按钮
 */
public class SpotAdManager {
    private static SpotAdManager instance;
    private ViewGroup container;
    private int width = 600;
    private int height = 600;
    private int scalingModel = 4097;

    public static synchronized SpotAdManager getInstance() {
        if (instance == null) {
            instance = new SpotAdManager();
        }
        return instance;
    }

    public SpotAdManager setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public SpotAdManager setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public SpotAdManager setAdScalingModel(int scalingModel) {
        this.scalingModel = scalingModel;
        return this;
    }

    public void load(Activity activity, GameAdJavaBean bean, SpotViewListener listener) {
        String adId = bean.getTagid();
        ViewGroup target = container != null ? container : (ViewGroup) activity.findViewById(android.R.id.content);
        ErrorReporter.requestAd(activity, "spot", bean, width, height, new NewsCallback<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                listener.onRequestSuccess(adId, 0, 0, 0);
                show(activity, target, data, adId, listener);
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onRequestFailed(adId, code, msg);
            }
        });
    }

    private void show(Activity activity, ViewGroup target, BaseData data, String adId, SpotViewListener listener) {
        if (data.getCtype() != 2) {
            listener.onShowFailed(adId, 5, "SDK暂不支持此类型广告");
            return;
        }
        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(0x99000000);
        layer.setClickable(true);
        int margin = DensityUtils.dpToPx(activity, 40);
        FrameLayout box = new FrameLayout(activity);
        FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        boxParams.setMargins(margin, margin, margin, margin);
        layer.addView(box, boxParams);
        AdImgView adView = new AdImgView(activity, 0, String.valueOf(System.currentTimeMillis()));
        adView.setAdjustViewBounds(true);
        adView.setImgScaleMode(scalingModel);
        adView.setAdImgListener(new AdImgListener() {
            @Override
            public void onImgClicked() {
                listener.onSpotClicked(adId);
            }

            @Override
            public void onImgShowFailed() {
                target.removeView(layer);
                listener.onShowFailed(adId, 2, "图片资源加载失败");
            }

            @Override
            public void onImgShowSuccess() {
                listener.onShowSuccess(adId);
            }
        });
        box.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextSize(20);
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setBackgroundColor(0x66000000);
        close.setOnClickListener(v -> {
            target.removeView(layer);
            listener.onSpotClosed(adId);
        });
        int closeSize = DensityUtils.dpToPx(activity, 28);
        box.addView(close, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));
        target.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.setData(data);
    }
}

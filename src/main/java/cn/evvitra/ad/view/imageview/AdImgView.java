package cn.evvitra.ad.view.imageview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.evvitra.ad.data.network.model.BaseData;
import cn.evvitra.ad.data.network.util.ErrorReporter;
import cn.evvitra.ad.data.network.util.ImageLoadCallback;
import cn.evvitra.ad.moudle.natives.ClickHelper;
import cn.evvitra.ad.utils.AdLog;
import cn.evvitra.ad.utils.download.ApkDownloader;
import cn.evvitra.ad.utils.download.DownloadParams;
import cn.evvitra.ad.view.webview.EvviTraWebViewActivity;

import java.util.List;

import show.vion.cn.vlion_ad_inter.banner.VlionBaseView;

/**
 * Image ad view. setData loads the ad image and installs the click handler. A successful load
 * sends the impression tracking. A click sends click tracking, then opens the deeplink, the
 * landing page or a download.
 */
public class AdImgView extends AppCompatImageView implements VlionBaseView {
    private static final String TAG = AdImgView.class.getName();
    private Context context;
    private int placeholderResId = 0;
    private AdImgListener adImgListener;
    private BaseData<Object> adData;
    private String apkName;
    /**
     * Only 4098 selects CENTER_CROP in loadImage. The default and any other value give FIT_CENTER.
     */
    private int scaleMode = 4097;
    private final ClickHelper clickHelper = new ClickHelper();

    /**
     * dispatchTouchEvent:触摸事件先交给 clickHelper 处理
     *
     * @param event 事件
     * @return true / false
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch is recorded before normal dispatch, so clickHelper has seen it before onClick
        // runs and calls replaceClickMacros on the click URLs.
        clickHelper.recordTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // The click listener and callback are dropped so no further events reach the host. adData
        // is kept.
        setOnClickListener(null);
        if (adImgListener != null) {
            adImgListener = null;
        }
    }

    public AdImgView(Context context) {
        super(context);
        this.context = context;

    }

    public AdImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

    }

    public AdImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

    }

    /**
     *
     * @param context 上下文
     * @param resId  占位图
     * @param apkName 应用名称
     */
    public AdImgView(Context context, int resId, String apkName) {
        this(context);
        this.context = context;

        this.placeholderResId = resId;
        this.apkName = apkName;

    }

    /**
     * 设置图片监听
     * @param adImgListener  adImgListener
     */
    public void setAdImgListener(AdImgListener adImgListener) {
        this.adImgListener = adImgListener;

    }

    /**
     * 应用下载名称
     * @param apkName apkName
     */
    public void setApkName(String apkName) {
        this.apkName = apkName;

    }

    /**
     * 设置广告数据
     * @param adData adData
     */
    public void setData(BaseData adData) {
        // This starts loading at once, and adData must be non-null because loadImage reads its
        // image URL. The listener and scale mode are read when the callback runs.
        this.adData = adData;
        loadImage();
    }

    /**
     * 设置缩放模式
     *
     * @param scaleMode 缩放类型
     */
    public void setImgScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;

    }

    public AdImgView(Context context, int placeholderResId) {
        this(context);
        this.context = context;
        this.placeholderResId = placeholderResId;

    }

    /**
     * 设置点击事件View
     */
    private void setupClickListener() {
        // The listener is installed only through loadImage, so the view has no click handling
        // before setData. Each load replaces the listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adImgListener != null) {
                    adImgListener.onImgClicked();
                }

                //点击监测
                List<String> clickList = adData.getClk_tracking();
                // Click tracking is sent before any navigation, and each URL goes through macro
                // replacement. dp_tracking and imp_tracking URLs are sent unchanged.
                if (clickList != null && adData.getClk_tracking().size() > 0) {
                    for (int i = 0; i < adData.getClk_tracking().size(); i++) {
                        ErrorReporter.sendTracking(clickHelper.replaceClickMacros(adData.getClk_tracking().get(i)));
                    }
                }
                String ldp = clickHelper.replaceClickMacros(adData.getLdp());
                // The deeplink is used only if at least one activity resolves it. Otherwise the
                // landing page path runs. dp_tracking is sent only when the deeplink is opened.
                if (adData != null && adData.getDeeplink() != null) {
                    if (canOpenDeeplink(context, adData.getDeeplink())) {
                        //dp监测
                        if (adData.getDp_tracking() != null && adData.getDp_tracking().size() > 0) {
                            for (int i = 0; i < adData.getDp_tracking().size(); i++) {
                                ErrorReporter.sendTracking(adData.getDp_tracking().get(i));
                            }
                        }
                        AdLog.openUri(context, adData.getDeeplink());
                    } else {
                        handleInteraction(ldp);
                    }
                } else {
                    handleInteraction(ldp);
                }
            }
        });

    }

    public void loadImage() {
        if (context == null) {
            return;
        }
        AdLog.debug(TAG, "loadImage");
        ErrorReporter.loadImage(adData.getImgurl(), new ImageLoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                AdLog.debug(TAG, "onSuccess");
                //成功
                if (scaleMode == 4098) {
                    setScaleType(ScaleType.CENTER_CROP);
                } else {
                    setScaleType(ScaleType.FIT_CENTER);
                }
                setImageBitmap(bitmap);
                if (adImgListener != null) {
                    adImgListener.onImgShowSuccess();
                }
                //曝光监测
                if (adData.getImp_tracking() != null && adData.getImp_tracking().size() > 0) {
                    for (int i = 0; i < adData.getImp_tracking().size(); i++) {
                        ErrorReporter.sendTracking(adData.getImp_tracking().get(i));
                    }
                }
            }

            @Override
            public void onFailure() {
                AdLog.debug(TAG, "onFail");
                // A resource id of 0 means no placeholder, and the view then keeps whatever it
                // showed before.
                if (placeholderResId != 0 && context != null) {
                    setImageDrawable(context.getResources().getDrawable(placeholderResId));
                }
                if (adImgListener != null) {
                    adImgListener.onImgShowFailed();
                }
            }
        });
        // This runs right after the load starts, whatever the load's outcome.
        setupClickListener();

    }

    private void handleInteraction(String ldp) {
        // Type 0 opens the landing page and type 1 starts a download. Any other type does nothing
        // after the tracking is sent.
        if (adData.getInteract_type() == 0) {
            // A "http" prefix also matches "https", so both go to the in-app web activity along
            // with "ftp". Any other scheme is handed to AdLog.openUri.
            if (!ldp.startsWith("http") && !ldp.startsWith("https") && !ldp.startsWith("ftp")) {
                AdLog.openUri(context, ldp);
            } else {
                context.startActivity(new Intent(context, EvviTraWebViewActivity.class).putExtra("ldp", ldp));
            }
        } else if (adData.getInteract_type() == 1) {
            ApkDownloader.startDownload(context, buildDownloadParams(ldp, adData));
        }
    }

    /**
     * Only conversion entries of type 5, 6 and 7 are kept. If a type appears more than once, the
     * last entry's URL wins.
     */
    private DownloadParams buildDownloadParams(String url, BaseData<Object> adData) {
        DownloadParams params = new DownloadParams();
        params.setUrl(url);
        // This is the field value, which stays null unless it was set by a constructor or
        // setApkName.
        params.setApkName(apkName);
        if (adData.getConv_tracking() != null) {
            for (int i = 0; i < adData.getConv_tracking().size(); i++) {
                if (adData.getConv_tracking().get(i).getTrack_type() == 6) {
                    params.setTrackType6Url(adData.getConv_tracking().get(i).getUrl());
                }
                if (adData.getConv_tracking().get(i).getTrack_type() == 7) {
                    params.setTrackType7Url(adData.getConv_tracking().get(i).getUrl());
                }
                if (adData.getConv_tracking().get(i).getTrack_type() == 5) {
                    params.setTrackType5Url(adData.getConv_tracking().get(i).getUrl());
                }
            }
        }
        return params;

    }

    public boolean canOpenDeeplink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This returns true when any activity can handle the URL.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
        // 如果有Activity应该为打开
        return !activities.isEmpty();

    }

}

package cn.evvitra.ad.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.evvitra.ad.report.track.TrackingReporter;
import cn.evvitra.ad.utils.AdLog;
import cn.evvitra.ad.utils.download.ApkDownloader;
import cn.evvitra.ad.utils.download.DownloadParams;

/**
 * H5 广告：页面加载完成即展示（上报展示监测），页面内的跳转即点击（上报点击监测，按交互类型打开落地页或下载）
 */
@SuppressLint("ViewConstructor")
public class ADWebView extends WebView {
    private final WebViewConfig config;
    private String apkName;
    private AdWebListener webListener;
    private int adWidth;
    private int adHeight;
    private boolean shown;

    public ADWebView(Context context, WebViewConfig config, String apkName) {
        this(context, config);
        this.apkName = apkName;
    }

    public ADWebView(Context context, WebViewConfig config) {
        super(context);
        this.config = config;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    public void setWebListener(AdWebListener webListener) {
        this.webListener = webListener;
    }

    /** An H5 ad has no video to scale. */
    public void setVideoScaleMode(int videoScaleMode) {
    }

    /** 广告的宽高：都大于 0 时按其比例占满宽度 */
    public void setAdSize(int width, int height) {
        this.adWidth = width;
        this.adHeight = height;
        requestLayout();
    }

    public void initClient() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!shown) {
                    shown = true;
                    TrackingReporter.report(null, config.getImpTracking());
                    if (webListener != null) {
                        webListener.onWebShow();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                TrackingReporter.report(null, config.getClkTracking());
                if (webListener != null) {
                    webListener.onWebClick();
                }
                if (config.getInteractType() == 1) {
                    DownloadParams params = new DownloadParams();
                    params.setUrl(url);
                    params.setApkName(apkName);
                    ApkDownloader.startDownload(getContext(), params);
                } else if (url.startsWith("http") || url.startsWith("ftp")) {
                    getContext().startActivity(new Intent(getContext(), EvviTraWebViewActivity.class).putExtra("ldp", url)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    AdLog.openUri(getContext(), url);
                }
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (adWidth > 0 && adHeight > 0 && getMeasuredWidth() > 0) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * adHeight / adWidth);
        }
    }

    public void onDestroy() {
        webListener = null;
        destroy();
    }
}

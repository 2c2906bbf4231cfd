package cn.evvitra.ad.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.evvitra.ad.R;
import cn.evvitra.ad.common.json.JsonParser;
import cn.evvitra.ad.core.ADManager;
import cn.evvitra.ad.game.inter.EvvitraBannerAdCallBack;
import cn.evvitra.ad.game.inter.EvvitraClickCallback;
import cn.evvitra.ad.game.inter.EvvitraGamePlayTimeCallback;
import cn.evvitra.ad.game.inter.EvvitraNativeAdCallBack;
import cn.evvitra.ad.game.inter.EvvitraRewardVideoAdCallBack;
import cn.evvitra.ad.game.inter.EvvitraSplashAdCallBack;
import cn.evvitra.ad.game.inter.EvvitraSpotAdCallBack;
import cn.evvitra.ad.game.javabean.GameAdJavaBean;
import cn.evvitra.ad.game.manager.banner.BannerAdManager;
import cn.evvitra.ad.game.manager.nativead.NativeAdManager;
import cn.evvitra.ad.game.manager.splash.SplashAdManager;
import cn.evvitra.ad.game.manager.spot.SpotAdManager;
import cn.evvitra.ad.game.manager.video.VideoAdManager;
import cn.evvitra.ad.utils.AdLog;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import show.vion.cn.vlion_ad_inter.banner.BannerViewListener;
import show.vion.cn.vlion_ad_inter.splash.SplashViewListener;
import show.vion.cn.vlion_ad_inter.spot.SpotViewListener;
import show.vion.cn.vlion_ad_inter.video.VideoViewListener;

/**
 * Hosts an H5 game in one of two web views, chosen once in onCreate by ADManager.isXWebview(). The
 * page asks for ads through the "EvvitraAndroid" bridge, and every ad outcome is reported back as
 * a call on the page's EVVITRA_JSSDK_EVENT object. The callback methods on this class serve the
 * non-auto-load managers. The auto-load path uses the inline listeners further down instead.
 */
public class EvvitraGameActivity extends Activity implements EvvitraBannerAdCallBack, EvvitraNativeAdCallBack, EvvitraRewardVideoAdCallBack, EvvitraSplashAdCallBack, EvvitraSpotAdCallBack {
    private RelativeLayout parentLayout;//父容器
    private WebView xWebView;//xwebview
    private EvvitraGameWebView webView;//systemwebview

    /////////////////banner
    private LinearLayout bannerTopLayout;
    private LinearLayout bannerBottomLayout;
    private LinearLayout bannerCoverLayout;
    private LinearLayout retryLayout;
    /////////////////splash
    private LinearLayout splashLayout;
    private boolean pageErrorOccurred;//是否加载失败
    //banner处理
    private BannerAdManager bannerAdManager;
    private LinearLayout functionLayout;
    //激励视频任务弹窗
    private MissionDialog missionDialog;
    //点击返回H5
    private EvvitraClickCallback clickCallback;
    private EvvitraGamePlayTimeCallback playTimeCallback;
    private View clickView;
    /**
     * The start page. Back navigation returns here, and banners are cleared whenever it finishes
     * loading again.
     */
    private String firstUrl = "";//初始链接地址
    /**
     * This value is replaced in onCreate by the urlString extra. Afterwards it holds the last
     * navigated or failed URL, which the refresh button reloads.
     */
    private String currentUrl = "http://203.0.113.7:8848/demo/gameSdk/demo.html";
    private ImageView refreshIcon;
    private ImageView closeIcon;
    //点击回调图层
    private EvvitraSlideView slideView;
    /////////////////////
    private boolean useXWebView = true;
    private String gameId;
    /////////////////////
    private long startTime;
    /**
     * 为 2 或 3 时用固定的广告参数替换页面下发的参数
     */
    private int sdkChannel = 1;
    /**
     * The mission info passed by the page on the last mission call. It is handed to the dialog
     * as-is.
     */
    private String missionData;
    public enum MissionState {
        Accomplished,
        AccomplishedFailed,
        Error
    }

    /**
     * Starts as Error, so native ad results open no dialog until the page calls a mission method.
     * Nothing in this class sets it back to Error. Every later native result therefore opens a
     * dialog for the most recent mission kind.
     */
    private MissionState missionState = MissionState.Error;

    /**
     * 激励视频广告激励验证
     */
    @Override
    public void onRewardVideoVerify() {
        dismissMissionDialog();
        sendEventToJs("onRewardVerify()");
        AdLog.log("EvvitraGameActivity", "onRewardVerify：adId=");
    }

    /**
     * 激励视频广告播放开始
     */
    @Override
    public void onRewardVideoPlayStart() {
        // Unlike dismissMissionDialog, this also drops the reference. A later dismiss call is then
        // a no-op until a new mission dialog is built.
        if (missionDialog != null && missionDialog.isShowing()) {
            missionDialog.dismiss();
            missionDialog = null;
        }
        sendEventToJs("onVideoPlayStart()");
        AdLog.log("EvvitraGameActivity", "onVideoPlayStart：adId=");
    }

    /**
     * 激励视频被点击
     */
    @Override
    public void onRewardVideoClicked() {
        sendEventToJs("onVideoClicked()");
        AdLog.log("EvvitraGameActivity", "onVideoClicked:adId=");
    }

    /**
     * 激励视频关闭回调
     */
    @Override
    public void onRewardVideoClosed() {
        dismissMissionDialog();
        sendEventToJs("onVideoClosed()");
        AdLog.log("EvvitraGameActivity", "onVideoClosed:adId=");
    }

    /**
     * 激励视频播放完成
     */
    @Override
    public void onRewardVideoFinish() {
        dismissMissionDialog();
        sendEventToJs("onVideoFinish()");
        AdLog.log("EvvitraGameActivity", "onVideoFinish：adId=");
    }

    /**
     * 激励视频加载完成
     */
    @Override
    public void onRewardVideoLoadVideo() {
        AdLog.log("EvvitraGameActivity", "onLoadVideo：adId=");
        sendEventToJs("onLoadVideo()");
    }

    /**
     * 激励视频播放出错
     */
    @Override
    public void onRewardVideoPlayFailed() {
        // A playback failure reaches the page as a verified reward followed by a close, in that
        // order. The page sees the same pair from the auto-load listener, so both paths must keep
        // this sequence.
        dismissMissionDialog();
        sendEventToJs("onRewardVerify()");
        sendEventToJs("onVideoClosed()");
        AdLog.log("EvvitraGameActivity", "onVideoPlayFailed:adId=");
    }

    /**
     * 激励视频请求失败
     */

    @Override
    public void onRewardVideoRequestFailed() {
        AdLog.log("EvvitraGameActivity", "RequestFailed：adId=");
        sendEventToJs("onRequestFailed()");
    }

    @Override
    public void onRewardVideoInstalled() {
        //对于视频没有安装的回调
    }
    //对于banner暂时没有下载的回调

    /**
     * banner 点击回调
     */
    @Override
    public void onBannerClicked() {
        AdLog.log("EvvitraGameActivity", "onBannerClicked: ");
        sendEventToJs("onBannerClicked()");
    }

    @Override
    public void onBannerInstalled() {
        //暂不回调
    }

    @Override
    public void onBannerShowFailed() {
        AdLog.log("EvvitraGameActivity", "onBannerShowFailed: adId:");
        sendEventToJs("onBannerShowFailed()");
    }

    @Override
    public void onBannerShowSuccess() {
        AdLog.log("EvvitraGameActivity", "onBannerShowSuccess: adId:");
        sendEventToJs("onBannerShowSuccess()");
    }

    @Override
    public void onSplashClicked() {
        AdLog.log("EvvitraGameActivity", "onSplashClicked:");
        sendEventToJs("onSplashClicked()");
    }

    /**
     * 关闭开屏
     */
    @Override
    public void onSplashClosed() {
        AdLog.log("EvvitraGameActivity", "onSplashClosed:");
        sendEventToJs("onSplashClosed()");
    }

    /**
     * 下载
     */
    @Override
    public void onSplashInstalled() {
        AdLog.log("EvvitraGameActivity", "onSplashInstalled:");
        sendEventToJs("onSplashInstalled()");
    }

    /**
     * 请求失败
     */
    @Override
    public void onSplashRequestFailed() {
        AdLog.log("EvvitraGameActivity", "onSplashRequestFailed:");
        sendEventToJs("onSplashRequestFailed()");
    }

    /**
     * 请求成功
     */
    @Override
    public void onSplashRequestSuccess(View view) {
        AdLog.log("EvvitraGameActivity", "onSplashRequestSuccess:");
        sendEventToJs("onSplashRequestSuccess()");
        if (splashLayout != null && view != null) {
            splashLayout.setVisibility(View.VISIBLE);
            splashLayout.removeAllViews();
            splashLayout.addView(view);
        }
    }

    @Override
    public void onSplashShowSuccess() {
        AdLog.log("EvvitraGameActivity", "onSplashShowSuccess:");
        sendEventToJs("onSplashShowSuccess()");
    }

    @Override
    public void onSplashToActivity() {
        AdLog.log("EvvitraGameActivity", "onSplashToActivity:");
        sendEventToJs("onSplashToActivity()");
        if (splashLayout != null) {
            splashLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSpotClicked() {
        AdLog.log("EvvitraGameActivity", "onSpotClicked: adId:");
        sendEventToJs("onSpotClicked()");
    }

    @Override
    public void onSpotClosed() {
        AdLog.log("EvvitraGameActivity", "onSpotClosed: adId:");
        sendEventToJs("onSpotClosed()");
    }

    @Override
    public void onSpotInstalled() {
        //暂不回调
    }

    @Override
    public void onSpotShowFailed() {
        AdLog.log("EvvitraGameActivity", "onShowFailed: adId:");
        sendEventToJs("onSpotShowFailed()");
    }

    @Override
    public void onSpotShowSuccess() {
        AdLog.log("EvvitraGameActivity", "onShowSuccess: adId:");
        sendEventToJs("onSpotShowSuccess()");
    }

    @Override
    public void onNativeClicked() {
        AdLog.log("EvvitraGameActivity", "onNativeClicked:");
        sendEventToJs("onNativeClicked()");
    }

    @Override
    public void onNativeClosed() {
        AdLog.log("EvvitraGameActivity", "onNativeClosed:");
        sendEventToJs("onNativeClosed()");
    }

    @Override
    public void onNativeInstalled() {
        AdLog.log("EvvitraGameActivity", "onNativeInstalled:");
        sendEventToJs("onNativeInstalled()");
    }

    @Override
    public void onNativeRequestFailed() {
        AdLog.log("EvvitraGameActivity", "onNativeRequestFailed: ");
        sendEventToJs("onNativeRequestFailed()");
        // Without a view, the dialog is still shown so the player can continue. It just has no ad
        // inside it.
        if (missionState == MissionState.Accomplished) {
            showMissionAccomplished(null);
        } else if (missionState == MissionState.AccomplishedFailed) {
            showMissionFailed(null);
        }
    }

    @Override
    public void onNativeRequestSuccess(View view) {
        AdLog.log("EvvitraGameActivity", "onNativeRequestSuccess: ");
        sendEventToJs("onNativeRequestSuccess()");
        if (missionState == MissionState.Accomplished) {
            showMissionAccomplished(view);
        } else if (missionState == MissionState.AccomplishedFailed) {
            showMissionFailed(view);
        }
    }

    @Override
    public void onNativeShowFailed() {
        AdLog.log("EvvitraGameActivity", "onNativeShowFailed:");
        sendEventToJs("onNativeShowFailed()");
        if (missionState == MissionState.Accomplished) {
            showMissionAccomplished(null);
        } else if (missionState == MissionState.AccomplishedFailed) {
            showMissionFailed(null);
        }
    }

    @Override
    public void onNativeShowSuccess() {
        AdLog.log("EvvitraGameActivity", "onNativeShowSuccess:");
        sendEventToJs("onNativeShowSuccess()");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evvitra_game);
        parentLayout = findViewById(R.id.evvitra_parent);
        webView = findViewById(R.id.evvitra_wb);
        xWebView = findViewById(R.id.evvitra_xwb);
        //banner广告
        bannerTopLayout = findViewById(R.id.evvitra_banner_top);
        bannerBottomLayout = findViewById(R.id.evvitra_banner_bottom);
        bannerCoverLayout = findViewById(R.id.evvitra_banner_cover);
        //加载失败
        retryLayout = findViewById(R.id.evvitra_retry);
        //插播广告
        splashLayout = findViewById(R.id.evvitra_splash_view);
        functionLayout = findViewById(R.id.evvitra_ll_function);
        //点击回调图层
        slideView = findViewById(R.id.vsv_show);
        //重新加载
        refreshIcon = findViewById(R.id.evvitra_iv_refresh);
        //关闭按钮
        closeIcon = findViewById(R.id.evvitra_iv_closed);
        // The start page comes from the urlString extra. firstUrl keeps it as the target for back
        // navigation and for banner clearing.
        currentUrl = getIntent().getStringExtra("urlString");
        AdLog.log("EvvitraGameActivity", "gameUrl:" + currentUrl);
        firstUrl = currentUrl;
        // Only the chosen web view is made visible and wired up. The other stays hidden for the
        // life of the activity.
        useXWebView = ADManager.getInstance().isXWebview();
        if (useXWebView) {
            xWebView.setVisibility(View.VISIBLE);
            configWebSettings(xWebView);
            xWebView.setWebViewClient(new XWebViewClient());
            xWebView.setWebChromeClient(new XWebChromeClient());
            // The bridge name "EvvitraAndroid" is the object the page's script calls. Both web
            // views must register the same name.
            xWebView.addJavascriptInterface(new EvvitraJavaScriptinterface(this), "EvvitraAndroid");
            xWebView.loadUrl(currentUrl);
        } else {
            webView.setVisibility(View.VISIBLE);
            configWebSettings(webView);
            webView.setWebViewClient(new SystemWebViewClient());
            webView.setWebChromeClient(new SystemChromeClient());
            webView.addJavascriptInterface(new EvvitraJavaScriptinterface(this), "EvvitraAndroid");
            webView.loadUrl(currentUrl);
        }
        //点击H5接口
        clickView = ADManager.getInstance().getClickView();
        clickCallback = ADManager.getInstance().getEvvitraClickCallback();
        //游玩时长统计
        startTime = System.currentTimeMillis();
        playTimeCallback = ADManager.getInstance().getEvvitraGamePlayTimeCallback();
        gameId = getIntent().getStringExtra("gameId");
        //返回H5清单相关代码
        AdLog.log("EvvitraGameActivity", "null == evvitraClickCallback=clickView=" + (clickView == null));
        // The click view is attached hidden. It is shown later by code outside this activity.
        if (null != clickView) {
            clickView.setVisibility(View.INVISIBLE);
            slideView.addView(clickView);
        }
        AdLog.log("EvvitraGameActivity", "null == evvitraClickCallback=" + (clickCallback == null));
        if (useXWebView) {
            //具体的添加
            refreshIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != xWebView) {
                        xWebView.loadUrl(currentUrl);
                    }
                }
            });

        } else {
            //具体的添加
            if (clickCallback != null) {
                slideView.setEvvitraClickCallback(clickCallback);
                webView.bindClickCallback(clickCallback, slideView);
            }
            refreshIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != webView) {
                        webView.loadUrl(currentUrl);
                    }
                }
            });
        }

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The splash manager that receives onResume is the one chosen by the same isAutoLoad flag
        // used when the splash was requested.
        if (EvvitraSplashManager.init().isAutoLoad()) {
            SplashAdManager.getInstance().onResume();
        } else {
            EvvitraSplashManager.init().onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Play time is whole seconds, truncated. For example, 125 400 ms elapsed reports 125. It
        // is reported before any view is torn down.
        if (null != playTimeCallback) {
            int gamePlayTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
            playTimeCallback.gamePlayTimeCallback(gameId, gamePlayTime);
        }
        if (null != clickCallback) {
            clickCallback.onGameClosed();
        }
        // From here on parentLayout is null, so sendEventToJs and every bridge entry point become
        // no-ops during teardown.
        if (parentLayout != null) {
            parentLayout.removeAllViews();
            parentLayout = null;
        }
        if (slideView != null) {
            slideView.removeAllViews();
            slideView = null;
        }
        dismissMissionDialog();
        if (clickView != null) {
            clickView = null;
        }
        //////////////////////xwebview
        if (useXWebView) {
            if (xWebView != null) {
                xWebView.setVisibility(View.GONE);
                // The web view is detached from its parent before it is stopped and destroyed.
                ViewGroup viewGroup = (ViewGroup) xWebView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(xWebView);
                }
                xWebView.stopLoading();
                xWebView.getSettings().setJavaScriptEnabled(false);
                xWebView.clearHistory();
                xWebView.clearCache(true);
                // A blank document replaces the game page before destroy. On JELLY_BEAN_MR2 and
                // later, about:blank is loaded as well; older versions use clearView.
                xWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    xWebView.loadUrl("about:blank");
                } else {
                    xWebView.clearView();
                }
                xWebView.freeMemory();
                xWebView.removeAllViews();
                // A throw from destroy is swallowed. The field is cleared only when destroy
                // returns normally.
                try {
                    xWebView.destroy();
                    xWebView = null;
                } catch (Throwable ex) {

                }
            }
        } else {
            if (webView != null) {
                webView.setVisibility(View.GONE);
                ViewGroup viewGroup = (ViewGroup) webView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(webView);
                }
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearCache(true);
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webView.loadUrl("about:blank");
                } else {
                    webView.clearView();
                }
                webView.freeMemory();
                webView.removeAllViews();
                try {
                    webView.destroy();
                    webView = null;
                } catch (Throwable ex) {

                }
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (useXWebView) {
                if (xWebView.canGoBack()) {
                    // Returning false without calling super keeps the activity open. The back key
                    // leaves the game only once there is no history left.
                    goBackXWebView();
                    return false;
                }
            } else {
                if (webView.canGoBack()) {
                    goBackWebView();
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * js 交互 回调接口
     * **************************************************************************/
    public class EvvitraJavaScriptinterface {
        Context context;

        public EvvitraJavaScriptinterface(Context context) {

        }

        /**
         * 插屏广告
         */
        @JavascriptInterface
        public void evvitraSpotShow(String adJson) {
            AdLog.log("EvvitraGameActivity", "evvitraSpotShow:" + adJson);
            if (parentLayout != null) {
                parentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        showFunctionLayout();
                        GameAdJavaBean gameAdJavaBean = parseGameAdBean(adJson);
                        // For channel 2 or 3, fixed tag id, app id and vsdk values overwrite
                        // whatever the page sent. For channel 1, the page's values are used
                        // unchanged.
                        if (sdkChannel == 2) {
                            gameAdJavaBean.setTagid("SPOT_TAG_ID_PLACEHOLDER");
                            gameAdJavaBean.setAppid("APP_ID_PLACEHOLDER");
                            gameAdJavaBean.setVsdk("17");
                        } else if (sdkChannel == 3) {
                            gameAdJavaBean.setTagid("");
                            gameAdJavaBean.setAppid("");
                            gameAdJavaBean.setVsdk("18");
                        }
                        // Auto-load uses showSpot with an inline listener. Otherwise
                        // EvvitraSpotManager loads the ad and reports through this activity's
                        // onSpot* methods.
                        if (EvvitraSpotManager.init().isAutoLoad()) {
                            showSpot(gameAdJavaBean);
                        } else {
                            EvvitraSpotManager.init().LoadAd(EvvitraGameActivity.this, parentLayout, gameAdJavaBean.getTagid());
                            EvvitraSpotManager.init().setExposureCallBack(EvvitraGameActivity.this);
                        }
                    }
                });
            }
        }

        /**
         * banner 广告
         */
        @JavascriptInterface
        public void evvitraBannerShow(String adJson, boolean isCover, boolean isTop) {
            AdLog.log("EvvitraGameActivity", "evvitraBannerShow:" + adJson + "isCover=" + isCover + "isTop=" + isTop);
            if (parentLayout != null) {
                parentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        showFunctionLayout();
                        ViewGroup bannerViewGroup = null;
                        // A cover banner is placed in the cover layout, pinned to the top or
                        // bottom of the RelativeLayout over the game. A non-cover banner goes into
                        // the separate top or bottom LinearLayout slot. Each case needs the params
                        // type of its own parent.
                        if (isCover) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            if (isTop) {
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                if (bannerCoverLayout != null) {
                                    bannerCoverLayout.removeAllViews();
                                    bannerCoverLayout.setLayoutParams(layoutParams);
                                }
                            } else {
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                if (bannerCoverLayout != null) {
                                    bannerCoverLayout.removeAllViews();
                                    bannerCoverLayout.setLayoutParams(layoutParams);
                                }
                            }
                            bannerViewGroup = bannerCoverLayout;
                        } else {
                            if (isTop) {
                                if (bannerTopLayout != null) {
                                    bannerTopLayout.removeAllViews();
                                    bannerViewGroup = bannerTopLayout;
                                }
                            } else {
                                if (bannerBottomLayout != null) {
                                    bannerBottomLayout.removeAllViews();
                                    bannerViewGroup = bannerBottomLayout;
                                }
                            }
                            //设置布局属性
                            if (bannerViewGroup != null) {
                                bannerViewGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            }
                        }
                        // Stops here if the chosen slot is absent, so no banner is loaded.
                        if (bannerViewGroup == null) {
                            return;
                        }
                        bannerViewGroup.removeAllViews();
                        AdLog.log("EvvitraGameActivity", "bannerViewGroup高度：" + bannerTopLayout.getHeight() + "宽度：" + bannerTopLayout.getWidth());
                        GameAdJavaBean gameAdJavaBean = parseGameAdBean(adJson);
                        if (sdkChannel == 2) {
                            gameAdJavaBean.setTagid("BANNER_TAG_ID_PLACEHOLDER");
                            gameAdJavaBean.setAppid("APP_ID_PLACEHOLDER");
                            gameAdJavaBean.setVsdk("17");
                        } else if (sdkChannel == 3) {
                            gameAdJavaBean.setTagid("");
                            gameAdJavaBean.setAppid("");
                            gameAdJavaBean.setVsdk("18");
                        }
                        if (EvvitraBannerManager.init().isAutoLoad()) {
                            loadBanner(gameAdJavaBean, bannerViewGroup);
                        } else {
                            EvvitraBannerManager.init().LoadAd(EvvitraGameActivity.this, bannerViewGroup, gameAdJavaBean.getTagid());
                            EvvitraBannerManager.init().setExposureCallBack(EvvitraGameActivity.this);
                        }
                    }
                });
            }
        }

        /**
         * 开屏 广告
         */
        @JavascriptInterface
        public void evvitraGamePlaySplashShow(String adJson) {
            AdLog.log("EvvitraGameActivity", "evvitraGamePlaySplashShow:" + adJson);
            if (parentLayout != null) {
                parentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        showFunctionLayout();
                        // An empty ad JSON leaves the function layout shown and does nothing else.
                        // No event reaches the page.
                        if (TextUtils.isEmpty(adJson)) {
                            return;
                        }
                        // The click overlay view is hidden while a splash is requested, so it
                        // cannot sit over the ad.
                        if (null != clickView) {
                            clickView.setVisibility(View.INVISIBLE);
                        }
                        GameAdJavaBean gameAdJavaBean = parseGameAdBean(adJson);
                        if (sdkChannel == 2) {
                            gameAdJavaBean.setTagid("SPLASH_TAG_ID_PLACEHOLDER");
                            gameAdJavaBean.setAppid("APP_ID_PLACEHOLDER");
                            gameAdJavaBean.setVsdk("17");
                        } else if (sdkChannel == 3) {
                            gameAdJavaBean.setTagid("");
                            gameAdJavaBean.setAppid("");
                            gameAdJavaBean.setVsdk("18");
                        }
                        if (EvvitraSplashManager.init().isAutoLoad()) {
                            AdLog.log("EvvitraGameActivity", "isAutoLoad:" + EvvitraSplashManager.init().isAutoLoad());
                            showSplash(gameAdJavaBean);
                        } else {
                            AdLog.log("EvvitraGameActivity", "LoadAd:" + gameAdJavaBean.getTagid());
                            EvvitraSplashManager.init().setExposureCallBack(EvvitraGameActivity.this);
                            EvvitraSplashManager.init().LoadAd(EvvitraGameActivity.this, gameAdJavaBean.getTagid());
                        }
                    }
                });
            }
        }

        /**
         * 关卡通过 广告 获取奖励
         */
        @JavascriptInterface
        public void evvitraMissionAccomplishedShow(String adJson, String missionInfo) {
            AdLog.log("EvvitraGameActivity", "evvitraMissionAccomplishedShow:" + adJson + "+++" + missionInfo);
            // missionData and missionState are written here on the bridge thread, before the post.
            // The native callbacks and dialogs read them later on the main thread.
            missionData = "";
            missionData = missionInfo;
            missionState = MissionState.Accomplished;
            if (parentLayout != null) {
                parentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        showFunctionLayout();
                        // The retry layout stays visible until showMissionDialogView hides it.
                        // That happens only once a dialog is actually shown.
                        retryLayout.setVisibility(View.VISIBLE);
                        // An empty ad JSON skips the request entirely. The page gets the same
                        // failure event a real request would give, and the dialog opens without an
                        // ad.
                        if (TextUtils.isEmpty(adJson)) {
                            sendEventToJs("onNativeRequestFailed()");
                            showMissionAccomplished(null);
                            return;
                        }
                        GameAdJavaBean gameAdJavaBean = parseGameAdBean(adJson);
                        if (sdkChannel == 2) {
                            gameAdJavaBean.setTagid("NATIVE_TAG_ID_PLACEHOLDER");
                            gameAdJavaBean.setAppid("APP_ID_PLACEHOLDER");
                            gameAdJavaBean.setVsdk("17");
                        } else if (sdkChannel == 3) {
                            gameAdJavaBean.setTagid("NATIVE_TAG_ID_PLACEHOLDER_2");
                            gameAdJavaBean.setAppid("APP_ID_PLACEHOLDER_2");
                            gameAdJavaBean.setVsdk("18");
                        }
                        if (EvvitraNativeManager.init().isAutoLoad()) {
                            showNative(gameAdJavaBean);
                        } else {
                            EvvitraNativeManager.init().setExposureCallBack(EvvitraGameActivity.this);
                            EvvitraNativeManager.init().LoadAd(EvvitraGameActivity.this, gameAdJavaBean.getTagid());
                        }
                    }
                });
            }
        }

        /**
         * 关卡失败 广告 获取奖励
         */
        @JavascriptInterface
        public void evvitraMissionFailedShow(String adJson, String missionInfo) {
            AdLog.log("EvvitraGameActivity", "evvitraMissionFailedShow:" + adJson + "+++" + missionInfo);
            missionData = "";
            missionData = missionInfo;
            missionState = MissionState.AccomplishedFailed;
            if (parentLayout != null) {
                parentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        showFunctionLayout();
                        retryLayout.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(adJson)) {
                            sendEventToJs("onNativeRequestFailed()");
                            showMissionFailed(null);
                            return;
                        }
                        GameAdJavaBean gameAdJavaBean = parseGameAdBean(adJson);
                        if (sdkChannel == 2) {
                            gameAdJavaBean.setTagid("NATIVE_TAG_ID_PLACEHOLDER");
                            gameAdJavaBean.setAppid("APP_ID_PLACEHOLDER");
                            gameAdJavaBean.setVsdk("17");
                        } else if (sdkChannel == 3) {
                            gameAdJavaBean.setTagid("NATIVE_TAG_ID_PLACEHOLDER_2");
                            gameAdJavaBean.setAppid("APP_ID_PLACEHOLDER_2");
                            gameAdJavaBean.setVsdk("18");
                        }
                        if (EvvitraNativeManager.init().isAutoLoad()) {
                            showNative(gameAdJavaBean);
                        } else {
                            EvvitraNativeManager.init().setExposureCallBack(EvvitraGameActivity.this);
                            EvvitraNativeManager.init().LoadAd(EvvitraGameActivity.this, gameAdJavaBean.getTagid());
                        }
                    }
                });
            }
        }

        /**
         * 激励视频
         */
        @JavascriptInterface
        public void evvitraRewardVideoLoading(String adJson) {
            AdLog.log("EvvitraGameActivity", "evvitraRewardVideoLoading:" + adJson);
            if (parentLayout != null) {
                parentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        showFunctionLayout();
                        GameAdJavaBean gameAdJavaBean = parseGameAdBean(adJson);
                        if (sdkChannel == 2) {
                            gameAdJavaBean.setTagid("VIDEO_TAG_ID_PLACEHOLDER");
                            gameAdJavaBean.setAppid("APP_ID_PLACEHOLDER");
                            gameAdJavaBean.setVsdk("17");
                        } else if (sdkChannel == 3) {
                            gameAdJavaBean.setTagid("VIDEO_TAG_ID_PLACEHOLDER_2");
                            gameAdJavaBean.setAppid("APP_ID_PLACEHOLDER_2");
                            gameAdJavaBean.setVsdk("18");
                            gameAdJavaBean.setVsdk("18");
                        }
                        // This "loading" entry only fetches the video. evvitraRewardVideoShow
                        // displays it later.
                        if (EvvitraRewardVideoManager.init().isAutoLoad()) {
                            showVideo(gameAdJavaBean);
                        } else {
                            EvvitraRewardVideoManager.init().setExposureCallBack(EvvitraGameActivity.this);
                            EvvitraRewardVideoManager.init().LoadAd(EvvitraGameActivity.this, gameAdJavaBean.getTagid());
                        }
                    }
                });
            }
        }

        /**
         * 激励视频
         */
        @JavascriptInterface
        public void evvitraRewardVideoShow(String adJson) {
            AdLog.log("EvvitraGameActivity", "evvitraRewardVideoShow:" + adJson);
            if (parentLayout != null) {
                parentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        showFunctionLayout();
                        GameAdJavaBean gameAdJavaBean = parseGameAdBean(adJson);
                        if (sdkChannel == 2) {
                            gameAdJavaBean.setTagid("VIDEO_TAG_ID_PLACEHOLDER");
                            gameAdJavaBean.setAppid("APP_ID_PLACEHOLDER");
                            gameAdJavaBean.setVsdk("17");
                        } else if (sdkChannel == 3) {
                            gameAdJavaBean.setTagid("VIDEO_TAG_ID_PLACEHOLDER_2");
                            gameAdJavaBean.setAppid("APP_ID_PLACEHOLDER_2");
                            gameAdJavaBean.setVsdk("18");
                        }
                        if (EvvitraRewardVideoManager.init().isAutoLoad()) {
                            // Shows only if a video has already loaded. If it has not, nothing is
                            // shown and no event is sent to the page.
                            showVideoIfReady(gameAdJavaBean);
                        } else {
                            EvvitraRewardVideoManager.init().showAd(EvvitraGameActivity.this, gameAdJavaBean.getTagid());
                        }
                    }
                });
            }
        }

        /**
         * 获取当前sdk的版本号
         */
        @JavascriptInterface
        public String evvitraSdkVersion() {
            String versionName = "9.7.5";
            AdLog.log("EvvitraGameActivity", "getVersionName:" + versionName);
            // Prefixed with "1_", so the page receives "1_9.7.5".
            return "1" + "_" + versionName;
        }

    }

    /**
     * 激励视频
     */
    private void showVideo(GameAdJavaBean gameAdJavaBean) {
        AdLog.log("EvvitraGameActivity", "getVideo:");
        // When the test flag is set, the tag id is blanked before loading, so the request goes out
        // without one.
        if (ADManager.getInstance().isTestLoadFailed()) {
            gameAdJavaBean.setTagid("");
        }
        // Any earlier video is released first, so only one video load is active at a time.
        VideoAdManager.getInstance().release();
        VideoAdManager.getInstance().setSize(1080, 1920);
        VideoAdManager.getInstance().load(this, gameAdJavaBean, new VideoViewListener() {
            @Override
            public void onVideoPlayFailed(String adId, int code, String msg) {
                //播放失败
                dismissMissionDialog();
                sendEventToJs("onRewardVerify()");
                sendEventToJs("onVideoClosed()");
                AdLog.log("EvvitraGameActivity", "onVideoPlayFailed:adId=" + adId + "code=" + code + "msg=" + msg);
            }

            @Override
            public void onRewardVerify(String adId) {
                dismissMissionDialog();
                sendEventToJs("onRewardVerify()");
                AdLog.log("EvvitraGameActivity", "onRewardVerify：adId=" + adId);
            }

            /**
             * 激励视频播放开始
             */
            @Override
            public void onVideoPlayStart(String adId) {
                sendEventToJs("onVideoPlayStart()");
                AdLog.log("EvvitraGameActivity", "onVideoPlayStart：adId=" + adId);
            }

            /**
             * 激励视频关闭回调
             */
            @Override
            public void onVideoClosed(String adId) {
                dismissMissionDialog();
                sendEventToJs("onVideoClosed()");
                AdLog.log("EvvitraGameActivity", "onVideoClosed:adId=" + adId);
            }

            /**
             * 激励视频播放完成
             */
            @Override
            public void onVideoFinish(String adId) {
                dismissMissionDialog();
                sendEventToJs("onVideoFinish()");
                AdLog.log("EvvitraGameActivity", "onVideoFinish：adId=" + adId);
            }

            /**
             * 激励视频加载完成
             */
            @Override
            public void onLoadVideo(String adId) {
                AdLog.log("EvvitraGameActivity", "onLoadVideo：adId=" + adId + "+++" + VideoAdManager.getInstance().isReady());
                sendEventToJs("onLoadVideo()");
            }

            /**
             * 激励视频被点击
             */
            @Override
            public void onVideoClicked(String adId) {
                sendEventToJs("onVideoClicked()");
                AdLog.log("EvvitraGameActivity", "onVideoClicked:adId=" + adId);
            }

            @Override
            public void onRequestFailed(String adId, int code, String errorMsg) {
                dismissMissionDialog();
                sendEventToJs("onRequestFailed()");
                AdLog.log("EvvitraGameActivity", "onVideoRequestFailed：adId=" + adId + "code=" + code + "errorMsg=" + errorMsg);
            }
        });
    }

    /**
     * Unlike showVideo, this neither releases nor loads anything; it only shows a video that is
     * already loaded.
     */
    private void showVideoIfReady(GameAdJavaBean gameAdJavaBean) {
        AdLog.log("EvvitraGameActivity", "getVideoShow:" + VideoAdManager.getInstance().isReady());
        if (VideoAdManager.getInstance().isReady()) {
            VideoAdManager.getInstance().show();
        }
    }

    private void showSpot(GameAdJavaBean gameAdJavaBean) {
        AdLog.log("EvvitraGameActivity", "getSpot:");
        if (ADManager.getInstance().isTestLoadFailed()) {
            gameAdJavaBean.setTagid("");
        }
        // The spot ad is placed in parentLayout at 600x600.
        SpotAdManager.getInstance().setContainer(parentLayout).setSize(600, 600).load(this, gameAdJavaBean, new SpotViewListener() {
            @Override
            public void onSpotClosed(String adId) {
                AdLog.log("EvvitraGameActivity", "SpotonSpotClosed: adId:" + adId);
                sendEventToJs("onSpotClosed()");
            }

            @Override
            public void onSpotClicked(String adId) {
                AdLog.log("EvvitraGameActivity", "SpotonSpotClicked: adId:" + adId);
                sendEventToJs("onSpotClicked()");
            }

            @Override
            public void onRequestSuccess(String adId, int eCode, int requestFailedList, int extra) {
                AdLog.log("EvvitraGameActivity", "SpotonRequestSuccess: adId:" + adId + "," + eCode + "," + requestFailedList);
                sendEventToJs("onSpotRequestSuccess()");
            }

            @Override
            public void onRequestFailed(String adId, int code, String errorMsg) {
                AdLog.log("EvvitraGameActivity", "SpotonRequestFailed: adId:" + adId + "," + code + "," + errorMsg);
                // A request failure reaches the page under the show-failed name. The page never
                // receives a separate spot request-failed event.
                sendEventToJs("onSpotShowFailed()");
            }

            @Override
            public void onShowSuccess(String adId) {
                AdLog.log("EvvitraGameActivity", "SpotonShowSuccess: adId:" + adId);
                sendEventToJs("onSpotShowSuccess()");
            }

            @Override
            public void onShowFailed(String adId, int code, String errorMsg) {
                AdLog.log("EvvitraGameActivity", "SpotonShowFailed: adId:" + adId + "," + code + "," + errorMsg);
                sendEventToJs("onSpotShowFailed()");
            }
        });
    }


    /**
     * 显示banner
     */

    private void loadBanner(GameAdJavaBean gameAdJavaBean, ViewGroup bannerViewGroup) {
        AdLog.log("EvvitraGameActivity", "getBanner:");
        if (ADManager.getInstance().isTestLoadFailed()) {
            gameAdJavaBean.setTagid("");
        }
        // The previous banner is released before a new one replaces the reference. Without this,
        // the old banner is left loaded.
        if (bannerAdManager != null) {
            bannerAdManager.release();
        }
        // The banner is requested at 600x150 into the chosen slot.
        bannerAdManager = BannerAdManager.create().setSize(600, 150).setContainer(bannerViewGroup).load(this, gameAdJavaBean, new BannerViewListener() {
            @Override
            public void onShowSuccess(String adId) {
                AdLog.log("EvvitraGameActivity", "BanneronShowSuccess: adId:" + adId);
                sendEventToJs("onBannerShowSuccess()");
            }

            @Override
            public void onShowFailed(String adId, int code, String errorMsg) {
                AdLog.log("EvvitraGameActivity", "BanneronShowFailed: adId:" + adId + "," + code + "," + errorMsg);
                sendEventToJs("onBannerShowFailed()");
            }

            @Override
            public void onBannerClicked(String adId) {
                AdLog.log("EvvitraGameActivity", "BanneronBannerClicked: adId:" + adId);
                sendEventToJs("onBannerClicked()");
            }

            @Override
            public void onBannerClose(String adId) {
                AdLog.log("EvvitraGameActivity", "BanneronBannerClose: adId:" + adId);
                sendEventToJs("onBannerClose()");
            }

            @Override
            public void onRequestSuccess(String adId, int eCode, int requestFailedList) {
                AdLog.log("EvvitraGameActivity", "BanneronRequestSuccess: adId:" + adId + "," + eCode + "," + requestFailedList);
                sendEventToJs("onBannerRequestSuccess()");
            }

            @Override
            public void onExposure(String adId) {
                AdLog.log("EvvitraGameActivity", "BanneronExposure: adId:" + adId);
                sendEventToJs("onBannerExposure()");
            }

            @Override
            public void onRequestFailed(String adId, int code, String errorMsg) {
                AdLog.log("EvvitraGameActivity", "BanneronRequestFailed: adId:" + adId + "," + code + " : " + errorMsg);
                // Request failures are reported as onBannerShowFailed. The page sees one failure
                // event for both stages.
                sendEventToJs("onBannerShowFailed()");
            }
        });
    }

    /**
     * 显示原生广告
     */
    private void showNative(GameAdJavaBean gameAdJavaBean) {
        AdLog.log("EvvitraGameActivity", "getNativeShow:");
        if (ADManager.getInstance().isTestLoadFailed()) {
            gameAdJavaBean.setTagid("");
        }
        // Releases the previous native ad before loading a new one into the shared manager.
        NativeAdManager.getInstance().release();
        NativeAdManager.getInstance().setSize(640, 320).load(this, gameAdJavaBean, new EvvitraNativeAdCallBack() {
            @Override
            public void onNativeClicked() {
                AdLog.log("EvvitraGameActivity", "onNativeClicked:");
                sendEventToJs("onNativeClicked()");
            }

            @Override
            public void onNativeClosed() {
                AdLog.log("EvvitraGameActivity", "onNativeClosed:");
                sendEventToJs("onNativeClosed()");
            }

            @Override
            public void onNativeInstalled() {
                AdLog.log("EvvitraGameActivity", "onNativeInstalled:");
                sendEventToJs("onNativeInstalled()");
            }

            @Override
            public void onNativeRequestFailed() {
                AdLog.log("EvvitraGameActivity", "onNativeRequestFailed: ");
                sendEventToJs("onNativeRequestFailed()");
                if (missionState == MissionState.Accomplished) {
                    showMissionAccomplished(null);
                } else if (missionState == MissionState.AccomplishedFailed) {
                    showMissionFailed(null);
                }
            }

            @Override
            public void onNativeRequestSuccess(View view) {
                AdLog.log("EvvitraGameActivity", "onNativeRequestSuccess: ");
                sendEventToJs("onNativeRequestSuccess()");
                if (missionState == MissionState.Accomplished) {
                    showMissionAccomplished(view);
                } else if (missionState == MissionState.AccomplishedFailed) {
                    showMissionFailed(view);
                }
            }

            @Override
            public void onNativeShowFailed() {
                AdLog.log("EvvitraGameActivity", "onNativeShowFailed:");
                sendEventToJs("onNativeShowFailed()");
                if (missionState == MissionState.Accomplished) {
                    showMissionAccomplished(null);
                } else if (missionState == MissionState.AccomplishedFailed) {
                    showMissionFailed(null);
                }
            }

            @Override
            public void onNativeShowSuccess() {
                AdLog.log("EvvitraGameActivity", "onNativeShowSuccess:");
                sendEventToJs("onNativeShowSuccess()");
            }
        });
    }

    /**
     * 显示开屏
     */
    private void showSplash(GameAdJavaBean gameAdJavaBean) {
        AdLog.log("EvvitraGameActivity", "getSplashShow:");
        if (ADManager.getInstance().isTestLoadFailed()) {
            gameAdJavaBean.setTagid("");
        }
        // The previous splash is released and the container cleared, so only one splash ad is ever
        // in splashLayout.
        SplashAdManager.getInstance().release();
        if (null != splashLayout) {
            splashLayout.removeAllViews();
            splashLayout.setVisibility(View.VISIBLE);
        }
        // Auto close is off, so the splash stays until the listener's close or failure callback
        // hides it.
        SplashAdManager.getInstance().setAutoClose(false);
        SplashAdManager.getInstance().setContainer(splashLayout);
        SplashAdManager.getInstance().load(EvvitraGameActivity.this, gameAdJavaBean, new SplashViewListener() {
            @Override
            public void onSplashClosed(String adId) {
                AdLog.log("EvvitraGameActivity", "onSplashClosed:");
                // The close event is sent only while the splash is still visible. A close arriving
                // after hideSplash has already run is not reported twice.
                if (null != splashLayout && splashLayout.getVisibility()
                        == View.VISIBLE) {
                    sendEventToJs("onSplashClosed()");
                    hideSplash();
                }
            }

            @Override
            public void onSplashClicked(String adId) {
                AdLog.log("EvvitraGameActivity", "onSplashClicked:");
                sendEventToJs("onSplashClicked()");
            }

            @Override
            public void onShowSuccess(String adId) {
                AdLog.log("EvvitraGameActivity", "onSplashShowSuccess:");
                sendEventToJs("onSplashShowSuccess()");
            }

            @Override
            public void onShowFailed(String adId, int code, String errorMsg) {
                AdLog.log("EvvitraGameActivity", "onShowFailed:" + "adId=" + adId + "+++" + "code=" + code + "+++" + "errorMsg=" + errorMsg);
                // Show and request failures are both reported to the page under the request-failed
                // name. The page must treat them alike.
                sendEventToJs("onSplashRequestFailed()");
                hideSplash();
            }

            @Override
            public void onRequestSuccess(String adId, int eCode, int requestFailedList) {
                AdLog.log("EvvitraGameActivity", "onSplashRequestSuccess:");
                sendEventToJs("onSplashRequestSuccess()");
            }

            @Override
            public void onRequestFailed(String adId, int code, String errorMsg) {
                AdLog.log("EvvitraGameActivity", "onSplashRequestFailed:" + "adId=" + adId + "+++" + "code=" + code + "+++" + "errorMsg=" + errorMsg);
                sendEventToJs("onSplashRequestFailed()");
                hideSplash();
            }

        });
    }


    /**
     * Guarded by visibility, so onSplashToActivity reaches the page at most once per shown splash.
     */
    private void hideSplash() {
        if (null != splashLayout && splashLayout.getVisibility()
                == View.VISIBLE) {
            AdLog.log("EvvitraGameActivity", "onSplashToActivity:");
            sendEventToJs("onSplashToActivity()");
            splashLayout.setVisibility(View.GONE);
        }
    }

    /////////////////////////////////////////////////////////////////////xwebview&&webview
    private void configWebSettings(android.webkit.WebView webView) {
        WebSettings webSettings = webView.getSettings();
        AdLog.log("getUserAgentString", "webSettings.getUserAgentString():" + webSettings.getUserAgentString());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Remote debugging of web contents is enabled only for debuggable builds on KITKAT and
        // later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setAllowFileAccess(true);              // 可以读取文件缓存(manifest生效)
        webSettings.setSupportZoom(true);                  // 支持缩放
        webSettings.setBuiltInZoomControls(true);          // 启用内置缩放装置
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  // 支持通过JS打开新窗口
        webSettings.setDomStorageEnabled(true);              // 开启 DOM storage 功能
        webSettings.setDatabaseEnabled(true);              //开启 database storage API功能
        webSettings.setBlockNetworkImage(false);
    }

    private void configWebSettings(com.tencent.smtt.sdk.WebView webView) {
        com.tencent.smtt.sdk.WebSettings webSettings = webView.getSettings();
        AdLog.log("getUserAgentString", "XwebSettings.getUserAgentString():" + webSettings.getUserAgentString());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Even for the smtt view, debugging is switched on through the platform WebView's static
        // method.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setAllowFileAccess(true);              // 可以读取文件缓存(manifest生效)
        webSettings.setSupportZoom(true);                  // 支持缩放
        webSettings.setBuiltInZoomControls(true);          // 启用内置缩放装置
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  // 支持通过JS打开新窗口
        webSettings.setDomStorageEnabled(true);              // 开启 DOM storage 功能
        webSettings.setDatabaseEnabled(true);              //开启 database storage API功能
        webSettings.setBlockNetworkImage(false);
    }


    public class XWebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);

        }
    }

    private class XWebViewClient extends com.tencent.smtt.sdk.WebViewClient {
        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            pageErrorOccurred = false;
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Banners are cleared only when the page that finished is the first page. Banners
            // requested by deeper pages stay in place.
            if (firstUrl.equals(currentUrl)) {
                //清除banner
                if (bannerCoverLayout != null) {
                    bannerCoverLayout.removeAllViews();
                }
                if (bannerBottomLayout != null) {
                    bannerBottomLayout.removeAllViews();
                }
                if (bannerTopLayout != null) {
                    bannerTopLayout.removeAllViews();
                }
            }
        }

        /**
         * Loads the URL itself and returns true, so every link stays in this view. The URL is
         * recorded so the refresh button reloads the page the player is on.
         */
        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
            webView.loadUrl(url);
            currentUrl = url;
            return true;
        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            pageErrorOccurred = true;
            AdLog.log("EvvitraGameActivity", "onReceivedError failingUrl：" + failingUrl);
            // Refresh then retries the page that failed, not the one before it.
            currentUrl = failingUrl;
        }

        @Override
        public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            // A certificate error cancels the load, so the page is not shown.
            sslErrorHandler.cancel();
        }
    }


    public class SystemChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(android.webkit.WebView webView, int newProgress) {

        }

    }

    private class SystemWebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(android.webkit.WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            pageErrorOccurred = false;
        }

        @Override
        public void onPageFinished(android.webkit.WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (firstUrl.equals(currentUrl)) {
                //清除banner
                if (bannerCoverLayout != null) {
                    bannerCoverLayout.removeAllViews();
                }
                if (bannerBottomLayout != null) {
                    bannerBottomLayout.removeAllViews();
                }
                if (bannerTopLayout != null) {
                    bannerTopLayout.removeAllViews();
                }
            }
            // Game start is detected only in the system WebView. It fires on every page finish
            // outside the listed list-page prefixes, and only if a click callback exists.
            if (!TextUtils.isEmpty(url) && !useXWebView) {
                // 游戏列表页之外的页面视为开始游戏
                if (!url.startsWith("http://cdn.partner-one.example/gamelist.html?") && !url.startsWith("http://api.partner-two.example/game") && !url.startsWith("http://cdn.partner-one.example/gamelist") && clickCallback != null) {
                    clickCallback.onGameStart();
                    // Marks the system web view as played once a game page has loaded.
                    EvvitraGameActivity.this.webView.setPlayed(true);
                }
            }
        }

        /**
         * This request-based variant only forwards to super. pageErrorOccurred and currentUrl are
         * updated only by the older int-code variant below.
         */
        @Override
        public void onReceivedError(android.webkit.WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView webView, android.webkit.SslErrorHandler sslErrorHandler, android.net.http.SslError sslError) {
            AdLog.log("EvvitraGameActivity", "onReceivedSslError" + sslError);
            sslErrorHandler.cancel();
        }

        /**
         * Records the URL for the refresh button. Loading is still left to the WebView's default
         * handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
            AdLog.log("EvvitraGameActivity", "shouldOverrideUrlLoading" + url);
            currentUrl = url;
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onReceivedError(android.webkit.WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            pageErrorOccurred = true;
            AdLog.log("EvvitraGameActivity", "onReceivedError failingUrl：" + failingUrl);
            currentUrl = failingUrl;
        }
    }


    /********************************************************************************************/
    public void showMissionAccomplished(View view) {
        // Any dialog still showing is dismissed before the reference is replaced, so no earlier
        // dialog is left on screen.
        if (missionDialog != null && missionDialog.isShowing()) {
            missionDialog.dismiss();
        }
        missionDialog = new MissionDialog(this, R.style.EvvitraCustomDialog);
        missionDialog.initView();
        // The reward button keeps the dialog open. Next and home both dismiss it after notifying
        // the page.
        missionDialog.setRewardClickListener(new MissionDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                sendEventToJs("evvitraDoubleReward()");
            }
        });
        missionDialog.setNextClickListener(new MissionDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                sendEventToJs("evvitraNextPass()");
                missionDialog.dismiss();
            }
        });
        missionDialog.setHomeClickListener(new MissionDialog.OnHomeClickListener() {
            @Override
            public void onClick() {
                sendEventToJs("evvitraBackHome()");
                missionDialog.dismiss();
            }
        });
        Window mWindow = missionDialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = 1.0f;
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is the full display height in pixels. Together with the 50 px side padding on
        // a transparent decor view, the dialog covers the screen with a margin at the sides.
        lp.height = this.getResources().getDisplayMetrics().heightPixels;
        mWindow.setAttributes(lp);
        mWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        mWindow.getDecorView().setPadding(50, 0, 50, 0);
        showMissionDialogView(view);
    }

    /**
     * Hides the retry layout shown when the mission call arrived, then shows the dialog with the
     * mission info from the page.
     */
    private void showMissionDialogView(View view) {
        if (null != retryLayout) {
            retryLayout.setVisibility(View.GONE);
        }
        if (missionDialog != null) {
            missionDialog.showMission(view, missionData);
        }
    }

    /**
     * Same layout as the accomplished dialog. Its buttons send the resurrection and replay events
     * instead.
     */
    public void showMissionFailed(View view) {
        if (missionDialog != null && missionDialog.isShowing()) {
            missionDialog.dismiss();
        }
        missionDialog = new MissionDialog(this, R.style.EvvitraCustomDialog);
        missionDialog.initView();
        missionDialog.setRewardClickListener(new MissionDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                sendEventToJs("evvitraResurrection()");
            }
        });
        missionDialog.setNextClickListener(new MissionDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                sendEventToJs("evvitraReplay()");
                missionDialog.dismiss();
            }
        });
        missionDialog.setHomeClickListener(new MissionDialog.OnHomeClickListener() {
            @Override
            public void onClick() {
                sendEventToJs("evvitraBackHome()");
                missionDialog.dismiss();
            }
        });
        Window mWindow = missionDialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = 1.0f;
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = this.getResources().getDisplayMetrics().heightPixels;
        mWindow.setAttributes(lp);
        mWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        mWindow.getDecorView().setPadding(50, 0, 50, 0);
        showMissionDialogView(view);
    }

    public void dismissMissionDialog() {
        if (null != missionDialog && missionDialog.isShowing()) {
            missionDialog.dismiss();
        }
    }


    /**
     * 数据解析
     */
    public GameAdJavaBean parseGameAdBean(String adJson) {
        GameAdJavaBean gameAdJavaBean = new GameAdJavaBean();
        try {
            JsonParser jsonParser = new JsonParser();
            gameAdJavaBean = jsonParser.fromJson(adJson, GameAdJavaBean.class);

        } catch (Exception e) {
            AdLog.log("EvvitraGameActivity", "fomatGameAd Exception:" + e.toString());
        }
        return gameAdJavaBean;
    }

    /**
     * 返回到首个页面
     */
    private void goBackWebView() {
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        AdLog.log("EvvitraGameActivity", "backForwardList: " + ((null != backForwardList) + "+++" + ((0 != backForwardList.getSize()))));
        if (0 != backForwardList.getSize()) {
            // Going back by the current index lands on entry 0, the first page. With index 3,
            // goBackOrForward(-3) is called. At index 0, or when the jump is refused, the first
            // URL is reloaded instead.
            int currentIndex = backForwardList.getCurrentIndex();  //获取当前的index。
            if (null != webView && currentIndex > 0 && webView.canGoBackOrForward(-currentIndex)) {
                webView.goBackOrForward(-currentIndex);
            } else {
                if (null != webView) {
                    webView.loadUrl(firstUrl);
                }
            }
            // currentUrl is reset to the first URL in both cases, so refresh and the banner
            // clearing in onPageFinished treat the view as being on the start page.
            currentUrl = firstUrl;
            AdLog.log("EvvitraGameActivity", "gobackFirstUrl: " + currentUrl);
            //清除banner
            if (bannerCoverLayout != null) {
                bannerCoverLayout.removeAllViews();
            }
            if (bannerBottomLayout != null) {
                bannerBottomLayout.removeAllViews();
            }
            if (bannerTopLayout != null) {
                bannerTopLayout.removeAllViews();
            }
        } else {
            if (null != webView) {
                webView.loadUrl(firstUrl);
            }
        }
    }

    /**
     * Same as goBackWebView, for the smtt web view.
     */
    private void goBackXWebView() {
        com.tencent.smtt.sdk.WebBackForwardList backForwardList = xWebView.copyBackForwardList();
        AdLog.log("EvvitraGameActivity", "backForwardList: " + ((null != backForwardList) + "+++" + ((0 != backForwardList.getSize()))));
        if (0 != backForwardList.getSize()) {
            int currentIndex = backForwardList.getCurrentIndex();  //获取当前的index。
            if (null != xWebView && currentIndex > 0 && xWebView.canGoBackOrForward(-currentIndex)) {
                xWebView.goBackOrForward(-currentIndex);
            } else {
                if (null != xWebView) {
                    xWebView.loadUrl(firstUrl);
                }
            }
            currentUrl = firstUrl;
            AdLog.log("EvvitraGameActivity", "gobackFirstUrl: " + currentUrl);
            //清除banner
            if (bannerCoverLayout != null) {
                bannerCoverLayout.removeAllViews();
            }
            if (bannerBottomLayout != null) {
                bannerBottomLayout.removeAllViews();
            }
            if (bannerTopLayout != null) {
                bannerTopLayout.removeAllViews();
            }
        } else {
            if (null != xWebView) {
                xWebView.loadUrl(firstUrl);
            }
        }
    }


    /**
     * 当广告的时候显示功能区
     */
    public void showFunctionLayout() {
        // Shows the function area the first time any ad is requested. Later calls leave it as it
        // is.
        if (functionLayout != null) {
            if (functionLayout.getVisibility() == View.GONE) {
                functionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 向页面的 EVVITRA_JSSDK_EVENT 分发事件
     */
    public void sendEventToJs(final String eventName) {
        // Callable from any thread: the call is posted to the main thread before the web view is
        // touched. The name is appended as-is, so "onVideoClosed()" runs
        // "javascript:EVVITRA_JSSDK_EVENT.onVideoClosed()". Once parentLayout is null (set in
        // onDestroy), events are silently dropped.
        if (parentLayout != null) {
            // parentLayout is used here only as a handle to the main thread's queue. Events
            // therefore reach the page in the order they were sent.
            parentLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (useXWebView) {
                        if (null != xWebView) {
                            // evaluateJavascript exists from KITKAT on. Older versions run the
                            // same script through a javascript: URL and get no result back.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                xWebView.evaluateJavascript("javascript:EVVITRA_JSSDK_EVENT." + eventName, new ValueCallback() {
                                    @Override
                                    public void onReceiveValue(Object value) {
                                        //此处为 js 返回的结果
                                    }
                                });
                            } else {
                                xWebView.loadUrl("javascript:EVVITRA_JSSDK_EVENT." + eventName);
                            }
                        }
                    } else {
                        if (null != webView) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                webView.evaluateJavascript("javascript:EVVITRA_JSSDK_EVENT." + eventName, new android.webkit.ValueCallback() {
                                    @Override
                                    public void onReceiveValue(Object value) {
                                        //此处为 js 返回的结果
                                    }
                                });
                            } else {
                                webView.loadUrl("javascript:EVVITRA_JSSDK_EVENT." + eventName);
                            }
                        }
                    }
                }
            });


        }
    }
}

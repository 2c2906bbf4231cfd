package cn.evvitra.ad.core;

import android.app.Application;
import android.view.View;

import cn.evvitra.ad.game.inter.EvvitraClickCallback;
import cn.evvitra.ad.game.inter.EvvitraGamePlayTimeCallback;

/**
 * SDK 配置：应用 id、调试开关、游戏中心的 WebView 类型与宿主回调
 */
public class ADManager {
    private static ADManager instance;
    private static final AppInfo appInfo = new AppInfo();
    private static boolean sdkDebug;
    private boolean xWebview;
    private boolean testLoadFailed;
    private View clickView;
    private EvvitraClickCallback evvitraClickCallback;
    private EvvitraGamePlayTimeCallback evvitraGamePlayTimeCallback;

    public static synchronized ADManager getInstance() {
        if (instance == null) {
            instance = new ADManager();
        }
        return instance;
    }

    public ADManager init(Application application, String appId) {
        appInfo.appid = appId;
        return this;
    }

    public ADManager setException(boolean debug) {
        sdkDebug = debug;
        return this;
    }

    public static AppInfo getAppInfo() {
        return appInfo;
    }

    public static boolean isSDKDebug() {
        return sdkDebug;
    }

    /** 游戏中心是否用 X5 内核的 WebView */
    public boolean isXWebview() {
        return xWebview;
    }

    public void setXWebview(boolean xWebview) {
        this.xWebview = xWebview;
    }

    /** 测试开关：为 true 时游戏中心清空广告位 id，使广告请求失败 */
    public boolean isTestLoadFailed() {
        return testLoadFailed;
    }

    public void setTestLoadFailed(boolean testLoadFailed) {
        this.testLoadFailed = testLoadFailed;
    }

    public View getClickView() {
        return clickView;
    }

    public void setClickView(View clickView) {
        this.clickView = clickView;
    }

    public EvvitraClickCallback getEvvitraClickCallback() {
        return evvitraClickCallback;
    }

    public void setEvvitraClickCallback(EvvitraClickCallback evvitraClickCallback) {
        this.evvitraClickCallback = evvitraClickCallback;
    }

    public EvvitraGamePlayTimeCallback getEvvitraGamePlayTimeCallback() {
        return evvitraGamePlayTimeCallback;
    }

    public void setEvvitraGamePlayTimeCallback(EvvitraGamePlayTimeCallback evvitraGamePlayTimeCallback) {
        this.evvitraGamePlayTimeCallback = evvitraGamePlayTimeCallback;
    }

    public static class AppInfo {
        private String appid = "";

        public String getAppid() {
            return appid;
        }
    }
}

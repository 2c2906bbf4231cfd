package com.welnonia.angel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.applog.AppLogInitializer;
import com.welnonia.cc.AdLoadListener;
import com.welnonia.cc.AdManager;
import com.welnonia.cc.AdManagerProvider;
import com.welnonia.cc.AdGlobalConfig;
import com.welnonia.cc.AdHttpClient;
import com.welnonia.cc.AdInitializer;
import com.welnonia.cc.AdLogger;
import com.welnonia.cc.AdRequest;
import com.welnonia.cc.AdResponse;
import com.welnonia.cc.AdSlotConfig;
import com.welnonia.cc.AliyunLogConfig;
import com.welnonia.cc.AliyunLogUploader;
import com.welnonia.cc.BannerAdLoader;
import com.welnonia.cc.ConfigDecryptor;
import com.welnonia.cc.ConfigRequester;
import com.welnonia.cc.ExpressBannerLoader;
import com.welnonia.cc.ExpressInterstitialLoader;
import com.welnonia.cc.FeedAdInitializer;
import com.welnonia.cc.FeedAdLoader;
import com.welnonia.cc.FeedBannerLoader;
import com.welnonia.cc.InteractionAd;
import com.welnonia.cc.InterstitialLoader;
import com.welnonia.cc.NativeAdManager;
import com.welnonia.cc.NativeBannerLoader;
import com.welnonia.cc.NativeInterstitialLoader;
import com.welnonia.cc.RewardVideoLoader;
import com.welnonia.cc.SpStore;
import com.welnonia.cc.SplashAdLoader;
import com.welnonia.cc.VideoInterstitialLoader;
import com.welnonia.cc.WebViewUtils;
import com.birdhfn.angel.BirdSdk;
import com.birdhfn.sdk.openadsdk.activity.RewardWebViewActivity;

import java.io.IOException;
import java.util.Random;

import org.json.JSONObject;

public class SdkAgent {



    public ViewGroup uniViewGroup;

    public SharedPreferences prefs;

    public boolean initOk = false;

    public interface InitCallBack {
        void onReady();
        void onError();
    }

    public InitCallBack initCallBack;

    public JSONObject idJson = new JSONObject();
    public JSONObject strategyJson = new JSONObject();

    public static Application sApplication;
    public static SdkAgent sInstance;
    public static Context sContext;
    public static SpStore spMagr;
    public boolean isOffline = true;
    public boolean wifiDownloadNotice =false;

    /**
     * ERROR_NOCONFIG is reported when no config could be obtained. ERROR_ADIDNOTREADY is reported
     * when a slot's weight is not a route the loader supports.
     */
    public static final int ERROR_NOCONFIG = 1024;
    public static final int ERROR_ADIDNOTREADY = 1025;
    public static final int ERROR_NOADVIEW = 1026;
    public static final int ERROR_LOADTIMEOUT = 1027;

    //配置缓存有效时长(秒)
    public static final long CONFIG_CACHE_SECONDS = 14400L;

    /**
     * The context is read only on the first call; later calls return the same instance and ignore
     * it.
     */
    public static SdkAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SdkAgent();
            sContext = context.getApplicationContext();
            if (spMagr == null) {
                spMagr = SpStore.getInstance(sContext);
            }

        }
        return sInstance;

    }


    /**
     * Static access to the private parseConfig. It has the same side effects: globals, cache,
     * initOk and initCallBack.
     */
    public static boolean applyConfig(SdkAgent agent, String str){
        return agent.parseConfig(str);
    }


    //初始化sdk
    public void init(Application application, String appKey, String appChannel){
        // The app key and application are updated even when init has already succeeded. Only the
        // SDK setup below is skipped.
        setAppKey(appKey);
        this.sApplication = application;
        this.prefs = application.getSharedPreferences("embed_applog_stats", Context.MODE_PRIVATE);
        if(isInitOk()){
            return;
        }
        try{
            AppLogInitializer.init(application, appChannel, appKey);
        }catch (Exception e){
            e.printStackTrace();
        }
        FeedAdInitializer.init();
        FeedAdLoader.init();
        AdInitializer.init(application, this.prefs);
        // With a null callback, the config outcome reaches the app only through initCallBack, if
        // one was set.
        requestConfigInfo(null);
    }

    //初始化sdk
    public void init(Application application, String appKey, String appChannel, InitCallBack callBack){
        setAppKey(appKey);
        this.sApplication = application;
        this.initCallBack = callBack;
        this.prefs = application.getSharedPreferences("embed_applog_stats", Context.MODE_PRIVATE);
        if(isInitOk()){
            return;
        }
        try{
            AppLogInitializer.init(application,appChannel, appKey);
        }catch (Exception e){
            e.printStackTrace();
        }

        FeedAdInitializer.init();
        FeedAdLoader.init();
        AdInitializer.init(application, this.prefs);
        requestConfigInfo(null);
    }

    public boolean isInitOk(){
        return this.initOk;
    }


    //请求申请权限
    public void requestPermission(){
        AdManager adManager = getAdManager();
        adManager.requestPermission(sContext);
    }

    //闪屏广告
    public void loadSplashAd(Activity activity, final AdConfig config, final int timeoutSec, final SdkAdListener adListener){
        // The user agent is stored on every call, before the config is resolved.
        SpStore.getInstance(activity).put("webViewUa", (Object) WebViewUtils.getUserAgent(activity));
        requestConfigInfo(new ConfigCallback() {
            @Override
            public void onReady() {

                //调用不同sdk广告
                int weight = getFlashWeight(SdkAgent.this);
                // Only 1 (API mode) and 2 (native manager) load an ad. The 0 and -1 that
                // parseStrategy and getWeight can return both fall to default.
                switch (weight){
                    case 1:
                        AdGlobalConfig.setApiMode(true);
                        SplashAdLoader.load(activity,getFlashId(SdkAgent.this),config, timeoutSec,adListener);
                        break;
                    case 2:
                        AdGlobalConfig.setApiMode(false);
                        NativeAdManager.getInstance(sContext).loadSplash(activity,getFlashId(SdkAgent.this),config, timeoutSec, adListener);
                        break;
                    default:
                        if(adListener != null){
                            adListener.onError(ERROR_ADIDNOTREADY, "no ad strategy "+weight);
                        }
                }
            }

            @Override
            public void onError(int code) {
                if(adListener != null){
                    adListener.onError(ERROR_NOCONFIG, "no config "+code);
                }

            }
        });
    }

    //banner 广告
    public void loadBanner(Activity activity, final AdConfig config, ViewGroup vp, SdkAdListener adListener){
        SpStore.getInstance(activity).put("webViewUa", (Object) WebViewUtils.getUserAgent(activity));
        uniViewGroup =vp;
        requestConfigInfo(new ConfigCallback() {
            @Override
            public void onReady() {
                //调用不同sdk广告
                int weight = getBannerWeight(SdkAgent.this);
                switch (weight){
                    case 1:
                        AdGlobalConfig.setApiMode(true);
                        BannerAdLoader.load(activity,config,getBannerId(SdkAgent.this),vp, adListener);
                        break;
                    case 2:
                        AdGlobalConfig.setApiMode(false);
                        // bannerType 0 picks feed, 1 picks express, and any other value picks
                        // native. An absent bannerType reads as 0.
                        if(getBannerType(SdkAgent.this) == 0){
                            FeedBannerLoader.load(activity,config,getBannerId(SdkAgent.this),vp,adListener);
                        }else if(getBannerType(SdkAgent.this) == 1){
                            ExpressBannerLoader.load(activity,config,getBannerId(SdkAgent.this),vp,adListener);
                        }else{
                            NativeBannerLoader.load(activity,config,getBannerId(SdkAgent.this),vp,adListener);
                        }
                        break;
                    default:
                        if(adListener != null){
                            adListener.onError(ERROR_ADIDNOTREADY, "no ad strategy "+weight);
                        }
                }
            }

            @Override
            public void onError(int code) {
                if(adListener != null){
                    adListener.onError(ERROR_NOCONFIG, "no config "+code);
                }

            }
        });
    }

    //插屏广告
    public void loadInterstitial(Activity activity, final AdConfig config, SdkAdListener adListener){
        SpStore.getInstance(activity).put("webViewUa", (Object) WebViewUtils.getUserAgent(activity));
        requestConfigInfo(new ConfigCallback() {
            @Override
            public void onReady() {
                //调用不同sdk广告
                int weight = getInterstitialWeight(SdkAgent.this);
                switch (weight){
                    case 1:
                        AdGlobalConfig.setApiMode(true);
                        ExpressInterstitialLoader.load(activity,config,getInterstitialId(SdkAgent.this), adListener);
                        break;
                    case 2:
                        AdGlobalConfig.setApiMode(false);
                        // interType follows the same scheme: 0 plain, 1 video, and anything else
                        // native.
                        if(getInterType(SdkAgent.this) == 0){
                            InterstitialLoader.load(activity,config,getInterstitialId(SdkAgent.this), adListener);
                        }else if(getInterType(SdkAgent.this) == 1){
                            VideoInterstitialLoader.load(activity,config,getInterstitialId(SdkAgent.this), adListener);
                        }else{
                            NativeInterstitialLoader.load(activity,config,getInterstitialId(SdkAgent.this), adListener);
                        }
                        break;
                    default:
                        if(adListener != null){
                            adListener.onError(ERROR_ADIDNOTREADY, "no ad strategy "+weight);
                        }
                }
            }

            @Override
            public void onError(int code) {
                if(adListener != null){
                    adListener.onError(ERROR_NOCONFIG, "no config "+code);
                }

            }
        });
    }

    //视频广告
    public void loadRewardVideo(Activity activity, AdConfig config, SdkAdListener adListener){
        // Defaults isVerify to true.
        loadRewardVideo(activity,config,adListener,true);
    }

    //视频广告
    public void loadRewardVideo(final Activity activity, final AdConfig config, final SdkAdListener adListener, final boolean isVerify){
        SpStore.getInstance(activity).put("webViewUa", (Object) WebViewUtils.getUserAgent(activity));
        requestConfigInfo(new ConfigCallback() {
            @Override
            public void onReady() {

                //调用不同sdk广告
                int weight = getVideoWeight(SdkAgent.this);
                switch (weight){
                    case 1:
                        AdGlobalConfig.setApiMode(true);

                        RewardVideoLoader.load(activity,getVideoId(SdkAgent.this),config,adListener);
                        break;
                    case 2:
                        AdGlobalConfig.setApiMode(false);
                        // The "video" tag separates this slot from the game slot, which passes
                        // "gift" with the same loader.
                        NativeAdManager.getInstance((Context) activity).loadRewardVideo(activity,getVideoId(SdkAgent.this),config, adListener,isVerify,"video");
                        break;
                    default:
                        if(adListener != null){
                            adListener.onError(ERROR_ADIDNOTREADY, "no ad strategy "+weight);
                        }
                }
            }

            @Override
            public void onError(int code) {
                if(adListener != null){
                    adListener.onError(ERROR_NOCONFIG, "no config "+code);
                }

            }
        });
    }

    //游戏广告
    public void loadRewardVideo2(final Activity activity, final AdConfig config, final SdkAdListener adListener,final boolean isVerify){
        SpStore.getInstance(activity).put("webViewUa", (Object) WebViewUtils.getUserAgent(activity));
        requestConfigInfo(new ConfigCallback() {
            @Override
            public void onReady() {

                //调用不同sdk广告
                int weight = getGameWeight(SdkAgent.this);
                switch (weight){
                    case 1:
                        AdGlobalConfig.setApiMode(true);

                        RewardVideoLoader.load(activity,getGameId(SdkAgent.this),config,adListener);
                        break;
                    case 2:
                        AdGlobalConfig.setApiMode(false);
                        NativeAdManager.getInstance((Context) activity).loadRewardVideo(activity,getGameId(SdkAgent.this),config, adListener,isVerify,"gift");
                        break;
                    default:
                        if(adListener != null){
                            adListener.onError(ERROR_ADIDNOTREADY, "no ad strategy "+weight);
                        }
                }
            }

            @Override
            public void onError(int code) {
                if(adListener != null){
                    adListener.onError(ERROR_NOCONFIG, "no config "+code);
                }

            }
        });
    }

    //原生广告
    public void loadNative(Activity activity, final AdConfig config, final SdkAdListener adListener){
        SpStore.getInstance(activity).put("webViewUa", (Object) WebViewUtils.getUserAgent(activity));
        requestConfigInfo(new ConfigCallback() {
            @Override
            public void onReady() {

                //调用不同sdk广告
                int weight = getNativeWeight(SdkAgent.this);

                switch (weight){
                    case 1:
                        // API mode is switched on even though this route only reports that no API
                        // native ad exists.
                        AdGlobalConfig.setApiMode(true);
                        if(adListener != null){
                            adListener.onError(ERROR_ADIDNOTREADY, "no api native ad");
                        }
                        break;
                    case 2:
                        AdGlobalConfig.setApiMode(false);
                        NativeAdManager.getInstance(sContext).loadNative(activity,getNativeId(SdkAgent.this),config,adListener);
                        break;
                    default:
                        if(adListener != null){
                            adListener.onError(ERROR_ADIDNOTREADY, "no ad strategy "+weight);
                        }
                }
            }

            @Override
            public void onError(int code) {
                if(adListener != null){
                    adListener.onError(ERROR_NOCONFIG, "no config "+code);
                }
            }
        });
    }

    //信息流广告
    public void loadFeedAd(Context activity, final AdConfig config, final SdkFeedAdListener feedListener){
        SpStore.getInstance(activity).put("webViewUa", (Object) WebViewUtils.getUserAgent(activity));
        requestConfigInfo(new ConfigCallback() {
            @Override
            public void onReady() {
                Log.d("test--0715"," onReady");
                //调用不同sdk广告
                int weight = getFeedWeight(SdkAgent.this);
                switch (weight){
                    case 1:
                        AdGlobalConfig.setApiMode(true);
                        FeedAdLoader.load(activity,getFeedId(SdkAgent.this),config,feedListener);
                        break;
                    case 2:
                        AdGlobalConfig.setApiMode(false);
                        FeedAdInitializer.load(activity,getFeedId(SdkAgent.this),config,feedListener);
                        break;
                    default:
                        if(feedListener != null){
                            feedListener.onError(ERROR_ADIDNOTREADY, "no ad strategy "+weight);
                        }
                }
            }

            @Override
            public void onError(int code) {
                Log.d("test--0715"," onError "+code);
                if(feedListener != null){
                    feedListener.onError(ERROR_NOCONFIG, "no config "+code);
                }
            }
        });
    }

    public void loadFeedAd(AdConfig config, SdkFeedAdListener feedListener) {
        loadFeedAd(sContext, config, feedListener);
    }

    //显示游戏视频广告
    public void showGame(Activity context) {
        // gameUrl is null until a config is parsed. It is "" when the config has no game_ad_url,
        // and both cases show the toast.
        if(gameUrl != null && !"".equals(gameUrl)){
            Intent intent = new Intent(context, RewardWebViewActivity.class);
            intent.putExtra("gameUrl", gameUrl);// 游戏广告URL
            context.startActivity(intent);
        }else{
            Toast.makeText(context, "后台没有配置", Toast.LENGTH_LONG).show();
        }

    }

    //显示奖励广告
    public void showRewardView(Activity context) {
        NativeAdManager.getInstance((Context) context).showRewardView(context);
    }

    //移除广告视图
    public void removeUni(ViewGroup vp){
        // A null group is ignored.
        if(vp != null){
            vp.removeAllViews();
        }
    }


    public AdManager getAdManager() {
        return AdManagerProvider.getAdManager(sContext);
    }


    //全屏视频广告
    private void loadFullScreenVideo(Activity activity, AdConfig config, final FullScreenVideoAdListener adListener) {
        SpStore.getInstance(activity).put("webViewUa", (Object) WebViewUtils.getUserAgent(activity));
        requestConfigInfo(new ConfigCallback() {
            @Override
            public void onReady() {

            }

            @Override
            public void onError(int code) {
                if(adListener != null){
                    adListener.onError(ERROR_NOCONFIG, "no config "+code);
                }

            }
        });
    }

    //插屏视频广告
    private void loadInteractionAd(Activity activity, final AdConfig config, final SdkAdListener adListener) {
        requestConfigInfo(new ConfigCallback() {
            @Override
            public void onReady() {
                AdSlotConfig slotConfig = new AdSlotConfig.Builder()
                        .setPosId(config.getmPosId())
                        .setEnabled(true).setSize(600, 600)
                        .build();
                NativeAdManager.getInstance((Context) activity).getAdFactory().create(activity).loadInteractionAd(slotConfig, new AdLoadListener.InteractionAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        //错误
                    }

                    @Override
                    public void onInteractionAdLoad(InteractionAd interactionAd) {
                        interactionAd.show(activity);
                    }
                });

            }

            @Override
            public void onError(int code) {
                if(adListener != null){
                    adListener.onError(ERROR_NOCONFIG, "no config "+code);
                }

            }
        });
    }


    /**
     * initOk is set only after the whole config has parsed, so a half-parsed config never marks
     * the agent ready. Null or "" returns false without touching initCallBack. A missing "cfg"
     * object throws and is reported through initCallBack.onError.
     */
    private boolean parseConfig(String appData) {
        if (appData == null  || appData.equals("")) {
            return false;
        }

        try {
            JSONObject appJson = new JSONObject(appData);
            String version = appJson.optString("version");
            AdGlobalConfig.configVersion = version;

            JSONObject cfgJson = appJson.optJSONObject("cfg");
            // optString gives "" rather than null for a missing key.
            gameUrl = cfgJson.optString("game_ad_url");
            JSONObject logJson = cfgJson.optJSONObject("aliyun_log_service");

            // The log config object is reused if it exists, and each field is overwritten. Missing
            // keys become "".
            if (logJson != null) {
                if(AdGlobalConfig.aliyunLogConfig == null){
                    AdGlobalConfig.aliyunLogConfig = new AliyunLogConfig();
                }
                AdGlobalConfig.aliyunLogConfig.accessKeyId = logJson.optString("access_key_id");
                AdGlobalConfig.aliyunLogConfig.accessKeySecret = logJson.optString("access_key_secret");
                AdGlobalConfig.aliyunLogConfig.endpoint = logJson.optString("endpoint");
                AdGlobalConfig.aliyunLogConfig.logTopic = logJson.optString("log_topic");
                AdGlobalConfig.aliyunLogConfig.logSource = logJson.optString("log_source");
                AdGlobalConfig.aliyunLogConfig.projectName = logJson.optString("project_name");
                AliyunLogUploader.init();
            }

            JSONObject adJson = cfgJson.optJSONObject("ad");
            parseAdInfo(adJson);
            // The plain (decrypted) text is cached so requestConfigInfo can reuse it without
            // another request.
            SpStore.getInstance(sContext).put("last_app_data", (Object) appData);
            initOk = true;
            // This fires on the cache path as well as the network path, so initCallBack can be
            // notified from either.
            if(initCallBack != null) {
                initCallBack.onReady();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if(initCallBack != null) {
                initCallBack.onError();
            }
            return false;
        }

    }





    public interface ConfigCallback {

        void onReady();

        void onError(int code);
    }

    public void setAppKey(String str){
        AdGlobalConfig.appKey = str;
    }

    /**
     * Order: an already parsed config wins. Next comes the cached copy, if it is younger than
     * CONFIG_CACHE_SECONDS and still parses. Only then is there a network request. Error codes: -1
     * transport failure, -2 empty body, -3 decrypt, parse or apply failure or a config without a
     * version.
     */
    public void requestConfigInfo(final ConfigCallback callback) {
        if (isInitOk()) {
            if (callback != null) {
                AdLogger.info("SplashActivity", "onReady-----111");
                callback.onReady();
            }
            return;
        }
        long updateSecs = SpStore.getInstance(sContext).getLong("update_data_time");
        long nowSecs = System.currentTimeMillis() / 1000L;
        // The age check runs before parseConfig, so an expired cache is never parsed.
        // update_data_time is written only after a successful network apply, so the cache
        // timestamp only ever comes from fresh data.
        if (nowSecs - updateSecs < CONFIG_CACHE_SECONDS &&
                parseConfig(SpStore.getInstance(sContext).getString("last_app_data"))) {
            if (callback != null) {
                AdLogger.info("SplashActivity", "onReady-----222");
                callback.onReady();
            }
            return;
        }

        ConfigRequester.request(AdGlobalConfig.getConfigUrl(), new  AdHttpClient.Callback() {
            @Override
            public void onResponse(AdRequest request, AdResponse response) {
                try {
                    // A missing body fails both the request callback (-2) and initCallBack.
                    if (response.body() == null) {
                        if (callback != null) {
                            AdLogger.info("SplashActivity", "onError-----222");
                            callback.onError(-2);
                        }
                        if(getInitCallBack(SdkAgent.this) != null) {
                            getInitCallBack(SdkAgent.this).onError();
                        }
                        return;
                    }
                    String str = new String(response.body().bytes(), "utf-8");
                    // The key is AdGlobalConfig.appKey, so setAppKey must run before any request.
                    // Both init overloads call it first.
                    str = ConfigDecryptor.decrypt(str, AdGlobalConfig.appKey);
                    // 配置中含有密钥，只记录长度
                    AdLogger.debug("config ---- ", "length " + str.length());
                    JSONObject json = new JSONObject(str);
                    String version = json.optString("version");
                    if (!TextUtils.isEmpty(version)) {
                        // On success, parseConfig has already stored the raw text as last_app_data
                        // and fired initCallBack.onReady.
                        if (applyConfig(SdkAgent.this, str)) {
                            SpStore.getInstance(sContext).put("update_data_time", Long.valueOf(System.currentTimeMillis() / 1000L));
                            if (callback != null) {
                                AdLogger.info("SplashActivity", "onReady-----333");
                                callback.onReady();
                            }
                            return;
                        }
                    } else if(getInitCallBack(SdkAgent.this) != null) {
                        getInitCallBack(SdkAgent.this).onError();
                    }
                } catch(Throwable e) {
                    e.printStackTrace();

                }
                // Reached by every failed path in onResponse, including exceptions thrown by
                // decrypt or JSON parsing.
                if (callback != null) {
                    AdLogger.info("SplashActivity", "onError-----333");
                    callback.onError(-3);
                }
            }

            @Override
            public void onFailure(AdRequest request, IOException exception) {
                exception.printStackTrace();
                Log.d("test--0715"," appKey = "+AdGlobalConfig.appKey);
                if (callback != null) {
                    AdLogger.info("SplashActivity", "onError-----111");
                    callback.onError(-1);

                }
                if(getInitCallBack(SdkAgent.this) != null){
                    getInitCallBack(SdkAgent.this).onError();
                }
            }
        });
    }

    /**
     * The first 8 characters are dropped and the rest must split on "_" into at least 6 fields,
     * otherwise the result is null. Field 3 is the ad id. Example: "ABCDEFGHs_a_t_X_d_l" returns
     * "X". Type 1 also initialises AdManagerProvider, type 2 initialises BirdSdk, and type 0 only
     * returns the id.
     */
    private String parseAdConfig(String ext, int type){
        if(ext == null || ext.length() <= 8) return null;
        String[] extArr = ext.substring(8).split("_");
        if(extArr.length < 6) return null;
        String sdkId = extArr[0];
        String adId = extArr[1];
        String track = extArr[2];
        String adData = extArr[4];
        String adLog = extArr[5];

        switch (type){
            case 1:
                AdManager adManager = AdManagerProvider.getAdManager(sContext);
                AdManagerProvider.init(adManager,sdkId,track,adId,adData);
                break;
            case 2:
                BirdSdk.init(BirdSdk.getAdManager(sContext),sdkId,track,adId,adData,adLog);
                break;
            default:
        }

        return extArr[3];
    }

    //default:ttSdk:-1,apiSdk:-1,ttBird:-1
    private int parseStrategy(String str){
        if(str == null) return 0;
        String ttSdk = "ttSdk:-1";
        String apiSdk = "apiSdk:-1";
        String ttBird = "ttBird:-1";
        String[] strArr = str.split(",");
        try{
            ttSdk = strArr[0];
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            apiSdk = strArr[1];
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            ttBird = strArr[2];
        }catch (Exception e){
            e.printStackTrace();
        }

        int ttWeight = -1;
        int apiWeight = -1;
        int birdWeight = -1;

        try{
            ttWeight = Integer.parseInt(ttSdk.split(":")[1]);
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            apiWeight = Integer.parseInt(apiSdk.split(":")[1]);
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            birdWeight = Integer.parseInt(ttBird.split(":")[1]);
        }catch (Exception e){
            e.printStackTrace();
        }


        // Here -1 stands for a missing or unparsable field. If api and tt are both 0 or below, the
        // result is 2. If tt and bird are both 0 or below, it is 1. If api and bird are both 0 or
        // below, it is 0. An empty weight string leaves all three at -1, so it returns 2.
        if(apiWeight <= 0 && ttWeight <= 0){
            return 2;
        }else if(ttWeight <= 0 && birdWeight <= 0){
            return 1;
        }else if(apiWeight <= 0 && birdWeight <= 0){
            return 0;
        }else{
            // At least two weights are positive here. pick ranges from 2 to the weight total plus
            // 1. Example: tt=3, api=2, bird=5 gives pick 2..11, so 6..11 returns 2, 4..5 returns 1
            // and 2..3 returns 0.
            Random random = new Random();
            int ttAndApi = ttWeight + apiWeight;
            int pick = random.nextInt(birdWeight+ttAndApi) + 2;
            if(pick > ttAndApi){
                //bird
                return 2;
            }else if(pick > ttWeight){
                //api
                return 1;
            }else{
                //toutiao
                return 0;
            }
        }
    }

    /**
     * A missing "id" or "strategy" object makes the lookups below throw. parseConfig catches that
     * and treats the whole config as failed, so initOk stays false. fullScreen is parsed too, so
     * its SDK init side effects still happen.
     */
    public void parseAdInfo(JSONObject adJson){
        this.idJson = adJson.optJSONObject("id");
        this.strategyJson = adJson.optJSONObject("strategy");
        this.flashWeight = getWeight("flash");
        this.flashId = resolveAdId("flash",this.flashWeight);
        this.bannerWeight = getWeight("banner");
        this.bannerId = resolveAdId("banner",this.bannerWeight);
        this.interstitialWeight = getWeight("interstitial");
        this.interstitialId = resolveAdId("interstitial",this.interstitialWeight);
        this.videoWeight = getWeight("video");
        this.videoId = resolveAdId("video",this.videoWeight);
        this.fullScreenWeight = getWeight("full");
        this.fullScreenId = resolveAdId("full",this.fullScreenWeight);
        this.feedWeight = getWeight("feed");
        this.feedId = resolveAdId("feed",this.feedWeight);
        this.nativeWeight = getWeight("native");
        this.nativeId = resolveAdId("native",this.nativeWeight);
        this.gameWeight = getWeight("game");
        this.gameId = resolveAdId("game",this.gameWeight);
        this.bannerType = readStrategyInt("bannerType");
        this.interType =  readStrategyInt("interType");
    }

    /**
     * Weights 0 and 2 both read the "tt" entry and 1 reads "api". Any other weight, or a missing
     * entry for this slot, gives "". The weight is passed on as the type, so it also decides which
     * SDK parseAdConfig initialises.
     */
    private String resolveAdId(String str, int weight) {
        JSONObject jSONObject = this.idJson.optJSONObject(str);
        if (jSONObject == null) {
            return "";
        }
        String adcode;
        switch (weight) {
            case 0:
                adcode = "tt";
                break;
            case 1:
                adcode = "api";
                break;
            case 2:
                adcode = "tt";
                break;
            default:
                return "";
        }
        return parseAdConfig(jSONObject.optString(adcode),weight);
    }

    /**
     * Returns -1 when the slot has no strategy entry. Every loader treats -1 as "no ad strategy".
     */
    private int getWeight(String str){
        JSONObject jSONObject = this.strategyJson.optJSONObject(str);
        if (jSONObject == null) {
            return -1;
        }
        return parseStrategy(jSONObject.optString("weight"));
    }

    /**
     * An absent key gives 0. A non-numeric value throws NumberFormatException, which fails the
     * whole config through parseConfig.
     */
    private int readStrategyInt(String str) {
        String data = strategyJson.optString(str);
        if (data == null ||  "".equals(data)) {
            return 0;
        }
        return Integer.parseInt(data);
    }

    //闪屏
    public String flashId;
    public int flashWeight;
    public static int getFlashWeight(SdkAgent sdkAgent) {
        return sdkAgent.flashWeight;
    }
    public static String getFlashId(SdkAgent sdkAgent) {
        return sdkAgent.flashId;
    }

    //banner
    public int bannerType;
    public String bannerId;
    public int bannerWeight;
    public static int getBannerType(SdkAgent sdkAgent) {
        return sdkAgent.bannerType;
    }
    public static String getBannerId(SdkAgent sdkAgent) {
        return sdkAgent.bannerId;
    }
    public static int getBannerWeight(SdkAgent sdkAgent) {
        return sdkAgent.bannerWeight;
    }

    //插屏
    public int interType;
    public String interstitialId;
    public int interstitialWeight;
    public static int getInterType(SdkAgent sdkAgent) {
        return sdkAgent.interType;
    }
    public static String getInterstitialId(SdkAgent sdkAgent) {
        return sdkAgent.interstitialId;
    }
    public static int getInterstitialWeight(SdkAgent sdkAgent) {
        return sdkAgent.interstitialWeight;
    }

    //视频
    public String videoId;
    public int videoWeight;
    public static String getVideoId(SdkAgent sdkAgent) {
        return sdkAgent.videoId;
    }
    public static int getVideoWeight(SdkAgent sdkAgent) {
        return sdkAgent.videoWeight;
    }

    //全屏视频
    public String fullScreenId;
    public int fullScreenWeight;

    //信息流
    public String feedId;
    public int feedWeight;
    public static int getFeedWeight(SdkAgent sdkAgent) {
        return sdkAgent.feedWeight;
    }
    public static String getFeedId(SdkAgent sdkAgent) {
        return sdkAgent.feedId;
    }

    //原生
    public int nativeWeight;
    public String nativeId;
    public static int getNativeWeight(SdkAgent sdkAgent) {
        return sdkAgent.nativeWeight;
    }
    public static String getNativeId(SdkAgent sdkAgent) {
        return sdkAgent.nativeId;
    }

    //游戏
    public String gameId;
    public int gameWeight;
    public static int getGameWeight(SdkAgent sdkAgent) {
        return sdkAgent.gameWeight;
    }
    public static String getGameId(SdkAgent sdkAgent) {
        return sdkAgent.gameId;
    }

    public boolean getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }
    public boolean getWifiDownloadNotice() {
        return wifiDownloadNotice;
    }
    public void setWifiDownloadNotice(boolean wifiDownloadNotice) {
        this.wifiDownloadNotice = wifiDownloadNotice;
    }

    public String gameUrl;

    public static InitCallBack getInitCallBack(SdkAgent sdkAgent) {
        return sdkAgent.initCallBack;
    }
}

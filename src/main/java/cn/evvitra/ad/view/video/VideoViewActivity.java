package cn.evvitra.ad.view.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evvitra.ad.R;
import cn.evvitra.ad.data.network.model.BaseData;
import cn.evvitra.ad.data.network.util.ErrorReporter;
import cn.evvitra.ad.data.network.util.ImageLoadCallback;
import cn.evvitra.ad.moudle.natives.ClickHelper;
import cn.evvitra.ad.moudle.video.VideoManager;
import cn.evvitra.ad.utils.AdLog;
import cn.evvitra.ad.utils.FileUtil;
import cn.evvitra.ad.utils.download.ApkDownloader;
import cn.evvitra.ad.utils.download.DownloadParams;
import cn.evvitra.ad.view.imageview.AdImgListener;
import cn.evvitra.ad.view.imageview.AdImgView;
import cn.evvitra.ad.view.webview.EvviTraWebViewActivity;

import java.util.List;
import java.util.Random;

import show.vion.cn.vlion_ad_inter.video.VideoViewListener;

/**
 * 视频播放页
 */
public class VideoViewActivity extends Activity {
    /**
     * Records touches so handleClick can fill click macros in trackers and the landing URL through
     * replaceClickMacros.
     */
    private ClickHelper touchHelper = new ClickHelper();

    /**
     * Records the touch before dispatch, so it is kept even when a child view consumes it.
     * Returning super's result leaves normal dispatch unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchHelper.recordTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    private AdVideoView videoView;
    private RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window style is applied before super.onCreate and again in onResume, so it is
        // reapplied each time the activity returns to the foreground.
        AdLog.applyWindowStyle(this);
        super.onCreate(savedInstanceState);
        // Placeholder root. For vtype 2, initRewardView replaces it through setContentView.
        rootLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        setContentView(rootLayout);
        handleIntent(getIntent());
    }

    /**
     * Cleanup runs only when the launching intent had no "evvitra_video_type" extra. Otherwise the
     * player, the video file and the listeners are left as they are.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoType == null) {
            if (adType != 0) {
                if (adType == 1048850) {
                    if (videoView != null) {
                        videoView.onDestroy();
                    }
                    videoView = null;
                }
            }
            // Removes the cached video file named by the "videoName" extra.
            FileUtil.deleteVideoFile(this, this.videoName);
            if (videoListener != null) {
                videoListener = null;
            }

            if (adVideoListener != null) {
                adVideoListener = null;
            }
        }
        System.gc();
    }

    /**
     * Back is consumed and never finishes the activity. Leaving goes through the callbacks that
     * call finish().
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A new intent replaces the ad data, listener and video name, then rebuilds the screen through
     * handleData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Passed to the player through setViewState, so a player built while the activity is paused
     * starts in that state.
     */
    private boolean paused = false;

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (adType != 0) {
            if (adType == 1048850) {// 视频类型广告
                if (videoView != null) {
                    videoView.onPause();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdLog.applyWindowStyle(this);
        paused = false;
        // If adType is the video value but no player exists yet, the reward layout is built here.
        // Otherwise playback resumes.
        if (adType != 0) {
            if (adType == 1048850) {// 视频类型广告
                if (videoView != null) {
                    videoView.onResume();
                } else {
                    initRewardView();
                }

            }
        }
    }

    String videoName;
    VideoViewListener videoListener;
    private int adType;

    /**
     * Maps the server vtype to adType. Only vtype 2 builds a player (adType 1048850). Vtype 1 and
     * any other value report failure code 5 and finish.
     */
    private void handleData(BaseData<Object> baseAd) {//判断那种广告类型
        adData = baseAd;
        int vType = baseAd.getVtype();
        switch (vType) {
            case 1:
                adType = 1048849;
                if (videoListener != null) {// 此类型暂无播放界面
                    videoListener.onVideoPlayFailed(getTagId(baseAd), 5, "SDK暂不支持此类型广告");
                }
                finish();
                break;
            case 2:
                adType = 1048850;
                initRewardView();
                break;
            default:
                if (videoListener != null) {
                    videoListener.onVideoPlayFailed(getTagId(baseAd), 5, "SDK暂不支持此类型广告");
                }
                finish();
                break;
        }
    }

    private BaseData<Object> adData;
    private LinearLayout bottomLayout;
    private ImageView rewardIcon;
    private TextView rewardTitle;
    private TextView rewardDesc;
    private TextView rewardAction;
    private RelativeLayout closedLayout;
    private ImageView closeButton;
    private AdImgView endImageView;
    private int scaleMode;

    /**
     * Replaces the content view with the reward layout and wires up the player. adData and
     * videoName must already be set by handleIntent.
     */
    private void initRewardView() {
        View relativeLayout = LayoutInflater.from(this).inflate(R.layout.evvitra_reward_video, null);
        setContentView(relativeLayout);
        videoView = relativeLayout.findViewById(R.id.adVideoView);
        bottomLayout = relativeLayout.findViewById(R.id.ll_evvitra_reward_bottom);
        rewardIcon = relativeLayout.findViewById(R.id.iv_evvitra_reward_icon);
        rewardTitle = relativeLayout.findViewById(R.id.tv_evvitra_reward_title);
        rewardDesc = relativeLayout.findViewById(R.id.tv_evvitra_reward_des);
        rewardAction = relativeLayout.findViewById(R.id.tv_evvitra_reward_action);
        closedLayout = relativeLayout.findViewById(R.id.rl_evvitra_reward_closed);
        closeButton = relativeLayout.findViewById(R.id.iv_evvitra_reward_closed);
        endImageView = relativeLayout.findViewById(R.id.iv_evvitra_reward_end_image);

        videoView.setupLayout(true);
        videoView.setAdVideoListener(adVideoListener);
        // The player is configured before setDataSource, so the listener, paused state, forced
        // time and scaling are in place when the source loads.
        videoView.setAdType(12292);
        videoView.setViewState(paused);
        // A keep of 0 leaves the forced watch time unset. Any other value goes to setForceTime.
        if (adData.getVideo().getKeep() != 0) {
            videoView.setForceTime(adData.getVideo().getKeep());
        }
        videoView.setVideoScalingModel(scaleMode);
        String videoFilePath = FileUtil.getDirPath(this, "evvitra");
        // The directory from getDirPath(this, "evvitra") plus videoName "abc" gives ".../abc.mp4".
        // videoName must be non-null here.
        videoView.setDataSource(videoFilePath + videoName.concat(".mp4"));// 填充数据源

        if (adData.getVideo() != null) {
            String videoTitle = adData.getVideo().getTitle();
            String videoDesc = adData.getVideo().getDesc();
            String videoLogo = adData.getVideo().getLogo();
            String videoActionText = adData.getVideo().getAction_text();
            // The bottom bar is shown and made clickable only when title, description, logo and
            // action text are all non-empty. Otherwise it keeps its layout visibility.
            if (bottomLayout != null && !TextUtils.isEmpty(videoTitle) && !TextUtils.isEmpty(videoDesc) && !TextUtils.isEmpty(videoLogo) && !TextUtils.isEmpty(videoActionText)) {
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick();
                    }
                });

                rewardIcon = relativeLayout.findViewById(R.id.iv_evvitra_reward_icon);
                rewardTitle = relativeLayout.findViewById(R.id.tv_evvitra_reward_title);
                rewardDesc = relativeLayout.findViewById(R.id.tv_evvitra_reward_des);
                rewardAction = relativeLayout.findViewById(R.id.tv_evvitra_reward_action);

                if (rewardIcon != null) {
                    loadImage(rewardIcon, videoLogo);
                }
                if (rewardTitle != null) {
                    rewardTitle.setText(videoTitle);
                }
                if (rewardDesc != null) {
                    rewardDesc.setText(videoDesc);
                }
                if (rewardAction != null) {
                    rewardAction.setText(videoActionText);
                }
            }
        }
    }

    private String videoType;

    /**
     * Confirming reports onVideoClosed and finishes without onRewardVerify. Cancelling only
     * dismisses the dialog.
     */
    private void showCloseDialog() {
        new AlertDialog.Builder(this).setTitle("关闭视频？").setMessage("您将会失去奖励").setPositiveButton("关闭视频", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (videoListener != null) {
                    videoListener.onVideoClosed(getTagId(adData));
                }
                dialog.dismiss();
                finish();
            }
        }).setNegativeButton("继续播放视频", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private int orientation;

    /**
     * Rotates only when the screen and the ad disagree. A portrait screen with orientation 0 goes
     * landscape. A landscape screen with any non-zero value, including the -1 default, goes
     * portrait.
     */
    private void initOrientation(int orientation) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏的情况下

            if (orientation == 0) {//横向广告
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {//横屏
            if (orientation != 0) {//竖向广告
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        Log.e("initOrientation: ", "------------");
    }

    /**
     * A null intent finishes at once. rootLayout must already exist from onCreate, and adData,
     * videoName and scaleMode are all set before handleData reads them.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }

        orientation = intent.getIntExtra("adOrientation", -1);//0表示横向 1表示竖向
        initOrientation(orientation);

        videoType = intent.getStringExtra("evvitra_video_type");
        // The listener comes from the VideoManager singleton, not from the intent.
        videoListener = VideoManager.getInstance().getVideoViewListener();
        rootLayout.removeAllViews();
        adData = (BaseData) intent.getSerializableExtra("data");
        videoName = intent.getStringExtra("videoName");
        int adScalingModel = intent.getIntExtra("adScalingModel", 4098);
        // This mode drives scaling for the player, the end image and the icon.
        scaleMode = VideoManager.getInstance().getAdScalingModel();
        handleData(adData);
    }

    /**
     * The id is the current millis followed by a random 0–9999 with no padding. For example,
     * millis 1234 and random 42 give "123442", so ids have no fixed length.
     */
    private String createRandomId() {
        return String.valueOf(System.currentTimeMillis()).concat("" + new Random().nextInt(10000));
    }

    /**
     * 上报曝光链接、监测链接
     */
    private void reportTracking(List<String> trackingList, String extraData) {
        if (null != trackingList && trackingList.size() > 0) {
            for (int i = 0; i < trackingList.size(); i++) {
                String trackingUrl = trackingList.get(i);
                if (extraData != null) {
                    if (trackingUrl.contains("__PLAY_SEC__")) {
                        //s
                        trackingUrl = trackingUrl.replaceAll("__PLAY_SEC__", extraData);
                    }
                    if (trackingUrl.contains("__PLAY_MSEC__")) {
                        //ms
                        trackingUrl = trackingUrl.replaceAll("__PLAY_MSEC__", (Integer.parseInt(extraData) * 1000) + "");
                    }
                }
                ErrorReporter.sendTracking(trackingUrl);
            }
        }
    }

    private String getTagId(BaseData<Object> adBase) {
        if (adBase == null) {
            return "";
        }
        return adBase.getTagid();
    }

    private AdVideoListener adVideoListener = new AdVideoListener() {
        @Override
        public void onVideoError(int code, String message) {//播放失败回调
            reportTracking(adData.getVideo().getVm_p_fail(), null);

            if (videoListener != null) {
                videoListener.onVideoPlayFailed(getTagId(adData), 9, "视频类广告播放异常");
            }
            finish();
        }

        // On each progress tick, every vm_p_tracking entry whose play_sec equals progress fires
        // all its URLs. A progress value reported twice fires them twice.
        @Override
        public void onVideoProgress(int progress) {//进度回调
            if (adData.getVideo().getVm_p_tracking() != null && adData.getVideo().getVm_p_tracking().size() > 0) {
                for (int i = 0; i < adData.getVideo().getVm_p_tracking().size(); i++) {
                    int play_sec = adData.getVideo().getVm_p_tracking().get(i).getPlay_sec();
                    if (progress == adData.getVideo().getVm_p_tracking().get(i).getPlay_sec() && adData.getVideo().getVm_p_tracking().get(i).getList() != null && adData.getVideo().getVm_p_tracking().get(i).getList().size() > 0) {
                        for (int j = 0; j < adData.getVideo().getVm_p_tracking().get(i).getList().size(); j++) {
                            ErrorReporter.sendTracking(adData.getVideo().getVm_p_tracking().get(i).getList().get(j));
                        }
                    }

                }
            }
        }

        // There are two ways to end. With no end-page HTML and a non-empty ldp, the close layout
        // stays up, plus the end image if imgurl is set, and the reward is reported only when the
        // close button is tapped. Otherwise reward and close are reported at once, the HTML end
        // page opens if it is non-null, and the activity finishes.
        @Override
        public void onVideoComplete(int playProgress) {//播放完成
            reportTracking(adData.getVideo().getVm_p_succ(), playProgress + "");//上报播放完成
            if (videoListener != null) {
                videoListener.onVideoFinish(getTagId(adData));
            }
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }

            if (TextUtils.isEmpty(adData.getVideo().getEndpage_html()) && !TextUtils.isEmpty(adData.getLdp())) {
                if (closedLayout != null) {
                    closedLayout.setVisibility(View.VISIBLE);
                }

                if (endImageView != null && closedLayout != null) {
                    if (!TextUtils.isEmpty(adData.getImgurl())) {
                        endImageView.setAdImgListener(endImageListener);
                        String apkName = createRandomId();
                        endImageView.setApkName(apkName);
                        endImageView.setImgScaleMode(scaleMode);
                        endImageView.setData(adData);
                    }
                }

                // onRewardVerify is always reported before onVideoClosed, here and in the branch
                // below.
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoListener != null) {
                            videoListener.onRewardVerify(getTagId(adData));
                        }
                        if (videoListener != null) {
                            videoListener.onVideoClosed(getTagId(adData));
                        }
                        finish();
                    }
                });
            } else {
                if (videoListener != null) {
                    videoListener.onRewardVerify(getTagId(adData));
                }
                if (videoListener != null) {
                    videoListener.onVideoClosed(getTagId(adData));
                }
                if (adData.getVideo().getEndpage_html() != null) {
                    startActivity(new Intent(VideoViewActivity.this, EvviTraWebViewActivity.class).putExtra("adOrientation",orientation).putExtra("html", adData.getVideo().getEndpage_html()));
                }

                finish();
            }

        }

        // Start trackers get the prepare progress as seconds. Impression trackers also fire here,
        // so an impression is counted when playback starts.
        @Override
        public void onVideoPrepared(int progress) {//开始播放
            if (videoListener != null) {
                videoListener.onVideoPlayStart(getTagId(adData));
            }
            reportTracking(adData.getVideo().getVm_p_start(), progress + "");//上报播放开始

            reportTracking(adData.getImp_tracking(), null);
        }

        // The interrupt is reported before the dialog appears, so it is sent even if the user
        // keeps watching.
        @Override
        public void onAdSkip(int playProgress) {//播放中断回调
            reportTracking(adData.getVideo().getVm_p_interrupt(), playProgress + "");//上报播放中断
            showCloseDialog();
        }

        @Override
        public void onAdClick(int playProgress) {
            if (videoListener != null) {
                videoListener.onVideoClicked(getTagId(adData));
            }
            handleClick();
        }

        @Override
        public void onVideoUnmute() {//取消静音
            reportTracking(adData.getVideo().getVm_p_unmute(), null);
        }

        @Override
        public void onVideoMute() {//静音
            reportTracking(adData.getVideo().getVm_p_mute(), null);
        }
    };

    /**
     * Click trackers fire first, with touch macros filled in. A deeplink that some activity
     * resolves is opened and dp_tracking fired. Otherwise the macro-filled ldp is opened.
     */
    public void handleClick() {
        //根据是否是deeplink来选择跳转方式
        List<String> clkTrackingUrlList = adData.getClk_tracking();
        if (null != clkTrackingUrlList && adData.getClk_tracking().size() > 0) {
            for (int i = 0; i < adData.getClk_tracking().size(); i++) {
                String clkTrackingUrl = touchHelper.replaceClickMacros(adData.getClk_tracking().get(i));
                ErrorReporter.sendTracking(clkTrackingUrl);
            }
        }
        String ldp = touchHelper.replaceClickMacros(adData.getLdp());
        if (adData != null && adData.getDeeplink() != null) {
            if (canOpenDeeplink(VideoViewActivity.this, adData.getDeeplink())) {
                List<String> dp_tracking = adData.getDp_tracking();
                if (null != dp_tracking && adData.getDp_tracking().size() > 0) {
                    for (int j = 0; j < adData.getDp_tracking().size(); j++) {
                        ErrorReporter.sendTracking(adData.getDp_tracking().get(j));//上报深度链接
                    }
                }
                //使用dp打开链接
                AdLog.openUri(VideoViewActivity.this, adData.getDeeplink());
            } else {
                openLink(ldp);
            }
        } else {
            openLink(ldp);
        }
    }

    /**
     * interact_type 0 opens http, https or ftp URLs in the in-app web view and other schemes
     * through openUri. 1 starts a download. Any other value does nothing.
     */
    private void openLink(String ldp) {
        if (adData.getInteract_type() == 0) {
            // 如果跳转ldp链接，加载ldp链接
            if (ldp.startsWith("http") || ldp.startsWith("https") || ldp.startsWith("ftp")) {
                Intent intent = new Intent(VideoViewActivity.this, EvviTraWebViewActivity.class).putExtra("ldp", ldp);
                startActivity(intent);
            } else {
                AdLog.openUri(VideoViewActivity.this, ldp);
            }
        } else if (adData.getInteract_type() == 1) {

            ApkDownloader.startDownload(VideoViewActivity.this, buildDownloadParams(ldp, adData));
        }
    }

    /**
     * 构建下载参数
     */
    private DownloadParams buildDownloadParams(String ldp, BaseData<Object> baseAd) {
        DownloadParams downloadParams = new DownloadParams();
        downloadParams.setUrl(ldp);
        downloadParams.setApkName(createRandomId());
        if (baseAd.getConv_tracking() != null) {
            for (int i = 0; i < baseAd.getConv_tracking().size(); i++) {
                if (baseAd.getConv_tracking().get(i).getTrack_type() == 6) {
                    downloadParams.setTrackType6Url(baseAd.getConv_tracking().get(i).getUrl());
                }
                if (baseAd.getConv_tracking().get(i).getTrack_type() == 7) {
                    downloadParams.setTrackType7Url(baseAd.getConv_tracking().get(i).getUrl());
                }
                if (baseAd.getConv_tracking().get(i).getTrack_type() == 5) {
                    downloadParams.setTrackType5Url(baseAd.getConv_tracking().get(i).getUrl());
                }
            }
        }
        return downloadParams;
    }

    /**
     * Only checks whether some activity resolves ACTION_VIEW for the URI. Nothing is launched.
     */
    public boolean canOpenDeeplink(Context context, String deeplinkUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        return !resolveInfoList.isEmpty(); // 如果列表不为空，则表示有应用可以处理该Deeplink
    }

    /**
     * 加载图片
     */
    public void loadImage(final ImageView imageView, String url) {
        ErrorReporter.loadImage(url, new ImageLoadCallback() {
            @Override
            public void onSuccess(final Bitmap bitmap) {
                if (scaleMode == 4098) {
                    //图片适屏显示
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    //图片撑屏显示
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                imageView.setImageBitmap(bitmap);


            }

            @Override
            public void onFailure() {
                //加载失败
            }
        });
    }

    /**
     * 视频结束后的尾帧页被点击
     */
    private AdImgListener endImageListener = new AdImgListener() {
        @Override
        public void onImgClicked() {
            if (videoListener != null) {
                videoListener.onVideoClicked(getTagId(adData));
            }
        }

        @Override
        public void onImgShowFailed() {
        }

        @Override
        public void onImgShowSuccess() {
        }
    };
}

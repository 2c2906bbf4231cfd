package cn.evvitra.ad.view.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evvitra.ad.R;
import cn.evvitra.ad.report.track.TrackingReporter;
import cn.evvitra.ad.data.network.model.BaseData;
import cn.evvitra.ad.data.network.util.ErrorReporter;
import cn.evvitra.ad.data.network.util.ImageLoadCallback;
import cn.evvitra.ad.moudle.natives.ClickHelper;
import cn.evvitra.ad.utils.AdLog;
import cn.evvitra.ad.utils.FileUtil;
import cn.evvitra.ad.utils.download.ApkDownloader;
import cn.evvitra.ad.utils.download.DownloadParams;
import cn.evvitra.ad.view.imageview.AdImgListener;
import cn.evvitra.ad.view.imageview.AdImgView;
import cn.evvitra.ad.view.webview.EvviTraWebViewActivity;

import java.util.List;
import java.util.Random;

import show.vion.cn.vlion_ad_inter.javabean.NativeDrawAd;

/**
 * 激励视频-信息流 视频view
 */
public class AdDrawView extends RelativeLayout {
    private final String TAG = AdDrawView.class.getName();
    private Context context;
    private String slotId;
    private String fileName;//视频 放置名称
    private NativeDrawAd drawAd;
    //View
    private AdVideoView videoView;//视频view
    private LinearLayout bottomLayout;//广告信息lin
    private ImageView iconView;//icon_view
    private TextView titleView;//title_view
    private TextView descView;//desc_view
    private TextView actionView;//act vw
    private RelativeLayout closeLayout;//关闭布局
    private ImageView closeIcon;//关闭icon;
    private AdImgView endImageView;//结束图
    private BaseData<Object> adData;
    /**
     * 4098 gives CENTER_CROP for the icon and end image. Other values give FIT_XY for the icon and
     * FIT_CENTER for the end image.
     */
    private int scalingType = 4098;
    private  boolean paused = false;
    private boolean attached = false;

    private final ClickHelper clickHelper = new ClickHelper();

    /**
     * dispatchTouchEvent:触摸事件先交给 clickHelper 处理
     *
     * @param event 事件
     * @return true / false
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        clickHelper.recordTouch(event);
        return super.dispatchTouchEvent(event);
    }

    public AdDrawView(Context context) {
        this(context, null);
    }

    public AdDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    /**
     * The current millis and a random number from 0 to 9999 are joined with no separator. For
     * example, 123456789 and 42 give "12345678942".
     */
    private  String getApkName(){
        return String.valueOf(System.currentTimeMillis()).concat("" + new Random().nextInt(10000));
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e(TAG, "onAttachedToWindow:");
        // This flag limits the pause and resume calls in onWindowVisibilityChanged to times when
        // the view is attached.
        attached = true;
        // closeLayout is made visible here but hidden again below when a video view exists. It
        // then stays GONE until the video completes.
        if (closeLayout != null) {
            closeLayout.setVisibility(View.VISIBLE);
        }
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setupLayout(false);
            //设置广告类型
            videoView.setAdType(12292);
            videoView.setViewState(false);
            // adData and its video must be non-null by attach time because they are dereferenced
            // here. A keep value of 0 means no forced watch time.
            if (adData.getVideo().getKeep() != 0) {
                videoView.setForceTime(adData.getVideo().getKeep());
            }
            if (closeLayout != null) {
                closeLayout.setVisibility(View.GONE);
            }
            // A new listener is installed on every attach.
            videoView.setAdVideoListener(new AdVideoListener() {
                @Override
                public void onVideoMute() {
                }

                @Override
                public void onVideoComplete(int seconds) {
                    if (bottomLayout != null) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                    // The close button and end image appear only when there is no end-page HTML
                    // and the landing page is non-empty.
                    if (TextUtils.isEmpty(adData.getVideo().getEndpage_html()) && !TextUtils.isEmpty(adData.getLdp())){
                        if (closeLayout != null) {
                            closeLayout.setVisibility(View.VISIBLE);
                        }
                        //有结束图
                        if (endImageView != null) {
                            if (!TextUtils.isEmpty(adData.getImgurl())){
                                endImageView.setAdImgListener(new AdImgListener() {
                                    @Override
                                    public void onImgClicked() {
                                    }

                                    @Override
                                    public void onImgShowFailed() {
                                    }

                                    @Override
                                    public void onImgShowSuccess() {}
                                });
                                endImageView.setApkName(String.valueOf(System.currentTimeMillis()).concat("" + new Random().nextInt(10000)));
                                endImageView.setImgScaleMode(scalingType);
                                // setData reloads the end image and replaces its click handler.
                                // Every successful load there also sends adData's imp_tracking.
                                endImageView.setData(adData);
                            }
                        }
                    }

                }

                @Override
                public void onVideoError(int code, String message) {
                    //失败处理
                    if (drawAd.getDrawExpressViewListener() != null) {
                        drawAd.getDrawExpressViewListener().onRenderFail(slotId, code, message);
                    }
                }

                @Override
                public void onVideoProgress(int seconds) {

                }

                @Override
                public void onAdClick(int seconds) {
                    if (videoView != null) {
                        // Each video click toggles pause. The paused flag is tracked only here and
                        // is not changed by window visibility changes.
                        if (paused) {
                            videoView.onResume();
                            paused = false;
                        } else {
                            videoView.onPause();
                            paused = true;
                        }
                    }

                    //点击监测
                    if (adData != null) {
                        // These click URLs are sent without macro replacement, unlike in
                        // handleClick.
                        TrackingReporter.report(null, adData.getClk_tracking());
                    }
                    if (drawAd.getDrawExpressViewListener() != null) {
                        drawAd.getDrawExpressViewListener().onAdClicked(slotId);
                    }
                }

                @Override
                public void onVideoUnmute() {

                }

                @Override
                public void onVideoPrepared(int seconds) {
                    //曝光监测
                    if (adData != null) {
                        TrackingReporter.report(null, adData.getImp_tracking());
                    }
                    if (drawAd.getDrawExpressViewListener() != null) {
                        drawAd.getDrawExpressViewListener().onAdShow(slotId);
                    }


                    if (adData.getVideo() != null) {
                        String title = adData.getVideo().getTitle();
                        String des = adData.getVideo().getDesc();
                        String icon = adData.getVideo().getLogo();
                        String action = adData.getVideo().getAction_text();
                        AdLog.debug(TAG,(bottomLayout != null) + "title:" + TextUtils.isEmpty(title) + "++desc:" + TextUtils.isEmpty(des) + "++action:" + TextUtils.isEmpty(icon) + "logo:" + TextUtils.isEmpty(action));
                        // The bottom bar is shown here only if title, description, logo and action
                        // text are all non-empty. On completion it is shown regardless.
                        if (bottomLayout != null && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(des) && !TextUtils.isEmpty(icon) && !TextUtils.isEmpty(action)) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    handleClick();
                                }
                            });
                            AdLog.debug(TAG,"ll_evvitra_reward_bottom"+"+setVisibility:" + bottomLayout.getVisibility());
                            if (iconView != null) {
                                loadImageInto(iconView, icon);
                            }
                            if (titleView != null) {
                                titleView.setText(title);
                            }
                            if (descView != null) {
                                descView.setText(des);
                            }
                            if (actionView != null) {
                                actionView.setText(action);
                            }
                        }
                    }
                }

                @Override
                public void onAdSkip(int seconds) {


                }
            });
            videoView.setVideoScalingModel(scalingType);
            // The file is expected in the "draw" directory, named fileName plus ".mp4". fileName
            // comes from bindAd.
            videoView.setDataSource(FileUtil.getDirPath(context, "draw") + fileName.concat(".mp4"));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e(TAG, "onDetachedFromWindow:");
        attached = false;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Log.e(TAG, "onWindowVisibilityChanged:" + visibility);
        // Only GONE pauses and only VISIBLE resumes. INVISIBLE leaves playback unchanged, and
        // nothing happens while detached.
        if (attached) {
            if (visibility == GONE) {
                if (videoView != null) {
                    videoView.onPause();
                }
            } else if (visibility == View.VISIBLE) {
                if (videoView != null) {
                    videoView.onResume();
                }
            }
        }
    }

    /**
     * 缩放模式
     *
     * @param scalingType 自适应模型
     */
    public void setAdScalingType(int scalingType) {
        this.scalingType = scalingType;

    }

    /**
     * 数据
     *  @param slotId 广告位ID
     * @param adData 广告数据
     * @param fileName 文件名称
     */
    public void bindAd(String slotId, BaseData adData, NativeDrawAd drawAd, String fileName) {
        this.slotId = slotId;
        this.adData = adData;
        this.fileName = fileName;
        this.drawAd =drawAd;
        LayoutInflater.from(context).inflate(R.layout.evvitra_reward_video, this);
        videoView = findViewById(R.id.adVideoView);

        bottomLayout = findViewById(R.id.ll_evvitra_reward_bottom);
        iconView = findViewById(R.id.iv_evvitra_reward_icon);
        titleView = findViewById(R.id.tv_evvitra_reward_title);
        descView = findViewById(R.id.tv_evvitra_reward_des);
        actionView = findViewById(R.id.tv_evvitra_reward_action);

        //close
        closeLayout = findViewById(R.id.rl_evvitra_reward_closed);
        closeIcon = findViewById(R.id.iv_evvitra_reward_closed);
        closeIcon.setVisibility(GONE);
        //结束图
        endImageView = findViewById(R.id.iv_evvitra_reward_end_image);
        if (endImageView != null) {
            // The end image is loaded here at bind time, and again on completion. Each successful
            // load sends impression tracking.
            if (!TextUtils.isEmpty(this.adData.getImgurl())){
                endImageView.setAdImgListener(new AdImgListener() {
                    @Override
                    public void onImgClicked() {
                    }

                    @Override
                    public void onImgShowFailed() {
                    }

                    @Override
                    public void onImgShowSuccess() {}
                });
                endImageView.setApkName(String.valueOf(System.currentTimeMillis()).concat("" + new Random().nextInt(10000)));
                endImageView.setImgScaleMode(scalingType);
                endImageView.setData(this.adData);
            }
        }

    }


    /**
     * A failed load leaves the view unchanged. The scale type follows scalingType as read when the
     * callback runs.
     */
    public void loadImageInto(final ImageView view, String url) {
        ErrorReporter.loadImage(url, new ImageLoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (scalingType == 4098) {
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * This does the same click sequence as AdImgView: macro-filled click tracking, then the
     * deeplink if it resolves, else the landing page.
     */
    public void handleClick() {
        //点击监测
        List<String> clickList = adData.getClk_tracking();
        if (clickList != null && adData.getClk_tracking().size() > 0) {
            for (int i = 0; i < adData.getClk_tracking().size(); i++) {
                ErrorReporter.sendTracking(clickHelper.replaceClickMacros(adData.getClk_tracking().get(i)));
            }
        }
        String ldp = clickHelper.replaceClickMacros(adData.getLdp());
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

    /**
     * Type 0 opens the landing page and type 1 starts a download. For type 0, http, https and ftp
     * go to the web activity and other schemes go to AdLog.openUri.
     */
    private void handleInteraction(String ldp) {
        if (adData.getInteract_type() == 0) {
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
     * Each download gets a fresh name from getApkName. Conversion types 5, 6 and 7 are kept, and
     * the last entry of a type wins.
     */
    private DownloadParams buildDownloadParams(String url, BaseData<Object> adData) {
        DownloadParams params = new DownloadParams();
        params.setUrl(url);
        params.setApkName(getApkName());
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
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
        // 如果有Activity应该为打开
        return !activities.isEmpty();

    }

}

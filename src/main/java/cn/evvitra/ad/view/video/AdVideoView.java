package cn.evvitra.ad.view.video;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evvitra.ad.utils.DensityUtils;
import cn.evvitra.ad.utils.ResUtils;
import cn.evvitra.ad.view.other.CircleProgressView;

import java.lang.ref.WeakReference;

import show.vion.cn.vlion_ad_inter.banner.VlionBaseView;

/**
 * 自定义videoview
 */
public class AdVideoView extends RelativeLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, VlionBaseView {
    private boolean isPreparedAd = false;
    private boolean isPauseAd = false;
    private int videoWidth = 0;
    private int videoHeight = 0;
    private Context context;
    private AdVideoListener listener;
    private ProgressHandler progressHandler;

    private VideoSurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private ImageView coverView;
    private MediaPlayer mediaPlayer;
    private MediaMetadataRetriever metadataRetriever;
    private TextView countdownView;
    private TextView skipView;
    private CheckBox volumeCheckBox;
    private CircleProgressView progressView;
    private AlertDialog dialog;
    private int adType;

    private VolumeReceiver volumeReceiver;
    private boolean receiverRegistered = false;   //广播接受者标识

    public AdVideoView(Context context) {
        this(context, null);
    }

    public AdVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 设置视频缩放的样式
     */
    public void setVideoScalingModel(int mode) {
        if (this.surfaceView != null) {
            this.surfaceView.setVideoScaleMode(mode);
        }

    }

    /**
     * 设置视频广告类型
     */
    public void setAdType(int adType) {
        this.adType = adType;
        // Must be called after setupLayout, since every branch touches the child views and the
        // player. Only 12290 is muted, looping and without countdown or volume button. Only 12289
        // shows the skip button.
        switch (adType) {
            case 12289:
                this.restoreVolume();
                this.setLooping(false);
                this.setVolumeBtnVisible(true);

                this.skipView.setVisibility(View.VISIBLE);
                break;
            case 12290:
                this.mute();
                this.setLooping(true);
                this.setVolumeBtnVisible(false);

                this.skipView.setVisibility(View.GONE);
                break;
            case 12291:
                this.restoreVolume();
                this.setLooping(false);
                this.setVolumeBtnVisible(true);

                this.skipView.setVisibility(View.GONE);
                break;
            case 12292:
                this.restoreVolume();
                this.setLooping(false);
                this.setVolumeBtnVisible(true);

                this.skipView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置视频播放状态
     */
    public void setViewState(boolean paused) {
        // Only records the flag and does not pause the player. onPrepared reads it to decide
        // whether to start.
        this.isPauseAd = paused;
    }

    /**
     * 设置视频播放数据源
     */
    public void setDataSource(String path) {
        try {
            this.mediaPlayer.setDataSource(path);
            this.mediaPlayer.prepareAsync();
            this.metadataRetriever = new MediaMetadataRetriever();
            this.metadataRetriever.setDataSource(path);
            // Frame time is in microseconds, so this takes the first frame as a placeholder cover.
            // Any exception in this block, including from the player, is reported as error code 0.
            this.coverView.setImageBitmap(this.metadataRetriever.getFrameAtTime(1L));
            this.metadataRetriever.release();
        } catch (Exception e) {
            if (this.listener != null) {
                this.listener.onVideoError(0, "player on path error");
            }
        }

    }

    /**
     * 设置回调监听
     */
    public void setAdVideoListener(AdVideoListener listener) {
        this.listener = listener;
    }

    public void setForceTime(int time) {
    }

    /**
     * 初始化控件布局
     * @param showControls 是否注册音量广播并显示控制按钮
     */
    public void setupLayout(boolean showControls) {
        Log.e("AdVideoView", "receiverRegistered=" + this.receiverRegistered+"volumeBroadcastReceiver="+(volumeReceiver==null));
        // The volume receiver is registered at most once, and only when controls are shown.
        // onDestroy unregisters only when this flag is set.
        if (!receiverRegistered&&showControls) {
            volumeReceiver = new VolumeReceiver();
            // 注册广播
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            receiverRegistered = true;
            context.registerReceiver(volumeReceiver, filter);
        }
        this.setBackgroundColor(Color.TRANSPARENT);
        // The handler and player are created here, and setAdType, setDataSource and the
        // pause/resume calls use them without null checks. So setupLayout must run first.
        this.progressHandler = new AdVideoView.ProgressHandler();
        this.initPlayer();
        int layoutPadding = DensityUtils.dipToPx(this.context, 5.0F);
        int margin = DensityUtils.dipToPx(this.context, 8.0F);
        int verticalPadding = DensityUtils.dipToPx(this.context, 3.0f);
        int volumeMargin = DensityUtils.dipToPx(this.context, 20.0F);
        int buttonSize = DensityUtils.dipToPx(this.context, 30.0F);

        LinearLayout controlLayout = new LinearLayout(this.context);//LinearLayout--> 跳过广告 ,静音按钮
        controlLayout.setPadding(layoutPadding, layoutPadding, 0, 0);
        controlLayout.setGravity(Gravity.CENTER);
        controlLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, buttonSize));
        RelativeLayout.LayoutParams skipParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        skipParams.setMargins(margin, 0, 0, 0);
        this.skipView = new TextView(this.context);
        this.skipView.setTag(8195);
        this.skipView.setLayoutParams(skipParams);
        this.skipView.setOnClickListener(this);
        this.skipView.setTextColor(Color.WHITE);
        this.skipView.setBackgroundResource(ResUtils.getDrawableId(this.context, "evvitra_bg_jump"));
        this.skipView.setText("跳过广告");
        this.skipView.setTextSize(12.0F);
        this.skipView.setGravity(Gravity.CENTER);
        this.skipView.setPadding(margin, verticalPadding, margin, verticalPadding);
        this.skipView.setVisibility(View.GONE);
        controlLayout.addView(this.skipView);

        RelativeLayout.LayoutParams volumeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, buttonSize);
        volumeParams.setMargins(volumeMargin, 0, 0, 0);
        this.volumeCheckBox = new CheckBox(this.context);
        // Checked means sound on. It is checked before the listener is attached, so building the
        // layout does not trigger restoreVolume.
        this.volumeCheckBox.setChecked(true);
        this.volumeCheckBox.setOnCheckedChangeListener(this);
        this.volumeCheckBox.setButtonDrawable(ResUtils.getDrawableId(this.context, "evvitra_bg_video_volume"));
        this.volumeCheckBox.setLayoutParams(volumeParams);
        controlLayout.addView(this.volumeCheckBox);
        // The countdown and progress views are still created when controls are hidden, because
        // setAdType changes their visibility.
        controlLayout.setVisibility(showControls ? View.VISIBLE : View.GONE);

        LayoutParams countdownParams = new LayoutParams(buttonSize, buttonSize);//显示倒计时
        countdownParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        countdownParams.setMargins(margin, margin, margin, margin);
        this.countdownView = new TextView(this.context);
        this.countdownView.setTag(8193);
        this.countdownView.setLayoutParams(countdownParams);
        this.countdownView.setOnClickListener(this);
        this.countdownView.setTextColor(Color.WHITE);
        this.countdownView.setTextSize(12.0F);
        this.countdownView.setGravity(Gravity.CENTER);
        LayoutParams progressParams = new LayoutParams(buttonSize, buttonSize);//显示进度
        progressParams.setMargins(margin, margin, margin, margin);
        progressParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.progressView = new CircleProgressView(this.context);
        this.progressView.setLayoutParams(progressParams);
        this.addView(controlLayout);
        if (showControls) {
            this.addView(this.countdownView);
            this.addView(this.progressView);
        }
        this.setOnClickListener(this);
        this.setTag(8194);
    }

    /**
     * 静音
     */
    private void mute() {
        this.mediaPlayer.setVolume(0.0F, 0.0F);
        if (this.listener != null) {
            this.listener.onVideoMute();
        }

    }

    /**
     * 恢复音量
     */
    private void restoreVolume() {
        AudioManager audioManager = (AudioManager) this.getContext().getSystemService(Context.AUDIO_SERVICE);
        float volume = 0.0F;
        if (audioManager != null) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        // Converts the stream index to the 0..1 gain MediaPlayer expects. For example, 6 of 15
        // gives 0.4.
        volume = volume * 1.0F / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        this.mediaPlayer.setVolume(volume, volume);
        if (this.listener != null) {
            this.listener.onVideoUnmute();
        }

    }

    /**
     * 设置视频循环播放
     */
    private void setLooping(boolean looping) {
        this.countdownView.setVisibility(looping ? View.GONE : View.VISIBLE);
        this.progressView.setVisibility(looping ? View.GONE : View.VISIBLE);
        this.mediaPlayer.setLooping(looping);
    }

    /**
     * 设置声音可见性
     */
    private void setVolumeBtnVisible(boolean visible) {
        this.volumeCheckBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化播放器
     * 封面和surfaceView都铺满并居中
     */
    private void initPlayer() {
        LayoutParams coverParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        coverParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.coverView = new ImageView(this.context);
        this.coverView.setLayoutParams(coverParams);
        LayoutParams surfaceParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        surfaceParams.addRule(RelativeLayout.CENTER_IN_PARENT);//填充方式--居中

        this.surfaceView = new VideoSurfaceView(this.context);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(new AdVideoView.SurfaceCallback());
        this.surfaceView.setLayoutParams(surfaceParams);//surfaceView 填充-居中

        this.mediaPlayer = new MediaPlayer();

        this.mediaPlayer.setOnPreparedListener(this);// 准备完成
        this.mediaPlayer.setOnErrorListener(this);//异常
        this.mediaPlayer.setOnCompletionListener(this);//完成
        this.mediaPlayer.setOnVideoSizeChangedListener(this);//改变大小
        this.mediaPlayer.setOnInfoListener(this);//信息回调

        // The cover is added after the surface, so it draws on top until onInfo reports that the
        // first frame has rendered.
        this.addView(this.surfaceView);//+surfaceView
        this.addView(this.coverView);//+coverView
    }

    /**
     * 开始播放
     */
    private void startPlayback() {
        this.mediaPlayer.start();//开始播放
        // Looping playback gets no countdown ticks; setLooping hides those views for it.
        if (!this.mediaPlayer.isLooping()) {
            this.scheduleProgress(0L);
        }
    }

    /**
     * 暂停播放
     */
    public void onPause() {
        this.isPauseAd = true;
        // The flag is set even before preparation, so onPrepared will not start playback until
        // onResume.
        if (this.isPreparedAd && this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.cancelProgress();
        }
    }

    /**
     * 恢复播放
     */
    public void onResume() {
        this.isPauseAd = false;
        if (this.isPreparedAd && this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
            this.startPlayback();
            // startPlayback runs first. Volume is restored only when the type is not the muted
            // looping one and the user has not unchecked sound.
            if (this.adType != 12290 && this.volumeCheckBox.isChecked()) {// 静音中（用户静音或静音循环类型）不恢复声音
                this.restoreVolume();
            }
        }
    }

    /**
     * 销毁 -资源回收等
     */
    public void onDestroy() {
        try {
            // stop() is only called once the player is prepared. The field is then set to null so
            // a later tick or volume broadcast skips the player.
            if (this.isPreparedAd) {
                this.cancelProgress();
                this.isPreparedAd = false;
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                }
            } else if (this.mediaPlayer != null) {// 未准备好（或准备失败）时不能 stop，直接释放
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }

            if (this.dialog != null) {
                this.dialog.dismiss();
            }

            if (receiverRegistered && this.volumeReceiver != null) {
                this.context.unregisterReceiver(this.volumeReceiver);
                // Resetting the flag keeps a second onDestroy from unregistering again.
                this.receiverRegistered = false;
            }

            if (this.progressHandler != null) {
                this.progressHandler.removeCallbacksAndMessages(null);
            }

            if (this.metadataRetriever != null) {
                try { this.metadataRetriever.release(); } catch (java.io.IOException ignored) { } // release() throws IOException since API 29
            }

            if (this.listener != null) {
                this.listener = null;
            }

            if (this.surfaceHolder != null) {
                if (this.surfaceHolder.getSurface() != null) {
                    this.surfaceHolder.getSurface().release();
                }

                this.surfaceHolder = null;
            }

            if (this.surfaceView != null) {
                this.surfaceView = null;
            }
            // Leaves the view hidden, empty and detached from its parent, so it cannot be shown
            // again afterwards.
            this.setVisibility(View.GONE);
            this.removeAllViews();
            ViewGroup parent = (ViewGroup) this.getParent();
            if (null != parent) {
                parent.removeView(this);
            }
            System.gc();
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * 播放错误回调
     */
    public boolean onError(MediaPlayer player, int what, int extra) {
        if (this.listener != null) {
            this.listener.onVideoError(what, "player on error");
        }
        return false;
    }

    /**
     * player.setOnInfoListener
     * 视频开始渲染时隐藏封面 coverView
     */
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            this.coverView.setVisibility(GONE);
        }
        return false;
    }

    /**
     * 播放准备完成回调
     */
    public void onPrepared(MediaPlayer player) {
        if (this.listener != null) {
            // Position is reported in whole seconds, rounded. For example, 1499 ms gives 1 and
            // 1500 ms gives 2.
            this.listener.onVideoPrepared(Math.round(this.mediaPlayer.getCurrentPosition() / 1000.0F));
        }

        this.isPreparedAd = true;
        this.videoWidth = player.getVideoWidth();
        this.videoHeight = player.getVideoHeight();
        if (this.surfaceView != null) {
            this.surfaceView.setVideoSize(this.videoWidth, this.videoHeight);
            this.surfaceView.requestLayout();
        }

        // Max is the duration in ms, matching the position in ms that each tick passes to
        // setProgress.
        this.progressView.setMaxProgress(player.getDuration());
        // If paused before preparation finished, playback waits for onResume.
        if (!this.isPauseAd) {
            this.startPlayback();
        }

    }

    /**
     * 播放完成回调
     */
    public void onCompletion(MediaPlayer player) {
        // Looping playback never reports completion.
        if (!player.isLooping() && this.listener != null) {
            this.listener.onVideoComplete(Math.round(this.mediaPlayer.getCurrentPosition() / 1000.0F));
        }
    }

    /**
     * 视频尺寸变化时重新调整surfaceView
     */
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        // Ignored until onPrepared has recorded a non-zero size. After that, the new size is read
        // back from the player.
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            if (width != this.videoWidth || height != this.videoHeight) {
                this.videoWidth = player.getVideoWidth();
                this.videoHeight = player.getVideoHeight();
                this.surfaceView.setVideoSize(this.videoWidth, this.videoHeight);
                this.surfaceView.requestLayout();
            }

        }
    }

    /**
     * 点击广告或跳过广告 --> 点击回调
     */
    public void onClick(View view) {
        int tag = (Integer) view.getTag();
        // The progress ring holds the playback position in ms from the last tick. For example,
        // 7600 gives 8 seconds.
        int seconds = Math.round(this.progressView.getProgress() / 1000.0F);
        switch (tag) {
            // Tag 8193 is the countdown text. Its clicks are consumed with no callback, so they do
            // not count as ad clicks.
            case 8193:
                break;
            case 8194:
                if (this.listener != null) {
                    this.listener.onAdClick(seconds);
                }
                break;
            case 8195:
                if (this.listener != null) {
                    this.listener.onAdSkip(seconds);
                }
        }

    }

    /**
     * 开始倒计时
     */
    private void scheduleProgress(long delayMillis) {
        // Rebinds the view before every send, because the handler has no view until the first
        // call.
        if (this.progressHandler != null) {
            this.progressHandler.bindView(this);
            this.cancelProgress();
            this.progressHandler.sendEmptyMessageDelayed(4097, delayMillis);
        }

    }

    /**
     * 停止倒计时
     */
    private void cancelProgress() {
        if (this.progressHandler != null && this.progressHandler.hasMessages(4097)) {
            this.progressHandler.removeMessages(4097);
        }
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.restoreVolume();
        } else {
            this.mute();
        }
    }

    /**
     * Static, holding only a weak reference, so a queued tick does not keep the view alive. A tick
     * whose view or player is gone does nothing and is not rescheduled.
     */
    private static class ProgressHandler extends Handler {
        private WeakReference<AdVideoView> viewRef;

        public void bindView(AdVideoView view) {
            this.viewRef = new WeakReference<>(view);
        }

        /**
         * Each tick updates the countdown, progress ring and listener, then schedules the next
         * tick 1000 ms later. scheduleProgress removes any pending 4097 first, so at most one tick
         * is ever queued.
         */
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 4097 && this.viewRef != null && this.viewRef.get() != null && (this.viewRef.get()).mediaPlayer != null) {
                String remaining = "";
                // Integer division truncates the remaining time. For example, 15000 ms duration at
                // 3400 ms gives 11. The text drops to "0" once the position reaches the duration.
                remaining = remaining + ((this.viewRef.get()).mediaPlayer.getDuration() - (this.viewRef.get()).mediaPlayer.getCurrentPosition()) / 1000;
                ((this.viewRef.get()).countdownView).setText((this.viewRef.get()).mediaPlayer.getDuration() <= (this.viewRef.get()).mediaPlayer.getCurrentPosition() ? "0" : remaining);
                ((this.viewRef.get()).progressView).setProgress((this.viewRef.get()).mediaPlayer.getCurrentPosition());
                int seconds = Math.round((this.viewRef.get()).mediaPlayer.getCurrentPosition() / 1000.0F);
                if ((this.viewRef.get()).listener != null) {
                    (this.viewRef.get()).listener.onVideoProgress(seconds);
                }

                (this.viewRef.get()).progressView.getProgress();
                (this.viewRef.get()).scheduleProgress(1000L);
            }
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        SurfaceCallback() {
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        public void surfaceCreated(SurfaceHolder holder) {
            // The player renders only once a surface exists.
            if (AdVideoView.this.mediaPlayer != null) {
                AdVideoView.this.mediaPlayer.setDisplay(holder);
            }
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            // The player is detached when the surface goes away, so it never keeps a destroyed
            // surface.
            if (AdVideoView.this.mediaPlayer != null) {
                AdVideoView.this.mediaPlayer.setDisplay(null);
            }
        }
    }

    class VolumeReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {

            if (intent == null || volumeCheckBox == null) {
                return;
            }

            String action = intent.getAction();

            if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {    //音量变化时同步播放器音量

                int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1); //声音的种类

                // Only music-stream changes are applied, and only while playing with sound
                // checked. A user-muted player stays silent.
                if (streamType == AudioManager.STREAM_MUSIC&& volumeCheckBox.isChecked() && mediaPlayer != null && mediaPlayer.isPlaying()) {//判断当前音量类型

                    int currVolume = 0;
                    AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager != null) {
                        currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                    float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//最大音量

                    // A change down to 0 leaves the player gain unchanged.
                    if (currVolume > 0) {
                        float volume = currVolume * 1.0F / maxVolume;
                        mediaPlayer.setVolume(volume, volume);
                    }
                }
            }
        }
    }
}

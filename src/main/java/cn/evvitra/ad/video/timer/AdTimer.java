package cn.evvitra.ad.video.timer;

import android.os.CountDownTimer;

/**
 * 视频类开屏广告的计时
 */
public abstract class AdTimer extends CountDownTimer {
    public AdTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}

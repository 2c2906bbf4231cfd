// Stand-in for SVGAPlayer-Android's SVGAImageView (not served): an ImageView (its picture is the layout's) that steps
// through its movie's frames at the movie's rate, reporting each step and each repeat to its callback (it loops, as
// the player's default of 0 loops does, until it is detached).
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private boolean clearsAfterStop = true;
    private int frame;
    private final Runnable step = this::step;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void stepToFrame(int frame, boolean andPlay) {
        removeCallbacks(step);
        this.frame = frame;
        report();
        if (andPlay && videoItem != null) postDelayed(step, 1000L / Math.max(1, videoItem.getFPS()));
    }

    private void step() {
        frame++;
        if (frame >= videoItem.getFrames()) {
            frame = 0;
            if (callback != null) callback.onRepeat();
        }
        report();
        postDelayed(step, 1000L / Math.max(1, videoItem.getFPS()));
    }

    private void report() {
        if (callback != null && videoItem != null) callback.onStep(frame, (frame + 1) / (double) videoItem.getFrames());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(step);
        if (callback != null) callback.onFinished();
    }
}

package cn.evvitra.ad.view.video;

import android.content.Context;
import android.view.SurfaceView;

/**
 * 视频画面：按视频尺寸与伸缩模式（4097 适屏完整显示，4098 撑满裁剪）确定大小
 */
public class VideoSurfaceView extends SurfaceView {
    private int videoWidth;
    private int videoHeight;
    private int scaleMode = 4097;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public void setVideoScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            float scale = scaleMode == 4098
                    ? Math.max((float) width / videoWidth, (float) height / videoHeight)
                    : Math.min((float) width / videoWidth, (float) height / videoHeight);
            width = Math.round(videoWidth * scale);
            height = Math.round(videoHeight * scale);
        }
        setMeasuredDimension(width, height);
    }
}

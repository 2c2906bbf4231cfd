package cn.evvitra.ad.data.network.util;

import android.graphics.Bitmap;

/**
 * 图片加载回调（主线程）
 */
public interface ImageLoadCallback {
    void onSuccess(Bitmap bitmap);

    void onFailure();
}

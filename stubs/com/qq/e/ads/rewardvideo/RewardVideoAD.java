// Stand-in for GDT's (Tencent Youlianghui) RewardVideoAD: there is no ad network here. Loads succeed unless a test
// sets loadError; a shown ad reports its events in the SDK's order.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.util.AdError;
import java.util.HashMap;

public class RewardVideoAD {
    /** Set by a test to make every load fail with this message. */
    public static String loadError;

    private final RewardVideoADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String codeId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        main.post(() -> {
            if (loadError != null) {
                listener.onError(new AdError(5004, loadError));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }
}

// Stand-in for Sigmob's WindRewardedVideoAd: there is no ad network here. Loads succeed unless a test sets loadError;
// a shown ad plays to its end and closes with a complete reward.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.sigmob.windad.WindAdError;
import java.util.HashMap;

public class WindRewardedVideoAd {
    /** Set by a test to make every load fail with this message. */
    public static String loadError;

    private final String placementId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WindRewardedVideoAdListener listener;

    public WindRewardedVideoAd(Activity activity, WindRewardAdRequest request) {
        placementId = request.getPlacementId();
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (loadError != null) listener.onVideoAdLoadError(new WindAdError(loadError), placementId);
            else listener.onVideoAdLoadSuccess(placementId);
        });
    }

    public void show(Activity activity, HashMap<String, Object> options) {
        main.post(() -> {
            listener.onVideoAdPlayStart(placementId);
            listener.onVideoAdPlayEnd(placementId);
            listener.onVideoAdClosed(new WindRewardInfo(true), placementId);
        });
    }
}

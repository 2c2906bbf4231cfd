// Stand-in for Umeng share's UMShareAPI (not served). There is no WeChat here: authorising answers, on the main
// thread, with the WeChat user that a test sets in weixinUser (openid, name, profile_image_url, gender), or is
// cancelled when none is set.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static Map<String, String> weixinUser;

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (weixinUser == null) listener.onCancel(platform, 2);
            else listener.onComplete(platform, 2, new HashMap<>(weixinUser));
        });
    }
}

// Stand-in for Pangle's (ByteDance open_ad_sdk) entry point: there is no ad network here. Loads succeed unless a test
// sets loadError; a shown ad reports its events in the SDK's order.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    /** Set by a test to make every load fail with this message. */
    public static String loadError;

    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return manager;
    }
}

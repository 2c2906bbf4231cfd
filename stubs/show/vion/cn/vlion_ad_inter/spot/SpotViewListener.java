// Stand-in for the Vlion ad interface library (show.vion.cn.vlion_ad_inter, not served): an interstitial ("spot") ad's events.
package show.vion.cn.vlion_ad_inter.spot;

public interface SpotViewListener {
    void onRequestSuccess(String adId, int materialId, int cacheType, int ecpm);

    void onRequestFailed(String adId, int code, String msg);

    void onShowSuccess(String adId);

    void onShowFailed(String adId, int code, String msg);

    void onSpotClicked(String adId);

    void onSpotClosed(String adId);
}

// Stand-in for the Vlion ad interface library (show.vion.cn.vlion_ad_inter, not served): a splash ad's events.
package show.vion.cn.vlion_ad_inter.splash;

public interface SplashViewListener {
    void onRequestSuccess(String adId, int eCode, int requestFailedList);

    void onRequestFailed(String adId, int code, String errorMsg);

    void onShowSuccess(String adId);

    void onShowFailed(String adId, int code, String errorMsg);

    void onSplashClicked(String adId);

    void onSplashClosed(String adId);
}

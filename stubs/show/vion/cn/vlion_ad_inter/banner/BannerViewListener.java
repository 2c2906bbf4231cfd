// Stand-in for the Vlion ad interface library (show.vion.cn.vlion_ad_inter, not served): a banner's events.
package show.vion.cn.vlion_ad_inter.banner;

public interface BannerViewListener {
    void onRequestSuccess(String adId, int eCode, int requestFailedList);

    void onRequestFailed(String adId, int code, String errorMsg);

    void onShowSuccess(String adId);

    void onShowFailed(String adId, int code, String errorMsg);

    void onExposure(String adId);

    void onBannerClicked(String adId);

    void onBannerClose(String adId);
}

// Stand-in for the Vlion ad interface library (show.vion.cn.vlion_ad_inter, not served): the lifecycle of an ad view.
package show.vion.cn.vlion_ad_inter.banner;

public interface VlionBaseView {
    void onResume();

    void onPause();

    void onDestroy();
}

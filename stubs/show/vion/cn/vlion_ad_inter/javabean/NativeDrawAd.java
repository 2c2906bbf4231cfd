// Stand-in for the Vlion ad interface library (show.vion.cn.vlion_ad_inter, not served): a draw (full-screen feed
// video) ad handed to the app, and the listener through which its view reports.
package show.vion.cn.vlion_ad_inter.javabean;

public class NativeDrawAd {
    private final DrawExpressViewListener drawExpressViewListener;

    public NativeDrawAd(DrawExpressViewListener drawExpressViewListener) {
        this.drawExpressViewListener = drawExpressViewListener;
    }

    public DrawExpressViewListener getDrawExpressViewListener() {
        return drawExpressViewListener;
    }

    public interface DrawExpressViewListener {
        void onAdShow(String adId);

        void onAdClicked(String adId);

        void onRenderFail(String adId, int code, String msg);
    }
}

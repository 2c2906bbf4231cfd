package cn.evvitra.ad.view.imageview;

/**
 * 图片广告的事件
 */
public interface AdImgListener {
    void onImgClicked();

    void onImgShowFailed();

    void onImgShowSuccess();
}

package cn.evvitra.ad.game.javabean;

/**
 * 游戏页面下发的广告参数
 */
public class GameAdJavaBean {
    private String tagid;
    private String appid;
    private String vsdk;

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getVsdk() {
        return vsdk;
    }

    public void setVsdk(String vsdk) {
        this.vsdk = vsdk;
    }
}

package cn.evvitra.ad.game;

/**
 * 内容（资讯、游戏）配置
 */
public class EvvitraContentManager {
    private static EvvitraContentManager instance;
    private String listSpotAd = "";

    public static synchronized EvvitraContentManager init() {
        if (instance == null) {
            instance = new EvvitraContentManager();
        }
        return instance;
    }

    /** 资讯列表进入时展示的插屏广告位 id，空为不展示 */
    public String getListSpotAd() {
        return listSpotAd;
    }

    public EvvitraContentManager setListSpotAd(String listSpotAd) {
        this.listSpotAd = listSpotAd == null ? "" : listSpotAd;
        return this;
    }
}

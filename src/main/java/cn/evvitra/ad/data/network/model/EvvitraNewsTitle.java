package cn.evvitra.ad.data.network.model;

/**
 * 资讯频道或一条资讯：标题，资讯还有其页面地址
 */
public class EvvitraNewsTitle {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

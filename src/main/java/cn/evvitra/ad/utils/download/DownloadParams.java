package cn.evvitra.ad.utils.download;

/**
 * 应用下载参数：地址、文件名，及开始下载（5）、下载完成（6）、安装（7）的转化监测链接
 */
public class DownloadParams {
    private String url;
    private String apkName;
    private String trackType5Url;
    private String trackType6Url;
    private String trackType7Url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getTrackType5Url() {
        return trackType5Url;
    }

    public void setTrackType5Url(String trackType5Url) {
        this.trackType5Url = trackType5Url;
    }

    public String getTrackType6Url() {
        return trackType6Url;
    }

    public void setTrackType6Url(String trackType6Url) {
        this.trackType6Url = trackType6Url;
    }

    public String getTrackType7Url() {
        return trackType7Url;
    }

    public void setTrackType7Url(String trackType7Url) {
        this.trackType7Url = trackType7Url;
    }
}

package cn.evvitra.ad.view.webview;

import java.util.List;

/**
 * H5 广告的展示、点击监测与交互类型
 */
public class WebViewConfig {
    private List<String> impTracking;
    private List<String> clkTracking;
    private int interactType;

    public List<String> getImpTracking() {
        return impTracking;
    }

    public void setImpTracking(List<String> impTracking) {
        this.impTracking = impTracking;
    }

    public List<String> getClkTracking() {
        return clkTracking;
    }

    public void setClkTracking(List<String> clkTracking) {
        this.clkTracking = clkTracking;
    }

    public int getInteractType() {
        return interactType;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }
}

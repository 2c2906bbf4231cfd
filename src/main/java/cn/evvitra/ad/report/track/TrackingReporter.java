package cn.evvitra.ad.report.track;

import java.util.List;

import cn.evvitra.ad.data.network.util.ErrorReporter;

/**
 * 上报一组监测链接
 */
public class TrackingReporter {
    /**
     * @param extra 附加数据（未用）
     * @param urls  监测链接
     */
    public static void report(Object extra, List<String> urls) {
        if (urls != null) {
            for (String url : urls) {
                ErrorReporter.sendTracking(url);
            }
        }
    }
}

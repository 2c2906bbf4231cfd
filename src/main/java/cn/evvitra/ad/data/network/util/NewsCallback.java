package cn.evvitra.ad.data.network.util;

/**
 * 请求结果回调（主线程）
 */
public interface NewsCallback<T> {
    void onSuccess(T data);

    void onFailure(int code, String msg);
}

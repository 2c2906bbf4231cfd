// Stand-in for Tencent X5's (TBS) ValueCallback, which is not served: the system WebView's callback under X5's name.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}

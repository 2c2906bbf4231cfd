// Stand-in for Tencent X5's (TBS) WebChromeClient, which is not served: a system WebChromeClient that hands the
// system WebView's progress to X5's form of the callback (X5's WebView stands in as the system WebView).
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {
    public void onProgressChanged(WebView webView, int newProgress) {
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        onProgressChanged((WebView) view, newProgress);
    }
}

// Stand-in for Tencent X5's (TBS) WebView, which is not served: the system WebView under X5's name.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** X5's settings: the system WebView's, under X5's type. */
    @Override
    public WebSettings getSettings() {
        return new WebSettings(super.getSettings());
    }

    /** X5's history list: the system WebView's, under X5's type. */
    @Override
    public WebBackForwardList copyBackForwardList() {
        return new WebBackForwardList(super.copyBackForwardList());
    }
}

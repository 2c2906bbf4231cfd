package cn.evvitra.ad.news;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.evvitra.ad.R;
import cn.evvitra.ad.core.ADManager;
import cn.evvitra.ad.utils.AdLog;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Loads one URL in either the system WebView or the com.tencent.smtt WebView. useXWebView picks
 * which one; only the chosen view is made visible and wired up.
 */
public class EvvitraWebFragment extends Fragment {
    private WebView webView;

    private ProgressBar progressBar;
    private ProgressBar retryProgress;

    private LinearLayout retryLayout;
    private TextView retryText;

    private RelativeLayout webContainer;
    private String url;

    private boolean loadFailed;
    /**
     * Shared by getInstance and destroy. setUrl writes its url here, so fragments not obtained
     * through getInstance never receive a url.
     */
    private static EvvitraWebFragment instance;

    private com.tencent.smtt.sdk.WebView xWebView;
    private boolean useXWebView = true;

    public EvvitraWebFragment() {
    }

    /**
     * Calls onDestroy directly and clears the shared instance, so the next getInstance creates a
     * new fragment.
     */
    public void destroy() {
        if (instance != null) {
            instance.onDestroy();
            instance = null;
        }
    }

    public class JsBridge {
        @JavascriptInterface
        public void missionCondition(String missionConditionString) {
            AdLog.log("EvvitraWebFragment", "missionCondition missionConditionString：" + missionConditionString);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's own root layout params are ignored.
        View rootView = inflater.inflate(R.layout.evvitra_fragment_news_web, null);
        webView = rootView.findViewById(R.id.wb_evvitra);
        xWebView = rootView.findViewById(R.id.xwb_evvitra);
        progressBar = rootView.findViewById(R.id.pb_progressbar);
        retryLayout = rootView.findViewById(R.id.evvitra_retry);
        retryProgress = rootView.findViewById(R.id.evvitra_progressbar);
        retryText = rootView.findViewById(R.id.evvitra_click_retry);
        webContainer = rootView.findViewById(R.id.ll_evvitra_show_webview);
        bindRetryListener();
        setupWebView();
        return rootView;
    }

    /**
     * Not a lifecycle override, so the host has to forward key presses. Returns true when Back was
     * used to go back in page history. It returns false when neither view has history, so the host
     * can handle it.
     */
    public boolean onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (useXWebView && xWebView.canGoBack()) {
                xWebView.goBack();
                return true;
            }
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }

        }
        return false;
    }

    private void bindRetryListener() {
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retryProgress != null) {
                    retryProgress.setVisibility(View.VISIBLE);
                }
                if (retryText != null) {
                    retryText.setVisibility(View.GONE);
                }
                loadUrl();
            }
        });
    }


    /**
     * Runs from onCreateView. setUrl must already have set url and useXWebView, because the page
     * loads immediately.
     */
    private void setupWebView() {

        if (useXWebView) {
            xWebView.setVisibility(View.VISIBLE);
            applyWebSettings(xWebView);
            xWebView.setWebViewClient(new XWebViewClient());
            xWebView.setWebChromeClient(new ProgressChromeClient());
            xWebView.addJavascriptInterface(new JsBridge(), "EvvitraNewsAndroid");
        } else {
            webView.setVisibility(View.VISIBLE);
            applyWebSettings(webView);
            webView.setWebViewClient(new SystemWebViewClient());
            webView.setWebChromeClient(new SystemChromeClient());
            webView.addJavascriptInterface(new JsBridge(), "EvvitraNewsAndroid");
        }

        loadUrl();
    }

    private void loadUrl() {
        if (useXWebView) {
            xWebView.loadUrl(url);
        } else {
            webView.loadUrl(url);
        }
    }

    public static EvvitraWebFragment getInstance() {
        if (instance == null) {
            instance = new EvvitraWebFragment();
            AdLog.log("EvvitraWebFragment", "initFragment newsUrl:");
        }
        return instance;
    }

    /**
     * Assigns url on the shared instance, but reads the web-view choice into this object. Both
     * match only when this is the object getInstance returned.
     */
    public void setUrl(String url) {
        if (instance != null) {
            instance.url = url;
        }
        useXWebView = ADManager.getInstance().isXWebview();
    }

    private void applyWebSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);  //设置适应Html5
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置字符编码
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLoadsImagesAutomatically(true);
    }

    /**
     * Same settings as the system variant, except that the app cache is also enabled here.
     */
    private void applyWebSettings(com.tencent.smtt.sdk.WebView webView) {
        com.tencent.smtt.sdk.WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(com.tencent.smtt.sdk.WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);  //设置适应Html5
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置字符编码
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH);
        webSettings.setLoadsImagesAutomatically(true);
    }

    private class SystemWebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning false lets the WebView follow the link itself in the same view.
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            AdLog.log("EvvitraWebFragment", "onPageFinished");
            // onPageFinished also fires after a load error. The flag keeps the retry view up
            // instead of showing the broken page.
            if (!loadFailed) {
                retryLayout.setVisibility(View.GONE);
                webContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            AdLog.log("EvvitraWebFragment", "onPageStarted");
            // Reset on every new load so a past error doesn't hide a later successful page. Order
            // per load: started, possibly error, then finished.
            loadFailed = false;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            loadFailed = true;
            webContainer.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
            retryProgress.setVisibility(View.GONE);
            retryText.setVisibility(View.VISIBLE);
            // Retry reloads the URL that failed, which may differ from the URL first set.
            url = failingUrl;
        }

        /**
         * HTTP error statuses are not treated as failures; the page is still revealed on finish.
         */
        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The default handling cancels the load when the certificate has an error.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    public class SystemChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; onPageStarted shows it again for the next load.
            if (newProgress < 100) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            } else {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            if (newProgress < 100) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            } else {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }


    private class XWebViewClient extends com.tencent.smtt.sdk.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
            super.onPageFinished(webView, url);
            AdLog.log("EvvitraWebFragment", "XonPageFinished");
            if (!loadFailed) {
                retryLayout.setVisibility(View.GONE);
                webContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            AdLog.log("EvvitraWebFragment", "XonPageStarted");
            loadFailed = false;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int errorCode, String description, String failingUrl) {
            // Same failure handling as the system client, so both views show the retry layout
            // alike.
            super.onReceivedError(webView, errorCode, description, failingUrl);
            loadFailed = true;
            webContainer.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
            retryProgress.setVisibility(View.GONE);
            retryText.setVisibility(View.VISIBLE);
            url = failingUrl;
        }
    }

}

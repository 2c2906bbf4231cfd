// Stand-in for Tencent X5's (TBS) WebSettings, which is not served: the settings of the system WebView under X5's name
// (X5's WebView stands in as the system WebView), each call passed on; the app cache that X5 still has is gone from
// the system WebView, so setAppCacheEnabled does nothing.
package com.tencent.smtt.sdk;

@SuppressWarnings("deprecation")
public class WebSettings extends android.webkit.WebSettings {
    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setAppCacheEnabled(boolean enabled) {
    }

    @Override public void setNavDump(boolean a0) { settings.setNavDump(a0); }
    @Override public boolean getNavDump() { return settings.getNavDump(); }
    @Override public void setSupportZoom(boolean a0) { settings.setSupportZoom(a0); }
    @Override public boolean supportZoom() { return settings.supportZoom(); }
    @Override public void setMediaPlaybackRequiresUserGesture(boolean a0) { settings.setMediaPlaybackRequiresUserGesture(a0); }
    @Override public boolean getMediaPlaybackRequiresUserGesture() { return settings.getMediaPlaybackRequiresUserGesture(); }
    @Override public void setBuiltInZoomControls(boolean a0) { settings.setBuiltInZoomControls(a0); }
    @Override public boolean getBuiltInZoomControls() { return settings.getBuiltInZoomControls(); }
    @Override public void setDisplayZoomControls(boolean a0) { settings.setDisplayZoomControls(a0); }
    @Override public boolean getDisplayZoomControls() { return settings.getDisplayZoomControls(); }
    @Override public void setAllowFileAccess(boolean a0) { settings.setAllowFileAccess(a0); }
    @Override public boolean getAllowFileAccess() { return settings.getAllowFileAccess(); }
    @Override public void setAllowContentAccess(boolean a0) { settings.setAllowContentAccess(a0); }
    @Override public boolean getAllowContentAccess() { return settings.getAllowContentAccess(); }
    @Override public void setLoadWithOverviewMode(boolean a0) { settings.setLoadWithOverviewMode(a0); }
    @Override public boolean getLoadWithOverviewMode() { return settings.getLoadWithOverviewMode(); }
    @Override public void setEnableSmoothTransition(boolean a0) { settings.setEnableSmoothTransition(a0); }
    @Override public boolean enableSmoothTransition() { return settings.enableSmoothTransition(); }
    @Override public void setUseWebViewBackgroundForOverscrollBackground(boolean a0) { settings.setUseWebViewBackgroundForOverscrollBackground(a0); }
    @Override public boolean getUseWebViewBackgroundForOverscrollBackground() { return settings.getUseWebViewBackgroundForOverscrollBackground(); }
    @Override public void setSaveFormData(boolean a0) { settings.setSaveFormData(a0); }
    @Override public boolean getSaveFormData() { return settings.getSaveFormData(); }
    @Override public void setSavePassword(boolean a0) { settings.setSavePassword(a0); }
    @Override public boolean getSavePassword() { return settings.getSavePassword(); }
    @Override public void setTextZoom(int a0) { settings.setTextZoom(a0); }
    @Override public int getTextZoom() { return settings.getTextZoom(); }
    @Override public void setAcceptThirdPartyCookies(boolean a0) { settings.setAcceptThirdPartyCookies(a0); }
    @Override public boolean getAcceptThirdPartyCookies() { return settings.getAcceptThirdPartyCookies(); }
    @Override public void setDefaultZoom(android.webkit.WebSettings.ZoomDensity a0) { settings.setDefaultZoom(a0); }
    @Override public android.webkit.WebSettings.ZoomDensity getDefaultZoom() { return settings.getDefaultZoom(); }
    @Override public void setLightTouchEnabled(boolean a0) { settings.setLightTouchEnabled(a0); }
    @Override public boolean getLightTouchEnabled() { return settings.getLightTouchEnabled(); }
    @Override public void setUserAgent(int a0) { settings.setUserAgent(a0); }
    @Override public int getUserAgent() { return settings.getUserAgent(); }
    @Override public void setUseWideViewPort(boolean a0) { settings.setUseWideViewPort(a0); }
    @Override public boolean getUseWideViewPort() { return settings.getUseWideViewPort(); }
    @Override public void setSupportMultipleWindows(boolean a0) { settings.setSupportMultipleWindows(a0); }
    @Override public boolean supportMultipleWindows() { return settings.supportMultipleWindows(); }
    @Override public void setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm a0) { settings.setLayoutAlgorithm(a0); }
    @Override public android.webkit.WebSettings.LayoutAlgorithm getLayoutAlgorithm() { return settings.getLayoutAlgorithm(); }
    @Override public void setStandardFontFamily(java.lang.String a0) { settings.setStandardFontFamily(a0); }
    @Override public java.lang.String getStandardFontFamily() { return settings.getStandardFontFamily(); }
    @Override public void setFixedFontFamily(java.lang.String a0) { settings.setFixedFontFamily(a0); }
    @Override public java.lang.String getFixedFontFamily() { return settings.getFixedFontFamily(); }
    @Override public void setSansSerifFontFamily(java.lang.String a0) { settings.setSansSerifFontFamily(a0); }
    @Override public java.lang.String getSansSerifFontFamily() { return settings.getSansSerifFontFamily(); }
    @Override public void setSerifFontFamily(java.lang.String a0) { settings.setSerifFontFamily(a0); }
    @Override public java.lang.String getSerifFontFamily() { return settings.getSerifFontFamily(); }
    @Override public void setCursiveFontFamily(java.lang.String a0) { settings.setCursiveFontFamily(a0); }
    @Override public java.lang.String getCursiveFontFamily() { return settings.getCursiveFontFamily(); }
    @Override public void setFantasyFontFamily(java.lang.String a0) { settings.setFantasyFontFamily(a0); }
    @Override public java.lang.String getFantasyFontFamily() { return settings.getFantasyFontFamily(); }
    @Override public void setMinimumFontSize(int a0) { settings.setMinimumFontSize(a0); }
    @Override public int getMinimumFontSize() { return settings.getMinimumFontSize(); }
    @Override public void setMinimumLogicalFontSize(int a0) { settings.setMinimumLogicalFontSize(a0); }
    @Override public int getMinimumLogicalFontSize() { return settings.getMinimumLogicalFontSize(); }
    @Override public void setDefaultFontSize(int a0) { settings.setDefaultFontSize(a0); }
    @Override public int getDefaultFontSize() { return settings.getDefaultFontSize(); }
    @Override public void setDefaultFixedFontSize(int a0) { settings.setDefaultFixedFontSize(a0); }
    @Override public int getDefaultFixedFontSize() { return settings.getDefaultFixedFontSize(); }
    @Override public void setLoadsImagesAutomatically(boolean a0) { settings.setLoadsImagesAutomatically(a0); }
    @Override public boolean getLoadsImagesAutomatically() { return settings.getLoadsImagesAutomatically(); }
    @Override public void setBlockNetworkImage(boolean a0) { settings.setBlockNetworkImage(a0); }
    @Override public boolean getBlockNetworkImage() { return settings.getBlockNetworkImage(); }
    @Override public void setBlockNetworkLoads(boolean a0) { settings.setBlockNetworkLoads(a0); }
    @Override public boolean getBlockNetworkLoads() { return settings.getBlockNetworkLoads(); }
    @Override public void setJavaScriptEnabled(boolean a0) { settings.setJavaScriptEnabled(a0); }
    @Override public void setAllowUniversalAccessFromFileURLs(boolean a0) { settings.setAllowUniversalAccessFromFileURLs(a0); }
    @Override public void setAllowFileAccessFromFileURLs(boolean a0) { settings.setAllowFileAccessFromFileURLs(a0); }
    @Override public void setPluginsEnabled(boolean a0) { settings.setPluginsEnabled(a0); }
    @Override public void setPluginState(android.webkit.WebSettings.PluginState a0) { settings.setPluginState(a0); }
    @Override public void setDatabasePath(java.lang.String a0) { settings.setDatabasePath(a0); }
    @Override public void setGeolocationDatabasePath(java.lang.String a0) { settings.setGeolocationDatabasePath(a0); }
    @Override public void setDatabaseEnabled(boolean a0) { settings.setDatabaseEnabled(a0); }
    @Override public void setDomStorageEnabled(boolean a0) { settings.setDomStorageEnabled(a0); }
    @Override public boolean getDomStorageEnabled() { return settings.getDomStorageEnabled(); }
    @Override public java.lang.String getDatabasePath() { return settings.getDatabasePath(); }
    @Override public boolean getDatabaseEnabled() { return settings.getDatabaseEnabled(); }
    @Override public void setGeolocationEnabled(boolean a0) { settings.setGeolocationEnabled(a0); }
    @Override public boolean getJavaScriptEnabled() { return settings.getJavaScriptEnabled(); }
    @Override public boolean getAllowUniversalAccessFromFileURLs() { return settings.getAllowUniversalAccessFromFileURLs(); }
    @Override public boolean getAllowFileAccessFromFileURLs() { return settings.getAllowFileAccessFromFileURLs(); }
    @Override public boolean getPluginsEnabled() { return settings.getPluginsEnabled(); }
    @Override public android.webkit.WebSettings.PluginState getPluginState() { return settings.getPluginState(); }
    @Override public void setJavaScriptCanOpenWindowsAutomatically(boolean a0) { settings.setJavaScriptCanOpenWindowsAutomatically(a0); }
    @Override public boolean getJavaScriptCanOpenWindowsAutomatically() { return settings.getJavaScriptCanOpenWindowsAutomatically(); }
    @Override public void setDefaultTextEncodingName(java.lang.String a0) { settings.setDefaultTextEncodingName(a0); }
    @Override public java.lang.String getDefaultTextEncodingName() { return settings.getDefaultTextEncodingName(); }
    @Override public void setUserAgentString(java.lang.String a0) { settings.setUserAgentString(a0); }
    @Override public java.lang.String getUserAgentString() { return settings.getUserAgentString(); }
    @Override public void setNeedInitialFocus(boolean a0) { settings.setNeedInitialFocus(a0); }
    @Override public void setRenderPriority(android.webkit.WebSettings.RenderPriority a0) { settings.setRenderPriority(a0); }
    @Override public void setCacheMode(int a0) { settings.setCacheMode(a0); }
    @Override public int getCacheMode() { return settings.getCacheMode(); }
    @Override public void setMixedContentMode(int a0) { settings.setMixedContentMode(a0); }
    @Override public int getMixedContentMode() { return settings.getMixedContentMode(); }
    @Override public void setVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean a0) { settings.setVideoOverlayForEmbeddedEncryptedVideoEnabled(a0); }
    @Override public boolean getVideoOverlayForEmbeddedEncryptedVideoEnabled() { return settings.getVideoOverlayForEmbeddedEncryptedVideoEnabled(); }
    @Override public void setOffscreenPreRaster(boolean a0) { settings.setOffscreenPreRaster(a0); }
    @Override public boolean getOffscreenPreRaster() { return settings.getOffscreenPreRaster(); }
    @Override public void setSafeBrowsingEnabled(boolean a0) { settings.setSafeBrowsingEnabled(a0); }
    @Override public boolean getSafeBrowsingEnabled() { return settings.getSafeBrowsingEnabled(); }
    @Override public void setDisabledActionModeMenuItems(int a0) { settings.setDisabledActionModeMenuItems(a0); }
    @Override public int getDisabledActionModeMenuItems() { return settings.getDisabledActionModeMenuItems(); }
}

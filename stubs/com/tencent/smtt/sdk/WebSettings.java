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

    @Override public void setNavDump(boolean value) { settings.setNavDump(value); }
    @Override public boolean getNavDump() { return settings.getNavDump(); }
    @Override public void setSupportZoom(boolean value) { settings.setSupportZoom(value); }
    @Override public boolean supportZoom() { return settings.supportZoom(); }
    @Override public void setMediaPlaybackRequiresUserGesture(boolean value) { settings.setMediaPlaybackRequiresUserGesture(value); }
    @Override public boolean getMediaPlaybackRequiresUserGesture() { return settings.getMediaPlaybackRequiresUserGesture(); }
    @Override public void setBuiltInZoomControls(boolean value) { settings.setBuiltInZoomControls(value); }
    @Override public boolean getBuiltInZoomControls() { return settings.getBuiltInZoomControls(); }
    @Override public void setDisplayZoomControls(boolean value) { settings.setDisplayZoomControls(value); }
    @Override public boolean getDisplayZoomControls() { return settings.getDisplayZoomControls(); }
    @Override public void setAllowFileAccess(boolean value) { settings.setAllowFileAccess(value); }
    @Override public boolean getAllowFileAccess() { return settings.getAllowFileAccess(); }
    @Override public void setAllowContentAccess(boolean value) { settings.setAllowContentAccess(value); }
    @Override public boolean getAllowContentAccess() { return settings.getAllowContentAccess(); }
    @Override public void setLoadWithOverviewMode(boolean value) { settings.setLoadWithOverviewMode(value); }
    @Override public boolean getLoadWithOverviewMode() { return settings.getLoadWithOverviewMode(); }
    @Override public void setEnableSmoothTransition(boolean value) { settings.setEnableSmoothTransition(value); }
    @Override public boolean enableSmoothTransition() { return settings.enableSmoothTransition(); }
    @Override public void setUseWebViewBackgroundForOverscrollBackground(boolean value) { settings.setUseWebViewBackgroundForOverscrollBackground(value); }
    @Override public boolean getUseWebViewBackgroundForOverscrollBackground() { return settings.getUseWebViewBackgroundForOverscrollBackground(); }
    @Override public void setSaveFormData(boolean value) { settings.setSaveFormData(value); }
    @Override public boolean getSaveFormData() { return settings.getSaveFormData(); }
    @Override public void setSavePassword(boolean value) { settings.setSavePassword(value); }
    @Override public boolean getSavePassword() { return settings.getSavePassword(); }
    @Override public void setTextZoom(int value) { settings.setTextZoom(value); }
    @Override public int getTextZoom() { return settings.getTextZoom(); }
    @Override public void setAcceptThirdPartyCookies(boolean value) { settings.setAcceptThirdPartyCookies(value); }
    @Override public boolean getAcceptThirdPartyCookies() { return settings.getAcceptThirdPartyCookies(); }
    @Override public void setDefaultZoom(android.webkit.WebSettings.ZoomDensity value) { settings.setDefaultZoom(value); }
    @Override public android.webkit.WebSettings.ZoomDensity getDefaultZoom() { return settings.getDefaultZoom(); }
    @Override public void setLightTouchEnabled(boolean value) { settings.setLightTouchEnabled(value); }
    @Override public boolean getLightTouchEnabled() { return settings.getLightTouchEnabled(); }
    @Override public void setUserAgent(int value) { settings.setUserAgent(value); }
    @Override public int getUserAgent() { return settings.getUserAgent(); }
    @Override public void setUseWideViewPort(boolean value) { settings.setUseWideViewPort(value); }
    @Override public boolean getUseWideViewPort() { return settings.getUseWideViewPort(); }
    @Override public void setSupportMultipleWindows(boolean value) { settings.setSupportMultipleWindows(value); }
    @Override public boolean supportMultipleWindows() { return settings.supportMultipleWindows(); }
    @Override public void setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm value) { settings.setLayoutAlgorithm(value); }
    @Override public android.webkit.WebSettings.LayoutAlgorithm getLayoutAlgorithm() { return settings.getLayoutAlgorithm(); }
    @Override public void setStandardFontFamily(java.lang.String value) { settings.setStandardFontFamily(value); }
    @Override public java.lang.String getStandardFontFamily() { return settings.getStandardFontFamily(); }
    @Override public void setFixedFontFamily(java.lang.String value) { settings.setFixedFontFamily(value); }
    @Override public java.lang.String getFixedFontFamily() { return settings.getFixedFontFamily(); }
    @Override public void setSansSerifFontFamily(java.lang.String value) { settings.setSansSerifFontFamily(value); }
    @Override public java.lang.String getSansSerifFontFamily() { return settings.getSansSerifFontFamily(); }
    @Override public void setSerifFontFamily(java.lang.String value) { settings.setSerifFontFamily(value); }
    @Override public java.lang.String getSerifFontFamily() { return settings.getSerifFontFamily(); }
    @Override public void setCursiveFontFamily(java.lang.String value) { settings.setCursiveFontFamily(value); }
    @Override public java.lang.String getCursiveFontFamily() { return settings.getCursiveFontFamily(); }
    @Override public void setFantasyFontFamily(java.lang.String value) { settings.setFantasyFontFamily(value); }
    @Override public java.lang.String getFantasyFontFamily() { return settings.getFantasyFontFamily(); }
    @Override public void setMinimumFontSize(int value) { settings.setMinimumFontSize(value); }
    @Override public int getMinimumFontSize() { return settings.getMinimumFontSize(); }
    @Override public void setMinimumLogicalFontSize(int value) { settings.setMinimumLogicalFontSize(value); }
    @Override public int getMinimumLogicalFontSize() { return settings.getMinimumLogicalFontSize(); }
    @Override public void setDefaultFontSize(int value) { settings.setDefaultFontSize(value); }
    @Override public int getDefaultFontSize() { return settings.getDefaultFontSize(); }
    @Override public void setDefaultFixedFontSize(int value) { settings.setDefaultFixedFontSize(value); }
    @Override public int getDefaultFixedFontSize() { return settings.getDefaultFixedFontSize(); }
    @Override public void setLoadsImagesAutomatically(boolean value) { settings.setLoadsImagesAutomatically(value); }
    @Override public boolean getLoadsImagesAutomatically() { return settings.getLoadsImagesAutomatically(); }
    @Override public void setBlockNetworkImage(boolean value) { settings.setBlockNetworkImage(value); }
    @Override public boolean getBlockNetworkImage() { return settings.getBlockNetworkImage(); }
    @Override public void setBlockNetworkLoads(boolean value) { settings.setBlockNetworkLoads(value); }
    @Override public boolean getBlockNetworkLoads() { return settings.getBlockNetworkLoads(); }
    @Override public void setJavaScriptEnabled(boolean value) { settings.setJavaScriptEnabled(value); }
    @Override public void setAllowUniversalAccessFromFileURLs(boolean value) { settings.setAllowUniversalAccessFromFileURLs(value); }
    @Override public void setAllowFileAccessFromFileURLs(boolean value) { settings.setAllowFileAccessFromFileURLs(value); }
    @Override public void setPluginsEnabled(boolean value) { settings.setPluginsEnabled(value); }
    @Override public void setPluginState(android.webkit.WebSettings.PluginState value) { settings.setPluginState(value); }
    @Override public void setDatabasePath(java.lang.String value) { settings.setDatabasePath(value); }
    @Override public void setGeolocationDatabasePath(java.lang.String value) { settings.setGeolocationDatabasePath(value); }
    @Override public void setDatabaseEnabled(boolean value) { settings.setDatabaseEnabled(value); }
    @Override public void setDomStorageEnabled(boolean value) { settings.setDomStorageEnabled(value); }
    @Override public boolean getDomStorageEnabled() { return settings.getDomStorageEnabled(); }
    @Override public java.lang.String getDatabasePath() { return settings.getDatabasePath(); }
    @Override public boolean getDatabaseEnabled() { return settings.getDatabaseEnabled(); }
    @Override public void setGeolocationEnabled(boolean value) { settings.setGeolocationEnabled(value); }
    @Override public boolean getJavaScriptEnabled() { return settings.getJavaScriptEnabled(); }
    @Override public boolean getAllowUniversalAccessFromFileURLs() { return settings.getAllowUniversalAccessFromFileURLs(); }
    @Override public boolean getAllowFileAccessFromFileURLs() { return settings.getAllowFileAccessFromFileURLs(); }
    @Override public boolean getPluginsEnabled() { return settings.getPluginsEnabled(); }
    @Override public android.webkit.WebSettings.PluginState getPluginState() { return settings.getPluginState(); }
    @Override public void setJavaScriptCanOpenWindowsAutomatically(boolean value) { settings.setJavaScriptCanOpenWindowsAutomatically(value); }
    @Override public boolean getJavaScriptCanOpenWindowsAutomatically() { return settings.getJavaScriptCanOpenWindowsAutomatically(); }
    @Override public void setDefaultTextEncodingName(java.lang.String value) { settings.setDefaultTextEncodingName(value); }
    @Override public java.lang.String getDefaultTextEncodingName() { return settings.getDefaultTextEncodingName(); }
    @Override public void setUserAgentString(java.lang.String value) { settings.setUserAgentString(value); }
    @Override public java.lang.String getUserAgentString() { return settings.getUserAgentString(); }
    @Override public void setNeedInitialFocus(boolean value) { settings.setNeedInitialFocus(value); }
    @Override public void setRenderPriority(android.webkit.WebSettings.RenderPriority value) { settings.setRenderPriority(value); }
    @Override public void setCacheMode(int value) { settings.setCacheMode(value); }
    @Override public int getCacheMode() { return settings.getCacheMode(); }
    @Override public void setMixedContentMode(int value) { settings.setMixedContentMode(value); }
    @Override public int getMixedContentMode() { return settings.getMixedContentMode(); }
    @Override public void setVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean value) { settings.setVideoOverlayForEmbeddedEncryptedVideoEnabled(value); }
    @Override public boolean getVideoOverlayForEmbeddedEncryptedVideoEnabled() { return settings.getVideoOverlayForEmbeddedEncryptedVideoEnabled(); }
    @Override public void setOffscreenPreRaster(boolean value) { settings.setOffscreenPreRaster(value); }
    @Override public boolean getOffscreenPreRaster() { return settings.getOffscreenPreRaster(); }
    @Override public void setSafeBrowsingEnabled(boolean value) { settings.setSafeBrowsingEnabled(value); }
    @Override public boolean getSafeBrowsingEnabled() { return settings.getSafeBrowsingEnabled(); }
    @Override public void setDisabledActionModeMenuItems(int value) { settings.setDisabledActionModeMenuItems(value); }
    @Override public int getDisabledActionModeMenuItems() { return settings.getDisabledActionModeMenuItems(); }
}

// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt): the settings of a WebView, kept on the system WebView it wraps. Settings
// the system WebView no longer has (app cache, plugins, render priority) are accepted and ignored.
package com.tencent.smtt.sdk;

/**
 * Layout algorithm, plugin state and database path are kept in this object's fields, and their
 * getters read those fields rather than the system settings.
 */
public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;

    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
    }

    public enum PluginState {
        ON, ON_DEMAND, OFF
    }

    public enum RenderPriority {
        NORMAL, HIGH, LOW
    }

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings settings) {
        s = settings;
    }

    public void setUserAgentString(String ua) {
        s.setUserAgentString(ua);
    }

    public String getUserAgentString() {
        return s.getUserAgentString();
    }

    public void setUseWideViewPort(boolean use) {
        s.setUseWideViewPort(use);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        s.setLoadWithOverviewMode(overview);
    }

    public void setJavaScriptEnabled(boolean flag) {
        s.setJavaScriptEnabled(flag);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        s.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        s.setDomStorageEnabled(flag);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        s.setAllowUniversalAccessFromFileURLs(flag);
    }

    public void setAllowFileAccess(boolean allow) {
        s.setAllowFileAccess(allow);
    }

    public void setSupportZoom(boolean support) {
        s.setSupportZoom(support);
    }

    public void setSupportMultipleWindows(boolean support) {
        s.setSupportMultipleWindows(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        s.setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        s.setDisplayZoomControls(enabled);
    }

    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        s.setMediaPlaybackRequiresUserGesture(require);
    }

    public void setLoadsImagesAutomatically(boolean flag) {
        s.setLoadsImagesAutomatically(flag);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm l) {
        layoutAlgorithm = l;
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name()));
    }

    public void setGeolocationEnabled(boolean flag) {
        s.setGeolocationEnabled(flag);
    }

    public void setDatabaseEnabled(boolean flag) {
        s.setDatabaseEnabled(flag);
    }

    public void setCacheMode(int mode) {
        s.setCacheMode(mode);
    }

    /**
     * Unlike the SDK, which passes the path on to the browser core, this stub drops it.
     */
    public void setGeolocationDatabasePath(String path) {
    }

    public void setDatabasePath(String path) {
        databasePath = path;
    }

    public void setAppCachePath(String path) {
    }

    public void setAppCacheMaxSize(long size) {
    }

    public void setAppCacheEnabled(boolean flag) {
    }

    /**
     * The plugin state is only remembered for getPluginState and never reaches the system
     * settings, so it changes nothing in the page.
     */
    public void setPluginState(PluginState state) {
        pluginState = state;
    }

    public void setRenderPriority(RenderPriority priority) {
    }

    // Getters of the SDK's settings (Kotlin callers set them as properties).
    private LayoutAlgorithm layoutAlgorithm = LayoutAlgorithm.NORMAL;
    private PluginState pluginState = PluginState.OFF;
    private String databasePath = "";

    public boolean getJavaScriptEnabled() {
        return s.getJavaScriptEnabled();
    }

    public boolean getJavaScriptCanOpenWindowsAutomatically() {
        return s.getJavaScriptCanOpenWindowsAutomatically();
    }

    public boolean getLoadsImagesAutomatically() {
        return s.getLoadsImagesAutomatically();
    }

    public boolean getAllowFileAccess() {
        return s.getAllowFileAccess();
    }

    public LayoutAlgorithm getLayoutAlgorithm() {
        return layoutAlgorithm;
    }

    public boolean getBuiltInZoomControls() {
        return s.getBuiltInZoomControls();
    }

    public boolean getDisplayZoomControls() {
        return s.getDisplayZoomControls();
    }

    public boolean getUseWideViewPort() {
        return s.getUseWideViewPort();
    }

    public boolean getLoadWithOverviewMode() {
        return s.getLoadWithOverviewMode();
    }

    public boolean getDatabaseEnabled() {
        return s.getDatabaseEnabled();
    }

    public boolean getDomStorageEnabled() {
        return s.getDomStorageEnabled();
    }

    public PluginState getPluginState() {
        return pluginState;
    }

    public int getCacheMode() {
        return s.getCacheMode();
    }

    public String getDatabasePath() {
        return databasePath;
    }
}

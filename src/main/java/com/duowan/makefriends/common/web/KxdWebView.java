/*
 * Wraps one embedded WebView in a FrameLayout, sets it up for script-heavy pages with caching, and
 * passes loading, navigation, lifecycle and client calls on to it. The static initializer runs X5
 * setup once, before any instance builds its WebView. After destroyWebView sets webView to null,
 * the methods that check it do nothing. performanceReport is taken from a client given to
 * setX5WebViewClient; it is told of each loaded URL and of the close.
 */
package com.duowan.makefriends.common.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.x5.X5Info;
import com.duowan.makefriends.framework.x5.X5Initialize;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.lang.ref.WeakReference;

public class KxdWebView extends FrameLayout {

    public final static SLogger logger = SLoggerFactory.getLogger("KxdWebView");

    static {
        // Runs once when the class loads, so setup comes before any constructor creates a WebView.
        X5Initialize.INSTANCE.initX5();
    }

    /**
     * Becomes null after destroyWebView; it is protected so that subclasses overriding initWebView
     * can reach it.
     */
    protected WebView webView;
    /**
     * Wall-clock milliseconds of the last loadUrl whose URL starts with http; it stays 0 until
     * such a load.
     */
    private long loadUrlTimestamp = 0;
    /**
     * Held weakly so the view does not keep the fragment alive.
     */
    private WeakReference<IFragmentSupport> fragmentSupport;
    /**
     * When false, goBack returns false without touching the history, which leaves back handling to
     * the caller.
     */
    private boolean canGoBack = true;
    private OnWebViewDetachedCallback detachedCallback;
    private IWebPerformanceReport performanceReport;

    public KxdWebView(@NonNull Context context) {
        this(context, null);
    }


    public KxdWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KxdWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains to this one, so the WebView exists as soon as the view is
        // built.
        initWebView();
    }

    protected void initWebView() {
        webView = new com.tencent.smtt.sdk.WebView(getContext());
        com.tencent.smtt.sdk.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Lets the app cache grow up to the largest int size.
        settings.setAppCacheMaxSize(Integer.MAX_VALUE);
        settings.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置 缓存模式

        // Cache, database and geolocation storage all use the app cache directory; if it is null,
        // these paths are left unset.
        File cacheDir = getContext().getCacheDir();
        if (cacheDir != null) {
            settings.setAppCachePath(cacheDir.getPath());
            settings.setDatabasePath(cacheDir.getPath());
            settings.setGeolocationDatabasePath(cacheDir.getPath());
        }

        // Appends a langrensha/ token with the app's base version to the default agent, so pages
        // can recognise the client.
        settings.setUserAgentString(settings.getUserAgentString() + " langrensha/" + AppInfo.INSTANCE.getBaseVersion());

        // This setter exists only from API 16, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        webView.setClickable(true);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        X5Info.INSTANCE.logCoreInfo(webView, getContext());
    }

    /**
     * Stops loading and blanks the page before releasing focus, removing the view and destroying
     * it, so nothing keeps loading into a detached view; a second call does nothing because
     * webView is null.
     */
    public void destroyWebView() {
        if (webView != null) {

            if (Build.VERSION.SDK_INT > 23) {
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
            }

            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            if (webView == this.findFocus()) {
                this.clearChildFocus(webView);
            }
            removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;

            // Fires only if a client that also implements IWebPerformanceReport was set earlier.
            if (performanceReport != null) {
                performanceReport.onWebClose();
            }
        }
    }

    public void setCanGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    public boolean goBack() {
        // Checked first, so a disabled back returns false even when history exists; true means one
        // page step back was taken.
        if (!canGoBack) {
            return false;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void setX5WebViewClient(WebViewClient client) {
        if (webView != null) {
            webView.setWebViewClient(client);
            // A client that also implements the report interface becomes the reporter; a plain
            // client leaves any earlier reporter in place.
            if (client instanceof IWebPerformanceReport) {
                performanceReport = (IWebPerformanceReport) client;
            }
        }
    }

    public void setX5WebChromeClient(com.tencent.smtt.sdk.WebChromeClient client) {
        if (webView != null) {
            webView.setWebChromeClient(client);
        }
    }

    public long getLoadUrlTimestamp() {
        return loadUrlTimestamp;
    }

    @MainThread
    public String getUrl() {
        // Returns an empty string instead of null once the view is destroyed.
        if (webView == null) {
            return "";
        } else {
            return webView.getUrl();
        }
    }

    public void loadUrl(String url) {
        logger.info("[loadUrl] url: %s", url);
        // Only URLs starting with http, in any letter case, update the timestamp; javascript: URLs
        // sent through loadJavaScript do not.
        if (url != null && url.toLowerCase().startsWith("http")) {
            loadUrlTimestamp = System.currentTimeMillis();
        }

        // Exceptions from the WebView are logged rather than thrown back to callers.
        try {
            if (webView != null) {
                webView.loadUrl(url);
                if (performanceReport != null) {
                    // Every URL that reached the WebView is marked, script URLs included.
                    performanceReport.markReport(url);
                }
            }
        } catch (Throwable e) {
            logger.error("[loadUrl]", e);
        }
    }

    /** Runs a script in the page; the script carries its own "javascript:" scheme. */
    public void loadJavaScript(String script) {
        // Shares loadUrl's null check, error handling and reporting.
        loadUrl(script);
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        if (webView != null) {
            // Exposes the object to page scripts under the given name; calls made after
            // destruction are ignored.
            webView.addJavascriptInterface(object, name);
        }
    }

    public WebSettings getSettings() {
        return webView.getSettings();
    }

    /**
     * Passes the host's resume and pause on to the WebView; both do nothing after destruction.
     */
    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void setTransparent(boolean isTransparent) {
        if (isTransparent) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            webView.setBackgroundColor(0);
        }
    }

    public void setWebViewSoftLayer() {
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setBaseSupportFragment(IFragmentSupport fragment) {
        // Held weakly; getSupportFragment returns null once the fragment has been collected or if
        // none was set.
        fragmentSupport = new WeakReference<>(fragment);
    }

    @Nullable
    public IFragmentSupport getSupportFragment() {
        if (fragmentSupport != null) {
            return fragmentSupport.get();
        }
        return null;
    }

    public void setDetachedCallback(OnWebViewDetachedCallback callback) {
        detachedCallback = callback;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only notifies the callback; the WebView stays alive until destroyWebView is called.
        if (detachedCallback != null) {
            detachedCallback.onWebViewDetached();
        }
    }

    /**
     * WebView细分状态回调
     */
    public interface OnWebViewDetachedCallback {
        void onWebViewDetached();
    }
}

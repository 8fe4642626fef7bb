/*
 * Hosts one WebView that fills this ViewGroup and loads order and guide pages whose URLs come from
 * SettingsManager config and ProxyManager signed payloads. loadOrder checks that ProxyManager is
 * initialised, builds the order URL (which also sets isFlowOrder), wraps that URL in the server's
 * app/order URL and loads it. The WebViewClient reports start and finish to the listener and
 * starts a timeout on each page start; if the page is still loading when it expires, the page body
 * is passed to the "local_obj" bridge. Payment-scheme links are opened in external apps,
 * ProxyManager can claim other links, and loads fail through the listener while the device is
 * offline. After destroyWebView the navigation methods do nothing, because webView is null.
 */
package com.tm.sdk.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tm.sdk.data.ConfigStore;
import com.tm.sdk.proxy.ProxyManager;
import com.tm.sdk.utils.DeviceUtils;
import com.tm.sdk.utils.SdkConfig;
import com.tm.sdk.utils.SettingsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 托管WebView
 */

public class TMWebView extends ViewGroup {

    /**
     * Created in init and set to null by destroyWebView, which is why the public navigation
     * methods check it for null.
     */
    WebView webView;
    WebViewListener listener;
    private Context context;
    /**
     * Set by buildOrderUrl and read by buildOrderAppUrl as type=1 or type=0, so the order URL has
     * to be built before it is wrapped.
     */
    private boolean isFlowOrder = false;
    /**
     * Becomes true once loadOrderPage tries a load; reloadPage uses it to choose between a plain
     * reload and a full loadOrder.
     */
    private boolean isLoaded = false;

    /**
     * The last order URL built; reloadPage passes it to onWebViewFailLoad when the device is
     * offline.
     */
    private String currentUrl;

    /**
     * While true, onPageFinished does not notify the listener; each load started here resets it to
     * false first.
     */
    boolean suppressFinish = false;

    /**
     * If encoding the payload throws, the URL ends at "clientInfo=" with no value.
     */
    private static String getDefaultOrderUrl() {
        StringBuilder cpOrderUrlBuilder = new StringBuilder(ProxyManager.getServerUrl());
        cpOrderUrlBuilder.append("/pms/is/cporder?clientInfo=");
        try {
            cpOrderUrlBuilder.append(URLEncoder.encode(ProxyManager.getSignedPayloadA(), "UTF-8"));
        } catch (Exception e) {
        }
        return cpOrderUrlBuilder.toString();
    }

    /**
     * Holds at most one live timer at a time, because newTimer cancels the previous one before
     * creating its replacement.
     */
    Timer timer;
    /**
     * Time in milliseconds from page start until the loading check runs.
     */
    int pageTimeout = 15000;

    private Timer newTimer() {
        cancelTimer();
        return new Timer();
    }

    /**
     * Runs on the UI thread and also from the timer's own task thread.
     */
    void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Carrier type 1 selects the flow URL or the order URL according to the order mode, each
     * falling back to its default config key, and adds clientInfo (payload B) and serviceStatus;
     * other carrier types use the CP order URL with payload A. In the carrier-1 branch, if both
     * keys are empty the result is the empty string.
     */
    private String buildOrderUrl() {
        String url;
        StringBuilder orderUrlBuilder = new StringBuilder();
        if (SettingsManager.getConfig().getCarrierType() == 1) {
            isFlowOrder = true;
            if (SettingsManager.getOrderMode() == 1) {
                ConfigStore configStore = SettingsManager.getConfig();
                url = configStore.getString("generalXiaowoFlowUrl", "");
                if (TextUtils.isEmpty(url)) {
                    url = configStore.getString("generalDefaultXiaowoFlowUrl", "");
                }
                orderUrlBuilder.append(url);
            } else {
                ConfigStore configStore = SettingsManager.getConfig();
                url = configStore.getString("generalXiaowoOrderUrl", "");
                if (TextUtils.isEmpty(url)) {
                    url = configStore.getString("generalDefaultXiaowoOrderUrl", "");
                }
                orderUrlBuilder.append(url);
            }
            if (!TextUtils.isEmpty(url)) {
                try {
                    if (url.indexOf('?') != -1) {
                        orderUrlBuilder.append("&");
                    } else {
                        orderUrlBuilder.append("?");
                    }
                    orderUrlBuilder.append("clientInfo=");
                    orderUrlBuilder.append(URLEncoder.encode(ProxyManager.getSignedPayloadB(), "UTF-8"));
                    orderUrlBuilder.append("&serviceStatus=");
                    orderUrlBuilder.append(SettingsManager.getConfig().getInt("generalServicStatus", 0));
                } catch (Exception e) {
                }
            }
            url = orderUrlBuilder.toString();
        } else {
            isFlowOrder = false;
            url = SettingsManager.getConfig().getString("generalCpOrderUrl", "");
            orderUrlBuilder.append(url);
            if (!TextUtils.isEmpty(url)) {
                try {
                    if (url.indexOf('?') != -1) {
                        orderUrlBuilder.append("&");
                    } else {
                        orderUrlBuilder.append("?");
                    }

                    orderUrlBuilder.append("clientInfo=");
                    orderUrlBuilder.append(URLEncoder.encode(ProxyManager.getSignedPayloadA(), "UTF-8"));
                } catch (Exception e) {
                }
            }
            url = orderUrlBuilder.toString();
            // Only this branch falls back to getDefaultOrderUrl when the config gives no URL.
            if (TextUtils.isEmpty(url)) {
                url = getDefaultOrderUrl();
            }
        }
        return url;
    }

    /**
     * If a WebView already exists, it is kept and only reconfigured; the -1 layout values are
     * MATCH_PARENT.
     */
    private void init(Context context) {
        this.context = context;
        if (webView == null) {
            webView = new WebView(context);
            addView(webView, new ViewGroup.LayoutParams(-1, -1));
        }

        WebSettings webSettings = webView.getSettings();
        int sdkVersion = Build.VERSION.SDK_INT;
        webSettings.setJavaScriptEnabled(true);

        if (sdkVersion >= 21) {
            // setMixedContentMode exists only from API 21, so older devices keep their default
            // behaviour.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (sdkVersion >= 17) {
            // The JavaScript bridge is registered only on API 17 and later, under the name that
            // the timeout script calls.
            webView.addJavascriptInterface(new JsBridge(), "local_obj");
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                // The timer is cancelled whether or not the listener is notified, so the timeout
                // cannot fire after the page has finished.
                if (listener != null && !suppressFinish) {
                    listener.onWebViewFinishLoad(TMWebView.this, url);
                }
                cancelTimer();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (listener != null) {
                    listener.onWebViewStartLoad(TMWebView.this, url);
                }
                // newTimer cancels any earlier timer first, so only the timeout of the latest page
                // stays active.
                timer = newTimer();
                try {
                    // If the page is still loading after the timeout, hand its body to the JS bridge
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The check is posted to the view's thread because WebView calls have
                            // to run on the UI thread, not on the Timer thread.
                            TMWebView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A progress below 100 means the page has not finished loading
                                    // when the timeout expires.
                                    if (webView != null && webView.getProgress() < 100) {
                                        webView.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('body')[0].innerHTML);");
                                    }
                                }
                            });
                            cancelTimer();
                        }
                    }, pageTimeout, 1L);
                } catch (Exception e) {
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself.
                boolean result = false;
                if (!TextUtils.isEmpty(url)) {
                    // Payment links are handed to another app with ACTION_VIEW; if no app accepts
                    // them the exception is swallowed, but true is still returned so the WebView
                    // does not try to load that scheme.
                    if (url.startsWith("alipays:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(intent);
                        } catch (Exception e) {
                        }
                        result = true;
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(intent);
                        } catch (Exception e) {
                        }
                        result = true;
                    } else if (ProxyManager.handleUrl(context, url)) {
                        result = true;
                    } else if (listener != null && !DeviceUtils.isNetworkAvailable(context)) {
                        listener.onWebViewFailLoad(url);
                        result = true;
                    }
                }
                return result;
            }
        });
    }

    public TMWebView(Context context) {
        super(context);
        init(context);
    }

    public TMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TMWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Keeps a reference to the TMWebView that owns it.
     */
    final class JsBridge {
        private TMWebView owner;

        JsBridge() {
            owner = TMWebView.this;
        }
    }

    /**
     * Builds, for example, server + "/pms/is/app/order?type=1&url=<encoded order
     * URL>&illegalFlag=0"; if encoding throws, the URL ends at "&url=".
     */
    private String buildOrderAppUrl(String orderUrl) {
        StringBuilder appUrlBuilder = new StringBuilder();
        appUrlBuilder.append(ProxyManager.getServerUrl());
        appUrlBuilder.append("/pms/is/app/order?type=");
        appUrlBuilder.append(isFlowOrder ? "1" : "0");
        appUrlBuilder.append("&url=");
        try {
            appUrlBuilder.append(URLEncoder.encode(orderUrl, "UTF-8"));
            appUrlBuilder.append("&illegalFlag=");
            appUrlBuilder.append(SettingsManager.getConfig().getInt("generalFlag", 0));
        } catch (Exception e) {
        }
        return appUrlBuilder.toString();
    }

    /**
     * When offline with a listener set, only the failure is reported and isLoaded stays unchanged;
     * otherwise the wrapped URL is loaded and any exception is ignored.
     */
    private void loadOrderPage(String orderUrl) {
        if (listener != null && !DeviceUtils.isNetworkAvailable(context)) {
            listener.onWebViewFailLoad(orderUrl);
        } else {
            isLoaded = true;
            suppressFinish = false;
            try {
                String appOrderUrl = buildOrderAppUrl(orderUrl);
                webView.loadUrl(appOrderUrl);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Callbacks for load start, finish and failure; a failure caused by missing initialisation
     * passes an empty URL.
     */
    public interface WebViewListener {
        void onWebViewStartLoad(TMWebView webView, String url);

        void onWebViewFinishLoad(TMWebView webView, String url);

        void onWebViewFailLoad(String url);
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    /**
     * Returns "" when there is no config; if encoding the payload fails, both clientInfo and its
     * trailing "&" are left out and the query starts with pageType.
     */
    private static String buildGuideQuery(int pageType) {
        ConfigStore configStore = SettingsManager.getConfig();
        if (configStore == null) {
            return "";
        }

        StringBuilder deferredUrlBuilder = new StringBuilder();
        deferredUrlBuilder.append("?");

        try {
            String signedPayloadA = ProxyManager.getSignedPayloadA();
            deferredUrlBuilder.append("clientInfo=" + URLEncoder.encode(signedPayloadA, "UTF-8"));
            deferredUrlBuilder.append("&");
        } catch (UnsupportedEncodingException e) {
        }

        deferredUrlBuilder.append("pageType=" + pageType);
        deferredUrlBuilder.append("&orderType=" + configStore.getOrderType());
        deferredUrlBuilder.append("&carrierType=" + configStore.getCarrierType());
        deferredUrlBuilder.append("&appId=" + configStore.getAppId());
        deferredUrlBuilder.append("&cpId=" + configStore.getCpId());
        deferredUrlBuilder.append("&xiaowoOrderStatus=" + configStore.getInt("generalXiaowoOrderStatus", 0));

        return deferredUrlBuilder.toString();
    }

    /**
     * Reports a failure with an empty URL, so callers can stop early without knowing whether a
     * listener is set.
     */
    private boolean checkInitialized() {
        if (!ProxyManager.isInitialized()) {
            if (listener != null) {
                listener.onWebViewFailLoad("");
            }
            return false;
        }
        return true;
    }

    /**
     * The order URL is built before it is stored and loaded, so isFlowOrder is current when
     * loadOrderPage wraps it.
     */
    public void loadOrder() {
        if (checkInitialized()) {
            String orderUrl = buildOrderUrl();
            currentUrl = orderUrl;
            loadOrderPage(orderUrl);
        }
    }

    /**
     * Children are detached first; the finally block destroys the WebView and clears the fields
     * even when one of the earlier steps throws.
     */
    public void destroyWebView() {
        removeAllViews();
        if (webView != null) {
            try {
                webView.stopLoading();
                webView.onPause();
                webView.clearHistory();
                webView.removeAllViews();
                webView.destroyDrawingCache();
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
            } catch (Exception e) {
            } finally {
                webView.destroy();
                webView = null;
                timer = null;
            }
        }
    }

    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    public boolean canGoForward() {
        if (webView != null) {
            return webView.canGoForward();
        }
        return false;
    }

    public boolean canGoBackOrForward(int steps) {
        if (webView != null) {
            return webView.canGoBackOrForward(steps);
        }
        return false;
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void goForward() {
        if (webView != null) {
            webView.goForward();
        }
    }

    public void goBackOrForward(int steps) {
        if (webView != null) {
            webView.goBackOrForward(steps);
        }
    }

    /**
     * If nothing has been loaded yet, this goes through loadOrder, which rebuilds the order URL
     * instead of reloading an empty page.
     */
    public void reloadPage() {
        if (!checkInitialized()) {
            return;
        }
        if (webView != null) {
            if (listener != null && !DeviceUtils.isNetworkAvailable(context)) {
                listener.onWebViewFailLoad(this.currentUrl);
            } else {
                suppressFinish = false;
                if (isLoaded) {
                    webView.reload();
                } else {
                    loadOrder();
                }
            }
        }
    }

    /**
     * The base URL comes from SdkConfig.getPmsServer, and neither isLoaded nor currentUrl is
     * changed, so a later reloadPage works from the order state.
     */
    public void loadOrderGuide(int pageType) {
        if (!checkInitialized()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(SdkConfig.getPmsServer()).append("/pms/is/app/orderGuide");
        String query = buildGuideQuery(pageType);
        builder.append(query);
        String url = builder.toString();
        webView.loadUrl(url);
    }

    /**
     * Every visible child is placed at (0,0) with the parent's full size, so a parent laid out
     * from 0 to 1080 by 0 to 1920 gives the WebView 1080 by 1920.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = 0;
            int top = 0;
            int width = r - l;
            int height = b - t;
            int right = left + width;
            int bottom = top + height;
            child.layout(left, top, right, bottom);
        }
    }
}

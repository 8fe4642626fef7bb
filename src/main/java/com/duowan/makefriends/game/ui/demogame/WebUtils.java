/*
 * Creates preconfigured WebView instances and builds page URLs from a base, an optional login web
 * token and a trailing fragment. createWebView uses the given context or the application context,
 * enables JavaScript, DOM storage and wide viewport, and tags the user agent with the app version.
 * buildUrl works on plain strings and calls the login module only when a silent token is
 * requested.
 */
package com.duowan.makefriends.game.ui.demogame;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;

/***
 * 类实现描述：webView webActivity loading 通用工具
 */
@Deprecated
public class WebUtils {

    /**
     * 创建WebView对象
     * @return 创建好的 WebView Nullable
     */
    public static WebView createWebView() {
        // Uses the application context and skips the encoding, zoom and file-access settings; the
        // result may still be null.
        return createWebView(false, null);
    }

    /**
     *创建WebView对象
     * @param context 可选项，不传则用AppContext
     * @return 创建好的 WebView Nullable
     */
    @Nullable
    public static WebView createWebView(boolean fullSettings, Context context) {

        WebView webView;

        // Any Throwable from construction becomes a null return, so callers must check the result.
        try {
            if (context != null) {
                webView = new WebView(context);
            } else {
                webView = new WebView(AppContext.INSTANCE.getContext());
            }
        } catch (Throwable throwable) {
            return null;
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // 使用硬件加速
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        WebSettings webSettings = webView.getSettings();

        // A failure here is only logged; the remaining settings are still applied.
        try {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        } catch (Exception e) {
            SLog.e("webUtils", "webActivity setJavaScriptEnabled error %s", e.toString());
        }

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);    // 是否可以访问本地存储 LocalStorage
        webSettings.setUseWideViewPort(true);

        //自定义user agent
        String ua = webSettings.getUserAgentString();
        // The version code follows a space, so pages see the stock agent plus a langrensha tag.
        webSettings.setUserAgentString(ua + " langrensha/" + AppInfo.INSTANCE.getAppVersionCode2());

        if (fullSettings) {
            // 设置内置的缩放控件
            webSettings.setDefaultTextEncodingName("utf-8");// 设置编码
            webSettings.setBuiltInZoomControls(true);
            webSettings.setAllowFileAccess(true);
        }

        return webView;
    }

    /**
     * 处理链接地址参数
     */
    public static String buildUrl(String url
            , String urlFragment
            , boolean autoAddExtraUrl
            , boolean silent
            , boolean replace) {

        // Null or empty input returns an empty string, and the fragment is dropped too.
        if (FP.empty(url)) {
            return "";
        }

        // Makes the URL end with a separator: an existing query gets a trailing & unless it
        // already ends in ? or &, while a URL without a query gets ? only when extra parameters or
        // the token will follow.
        if (url.contains("?")) {
            if (!url.endsWith("&") && !url.endsWith("?")) {
                url += "&";
            }
        } else {
            if (autoAddExtraUrl || silent) {
                url += "?";
            }
        }

        if (silent) {

            if (!url.endsWith("?") && !url.endsWith("&")) {
                url += "&";
            }

            // Example: page with silent true and fragment #top becomes
            // page?xhWebToken=<token>#top, and page?a=1 becomes page?a=1&xhWebToken=<token>#top.
            url += "xhWebToken=";
            url += Transfer.getImpl(ILogin.class).getWebToken();
        }

        url += FP.empty(urlFragment) ? "" : urlFragment;
        return url;
    }


}

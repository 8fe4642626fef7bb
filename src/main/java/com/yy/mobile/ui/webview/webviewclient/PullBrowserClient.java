/*
 * For a URL containing the configured host when the configured package is not installed, passes
 * the URL to the page's businessAppJump JavaScript function and claims it. Otherwise, or when no
 * params are set, it defers to the next handler.
 */
package com.yy.mobile.ui.webview.webviewclient;

import android.webkit.WebView;

import com.yy.mobile.ui.utils.PackageUtils;

public class PullBrowserClient extends CommonWebViewClient{

    @Override
    public LoadValue shouldOverrideUrlLoading(WebView view, String url) {
        LoadValue ret;
        if (mParams != null) {
            if (url.contains(mParams.host) && !PackageUtils.isAppInstalled(view.getContext(), mParams.pkgName)) {
                try {
                    // 转义后作为JS字符串参数传入
                    String escapedUrl = url.replace("\\", "\\\\").replace("'", "\\'");
                    view.loadUrl("javascript:businessAppJump" + "('" + escapedUrl + "')");
                } catch (Exception e) {
                }
                // Claimed even if loadUrl threw, so the URL never reaches later handlers.
                ret = LoadValue.TRUE;
            } else {
                ret = super.shouldOverrideUrlLoading(view, url);
            }
        } else {
            ret = super.shouldOverrideUrlLoading(view, url);
        }
        return ret;
    }
}

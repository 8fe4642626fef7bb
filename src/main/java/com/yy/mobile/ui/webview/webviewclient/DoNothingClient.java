/*
 * Claims any URL containing the configured host as a substring, stopping the chain with TRUE.
 * Other URLs, or every URL when no params are set, go to the next handler.
 */
package com.yy.mobile.ui.webview.webviewclient;

import android.webkit.WebView;

/**
 * 抛弃拥有host的url
 */
public class DoNothingClient extends CommonWebViewClient {

    @Override
    public LoadValue shouldOverrideUrlLoading(WebView view, String url) {
        LoadValue ret;
        if (mParams != null && url.contains(mParams.host)) {
            ret = LoadValue.TRUE;
        } else {
            ret = super.shouldOverrideUrlLoading(view, url);
        }
        return ret;
    }

}

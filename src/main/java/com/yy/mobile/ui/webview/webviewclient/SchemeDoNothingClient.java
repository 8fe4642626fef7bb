/*
 * Claims any URL that starts with the configured scheme, stopping the chain with TRUE. Other URLs,
 * or every URL without params, go to the next handler.
 */
package com.yy.mobile.ui.webview.webviewclient;

import android.webkit.WebView;

/**
 * 抛弃拥有scheme的url
 */
public class SchemeDoNothingClient extends CommonWebViewClient {

    @Override
    public LoadValue shouldOverrideUrlLoading(WebView view, String url) {
        LoadValue ret;
        if (mParams != null && url.startsWith(mParams.scheme)) {
            ret = LoadValue.TRUE;
        } else {
            ret = super.shouldOverrideUrlLoading(view, url);
        }
        return ret;
    }

}

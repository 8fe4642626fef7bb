package com.yy.mobile.ui.webview.purewebview;

import android.webkit.WebView;

import com.yy.mobile.ui.webview.webviewclient.ClientParams;

/**
 * What a JS module may ask of the page that hosts it.
 */
public interface IWebviewCommonMethod {

    WebView getWebView();

    /** Adds a client that filters the page's links by the given scheme and client ids. */
    void addWebViweClientFilterList(ClientParams params);
}

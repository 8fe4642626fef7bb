/*
 * Describes a web view component built on a pull-to-refresh wrapper. It exposes the wrapper, the
 * inner WebView and its root view, and loads a URL (optionally with the Java bridge) or
 * JavaScript. It also accepts event and appearance callbacks plus URL-handling client parameters,
 * and is torn down with release.
 */
package com.yy.mobile.ui.webview.purewebview;

import android.view.View;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.yy.mobile.ui.webview.webviewclient.ClientParams;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;

public interface IPureWebview {

    PullToRefreshWebView getPullToRefreshWebView();

    void setWebViewEventLister(IWebViewEventListener listener);

    View getRootView();

    void setUrl(String url);

    void setUrl(String url, boolean useJavaBridge);

    void loadJavaScript(String js);

    WebView getWebView();

    void release();

    void setAppearanceCallback(AppearanceCallback callback);

    void addWebViweClientFilterList(ClientParams params);
}

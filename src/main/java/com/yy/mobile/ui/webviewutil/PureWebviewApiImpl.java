/*
 * Supplies the web view factory for the pure web view API: each createWebview call builds a new
 * PureWebview from the given context and parameters and returns it as an IPureWebview.
 */
package com.yy.mobile.ui.webviewutil;

import android.content.Context;

import com.yy.mobile.ui.webview.purewebview.IPureWebview;
import com.yy.mobile.ui.webview.purewebview.PureWebviewBaseApi;
import com.yy.mobile.ui.webview.purewebview.PureWebviewApi;
import com.yy.mobile.ui.webview.purewebview.PureWebviewOptions;

/**
 * <p>  创建封装好的WebView </p>
 */
public class PureWebviewApiImpl extends PureWebviewBaseApi implements PureWebviewApi {

    @Override
    public IPureWebview createWebview(Context context, PureWebviewOptions.WebviewParams params) {
        return new PureWebview(context, params);
    }

}

/*
 * Declares the UI hooks a web view host receives: page start, finish and error; title and icon;
 * load progress; showing and hiding custom views; and file-chooser requests. BaseWebChromeClient
 * forwards chrome events here, and AbsAppearanceCallback gives most hooks empty defaults.
 */
package com.yy.mobile.ui.webview.purewebview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 这个接口可以实现webview中外观修改，ui修改的接口
 */
public interface AppearanceCallback {

    void onHideCustomView();

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    public void onPageStarted(WebView view, String url);

    public void onPageFinished(WebView view, String url);

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    public void onReceivedIcon(WebView view, String url, Bitmap bitmap);

    public void onReceivedTitle(WebView view, String title);

    public void onProgressChanged(int newProgress);

	void onOpenFileChooser(ValueCallback<Uri> uploadFile);

}

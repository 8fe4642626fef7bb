package com.yy.mobile.ylink.bridge.coreapi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;

/** Told what a web page screen does: page loads, height changes, page data, back and animation. */
public interface IWebViewEventListener {
    void shouldOverrideUrlLoading(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void changeHeight(int heightDp);

    void onActWebData(String data);

    Animation createAnim(int transit, boolean enter, int nextAnim);

    void onViewCreated(View view);

    void handleBackAction();
}

/*
 * WebView with JavaScript enabled for every page. Its client loads each requested link in this
 * same view.
 */
package com.duowan.makefriends.toprush.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TopRushGameWebView extends WebView {
    public TopRushGameWebView(Context context) {
        super(context);
        init();
    }

    public TopRushGameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopRushGameWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);   //重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
                // Returns the base client's result after starting the load.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }
}

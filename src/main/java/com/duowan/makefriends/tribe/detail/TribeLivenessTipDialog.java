/*
 * Shows a web page, given by URL at construction, in a full-screen WebView inside an untitled
 * dialog with a transparent background and a close button. onCreate sets up the window and sizes
 * the WebView to the screen. It then loads the URL and applies the JavaScript, DOM storage and
 * viewport settings.
 */
package com.duowan.makefriends.tribe.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.yy.mobile.util.log.LogFacade;

public class TribeLivenessTipDialog extends SafeDialog {
    /**
     * Starts empty; the constructor replaces it with the caller's URL.
     */
    public String url = "";

    public  TribeLivenessTipDialog(@NonNull Context context,String url) {
        super(context, R.style.ww_style_werewolf_common_dialog);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.ww_dialog_tribe_liveness_tip);

        WebView webView = (WebView)findViewById(R.id.wv_liveness);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)webView.getLayoutParams();
        // The cast assumes the WebView's parent is a FrameLayout; if the view has no params yet,
        // new ones are made at screen size, otherwise the existing ones are resized.
        if(null == params){
            params = new FrameLayout.LayoutParams(DimensionUtil.getScreenWidth(),DimensionUtil.getScreenHeight());

        }else{
            params.width = DimensionUtil.getScreenWidth();
            params.height = DimensionUtil.getScreenHeight();

        }
        webView.setLayoutParams(params);
        webView.setWebViewClient(new WebViewClient() {

        @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false; // let the WebView load the url itself
            }
        });
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        // A failure while enabling JavaScript is only logged, so the remaining settings and the
        // close button are still set up.
        try {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        } catch (Exception ex) {
            LogFacade.error(this, "webActivity setJavaScriptEnabled error %s", ex.toString());
        }
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

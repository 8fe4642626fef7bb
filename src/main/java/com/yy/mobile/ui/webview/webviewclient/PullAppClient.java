/*
 * Sends URLs that start with the configured scheme to another app through an ACTION_VIEW intent
 * and reports them handled. Other URLs go to the next handler.
 */
package com.yy.mobile.ui.webview.webviewclient;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.yy.mobile.util.log.AppLog;

/**
 * 拉另一个应用的client
 */
public class PullAppClient extends CommonWebViewClient {

    @Override
    public LoadValue shouldOverrideUrlLoading(WebView view, String url) {
        LoadValue ret;
        if (mParams != null && url.startsWith(mParams.scheme)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // A failure to start an activity, for example when no app handles the scheme, is only
            // logged; the URL still counts as handled.
            try {
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                AppLog.debug(this, "start weixin error " + e.toString());
            }
            ret = LoadValue.TRUE;
        } else {
            ret = super.shouldOverrideUrlLoading(view, url);
        }
        return ret;
    }
}

/*
 * Handles navigation, load errors and certificate errors for one WebView. Every URL the page tries
 * to open goes through shouldOverrideUrlLoading. App-launch schemes are handed to other activities
 * through intents, and everything else is reloaded into the same view on the UI thread via
 * safetyLoadUrl. A failed load is replaced by a bundled error page, and a certificate error asks
 * the user in a confirm dialog whether to continue. The view is held weakly so the client does not
 * keep it alive, and the WebView's context must be an Activity.
 */
package com.yy.mobile.ui.webviewutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.mobile.ui.utils.dialog.ConfirmDialogConfig;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager2;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;

/**
 * web view 通用的client
 * 基础WEBVIEW的客户端。
 */
@SuppressLint({"SetJavaScriptEnabled"})
public class BaseWebviewClient extends WebViewClient {

    /**
     * The Current url string.
     */
    private String mCurrentURLString = "";
    /**
     * The web view bound to this client.
     */
    private WeakReference<WebView> mWebViewHolder;
    // Set when the user answers the certificate dialog: true after continuing, false after
    // cancelling.
    private boolean ignoreSslError = false;

    /**
     * Instantiates a new web view client.
     *
     * @param webView the web view will be bind.
     */
    public BaseWebviewClient(WebView webView) {
        // A null view leaves the holder null; the certificate callback checks for that and cancels
        // instead of showing a dialog.
        if (webView != null)
            mWebViewHolder = new WeakReference<>(webView);
        else
            Logger.error(this, "WVJSBridgeClient must create with a webview not nullable.");
    }

    /**
     * 回收资源
     */
    public void destory() {
        if (mWebViewHolder.get() != null) {
            mWebViewHolder.clear();
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug(this, "kuiannan load web url = " + url);
        // A URL with this payment prefix goes to whatever activity handles its scheme; if none is
        // installed, the exception is logged and the page stays where it is.
        if (url.startsWith("weixin://wap/pay?appid")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                // no weixin on the phone
                Logger.debug(this, "start weixin error " + e.toString());
            }
        } else if (url.startsWith("intent://platformapi/startapp?")) {
            Intent intent = null;
            try {
                try {
                    // Clearing the explicit component and selector and adding the BROWSABLE
                    // category stops the URL from naming its target directly, so only activities
                    // that accept browsable intents can match.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= 15) {
                        intent.setSelector(null);
                    }
                } catch (URISyntaxException e) {
                    Logger.error(this, e.getMessage());
                }
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                // no app on the phone can handle the intent
                Logger.error(this, e.getMessage());
            }
        } else if ("mp4".equalsIgnoreCase(MimeTypeMap.getSingleton().getFileExtensionFromUrl(url))) {
            Logger.debug(this, "mp4 url " + url);
            playWebViewVideo((Activity) view.getContext(), url);
        } else {
            safetyLoadUrl(view, url);
        }
        // Returning true for every URL means the WebView never navigates on its own; even ordinary
        // links are reloaded through safetyLoadUrl.
        return true;
    }

    /**
     * 执行安全的loadUrl方法
     *
     * @param webView 加载URL要用的的webview
     * @param url     需要被加载的url地址
     */
    private void safetyLoadUrl(final WebView webView, final String url) {
        if (webView == null || url == null)
            return;
        ((Activity) webView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    webView.loadUrl(url);
                } catch (Exception e) {
                    Logger.error(this, e);
                }
            }
        });
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        Logger.debug(this, "onLoadResource url = " + url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.error(this, "onReceivedError errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
        view.clearView();

        // The bundled asset page takes the place of the failed content in the same view.
        safetyLoadUrl(view, "file:///android_asset/load_page_fail.html");
    }

    private void playWebViewVideo(Activity context, String urlpath) {
    }


    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        Logger.info("WVJSBridgeClient", "onReceivedSslError");
        // The handler is answered on every path. With no live view or context to host the dialog
        // the request is cancelled; otherwise the user's choice either proceeds or cancels.
        if (mWebViewHolder != null && mWebViewHolder.get() != null && mWebViewHolder.get().getContext() != null) {
            DialogLinkManager dialogLinkManager = new DialogLinkManager(mWebViewHolder.get().getContext());
            dialogLinkManager.showDialog(new ConfirmDialogConfig("当前网站证书非法或包含错误，是否信任并继续访问", "继续访问", "取消", false, new ConfirmDialogListener() {
                @Override
                public void onCancel() {
                    ignoreSslError = false;
                    Logger.info("WVJSBridgeClient", "onReceivedSslError onCancel");
                    handler.cancel();
                }

                @Override
                public void onOk() {
                    Logger.info("WVJSBridgeClient", "onReceivedSslError onOk");
                    ignoreSslError = true;
                    handler.proceed();
                }
            }));
        } else {
            handler.cancel();
        }
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.debug(this, "web onPageFinished url = " + url);
        // Keeps the last finished URL; the case-insensitive comparison skips the reassignment when
        // only letter case differs.
        if (!mCurrentURLString.equalsIgnoreCase(url)) {
            mCurrentURLString = url;
        }
    }
}

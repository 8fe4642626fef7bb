/*
 * Base appearance callback tied to an Activity. It answers file-chooser requests by launching a
 * system picker with request code 2001 and keeps the upload callback so the activity's result
 * handling can fetch it through getUploadFile. Subclasses must supply back handling and progress
 * updates; the page, error, icon and custom-view hooks default to doing nothing.
 */
package com.yy.mobile.ui.webviewutil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.webview.purewebview.AppearanceCallback;
import com.yy.mobile.util.log.AppLog;

/**
 * webview的一些配置的回调， ui相关， 内容相关等等
 */
public abstract class AbsAppearanceCallback implements AppearanceCallback {

    private Activity mContext;
    /**
     * Holds only the latest chooser callback; each new request replaces it, and nothing here
     * clears it.
     */
    private ValueCallback<Uri> mUploadFile;

    public AbsAppearanceCallback(Activity activity) {
        mContext = activity;
    }

    @Override
    public void onOpenFileChooser(ValueCallback<Uri> uploadFile) {
        AppLog.info(this, "devuser, uploadFile = " + uploadFile);
        // Stored before the picker starts so the callback is already available when the result
        // arrives.
        mUploadFile = uploadFile;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type is allowed, but CATEGORY_OPENABLE limits choices to content that can be
        // opened as a stream.
        intent.setType("*/*");
        // 2001: 选择上传文件的请求码
        mContext.startActivityForResult(Intent.createChooser(intent, mContext.getString(R.string.str_choose_operation)), 2001);
    }

    protected void onJsHandlerNotFound(String handlerName) {

    }

    public ValueCallback<Uri> getUploadFile() {
        return mUploadFile;
    }

    protected abstract void handleBackAction(Object data);

    public Animation createAnim(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    @Override
    public void onPageStarted(WebView view, String url) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedIcon(WebView view, String url, Bitmap icon) {
    }

    @Override
    public abstract void onProgressChanged(int newProgress);

    @Override
    public void onHideCustomView() {
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

}

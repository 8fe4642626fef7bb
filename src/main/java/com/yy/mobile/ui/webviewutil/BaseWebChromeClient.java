/*
 * Chrome client that logs page console output and forwards title, file-chooser and custom-view
 * events to an optional AppearanceCallback set through setAppearanceCallack. Each forwarding
 * method runs the framework behavior and skips the callback when none is set, so the client works
 * without one. The three openFileChooser overloads are not overrides; they match method signatures
 * that older WebView versions call by name, and all lead into doOpenFileChooser.
 */
package com.yy.mobile.ui.webviewutil;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.yy.mobile.ui.webview.purewebview.AppearanceCallback;
import com.yy.mobile.util.log.AppLog;

/**
 * 创建一个拥有webview自身的属性的client， 比如alert的dialog， title等等。
 */
public class BaseWebChromeClient extends WebChromeClient {

    /**
     * Null until setAppearanceCallack is called; every use checks for null first.
     */
    private AppearanceCallback mAppearanceCallack;

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Logs message, line and level before falling back to the default result.
        AppLog.debug(this, "javascript console:" + consoleMessage.message() +
                ",lineNumber=" + consoleMessage.lineNumber() +
                ",messageLevel=" + consoleMessage.messageLevel());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        AppLog.debug(this, "devuser, title = " + title + ", mAppearanceCallack = " + mAppearanceCallack);
        // Framework handling runs before the callback sees the title.
        super.onReceivedTitle(view, title);
        if (mAppearanceCallack != null) {
            mAppearanceCallack.onReceivedTitle(view, title);
        }
    }

    /**
     * Form with a capture argument; acceptType and capture are ignored, so the picker always
     * offers every file type.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        AppLog.info(this, "call openFileChooser GTE JellyBean.");
        doOpenFileChooser(uploadFile);
    }

    /**
     * acceptType is ignored here as well.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        AppLog.info(this, "call openFileChooser GTE HoneyComb.");
        doOpenFileChooser(valueCallback);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        AppLog.info(this, "call openFileChooser LT HoneyComb.");
        doOpenFileChooser(uploadFile);
    }

    /**
     * Without a callback the request is dropped, and fileCallback is not called here.
     */
    private void doOpenFileChooser(ValueCallback<Uri> fileCallback) {
        AppLog.debug(this, "devuser, uploadFile = " + fileCallback);
        if (mAppearanceCallack != null) {
            mAppearanceCallack.onOpenFileChooser(fileCallback);
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void onShowCustomView(View customView, CustomViewCallback callback) {
        // Framework handling runs before the callback is told about the view.
        super.onShowCustomView(customView, callback);
        AppLog.debug(this, "devuser, onShowCustomView1 view = " + customView);
        if (mAppearanceCallack != null) {
            mAppearanceCallack.onShowCustomView(customView, callback);
        }
    }

    @Override
    @TargetApi(14)
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // Below API 14 this overload does nothing at all, neither framework handling nor
        // forwarding. The requested orientation is never passed to the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            super.onShowCustomView(view, requestedOrientation, callback);
            if (mAppearanceCallack != null) {
                mAppearanceCallack.onShowCustomView(view, callback);
            }
            AppLog.debug(this, "devuser, onShowCustomView2 view = " + view);
		}
    }

    @Override
    public void onHideCustomView() {
        // Framework handling runs before the callback is told the view was hidden.
        super.onHideCustomView();
        AppLog.debug(this, "devuser, onHideCustomView");
        if (mAppearanceCallack != null) {
            mAppearanceCallack.onHideCustomView();
        }
    }

    /**
     * Passing null detaches the callback; events then only get framework handling.
     */
    public void setAppearanceCallack(AppearanceCallback appearanceCallack) {
        this.mAppearanceCallack = appearanceCallack;
    }

}

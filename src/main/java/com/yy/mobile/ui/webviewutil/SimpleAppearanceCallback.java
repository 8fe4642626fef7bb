/*
 * Minimal concrete appearance callback. It keeps the inherited file-chooser handling and makes
 * back handling, progress and title updates do nothing.
 */
package com.yy.mobile.ui.webviewutil;

import android.app.Activity;
import android.webkit.WebView;

/**
 * AppearanceCallback的默认实现
 */
public class SimpleAppearanceCallback extends AbsAppearanceCallback{

    public SimpleAppearanceCallback(Activity activity) {
        super(activity);
    }

    @Override
    protected void handleBackAction(Object data) {

    }

    @Override
    public void onProgressChanged(int newProgress) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}

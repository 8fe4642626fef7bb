package com.duowan.makefriends.common.web;

/** Events of a web page for its screen: script to run, reload, hiding the close button, closing. */
public interface WebViewCallback {

    void onJavascriptUrlCallback(String javascript);

    void onReloadUrl();

    void hideCloseButton();

    void onWebClose();
}

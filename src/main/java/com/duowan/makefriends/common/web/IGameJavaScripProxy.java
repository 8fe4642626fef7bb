/*
 * Declares the game lifecycle and loading callbacks. GameJavascriptProxy implements them, and
 * GameJavaScripRouter fans them out through NotificationCenter.
 */
package com.duowan.makefriends.common.web;

public interface IGameJavaScripProxy {
    void onPKLoading(String value);
    void onPKFinishLoading(String value);
    void onPKLoadFail(String value);
    void onPKStart(String value);
    void onPKFinish(String value);
    void onPKExceptionFinish(String params);
    void onPKLoadingProgress(String value);
    void onPKLoadingTips(String json);
}

/*
 * Receives web page load callbacks and sends both error kinds to the IWebClientErrorCallback that
 * Transfer returns. Page start and page finish do nothing here.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.presenter;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.game.statics.IWebClientErrorCallback;

public class PKJavascriptPresenter implements IPKJavascript {

    /**
     * Holds the only instance. The JVM builds it when this nested class is first used, and the
     * private constructor stops other instances from being made.
     */
    private static class PKJavascriptPresenterHelper {
        private static PKJavascriptPresenter instance = new PKJavascriptPresenter();
    }

    private PKJavascriptPresenter() {
    }

    @Override
    public void onWebClientPageStarted() {

    }

    @Override
    public void onWebClientPageFinished(boolean failed) {
    }

    @Override
    public void onWebClientReceivedError() {
        // Plain errors and HTTP errors end in the same onWebClientError call, so the receiver
        // cannot tell them apart.
        Transfer.getCallback(IWebClientErrorCallback.class).onWebClientError();
    }

    @Override
    public void onWebClientReceivedHttpError() {
        Transfer.getCallback(IWebClientErrorCallback.class).onWebClientError();
    }

}

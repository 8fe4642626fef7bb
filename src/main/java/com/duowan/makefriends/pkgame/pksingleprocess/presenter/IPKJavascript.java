/*
 * Callbacks for the stages of a web page load: start, finish, and two kinds of error.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.presenter;

public interface IPKJavascript {
    void onWebClientPageStarted();

    void onWebClientPageFinished(boolean failed);

    void onWebClientReceivedError();

    void onWebClientReceivedHttpError();
}

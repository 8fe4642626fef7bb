/*
 * Single no-argument callback, usable as a lambda or method reference.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

public interface MediaCallback {

    void onCallback();

}

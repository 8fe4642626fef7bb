/*
 * Translates the framework's screenshot callbacks into ScreenShotListener calls, passing the
 * bitmap on success and the throwable on error. With a null listener both callbacks are ignored.
 */
package com.yy.mobile.sdkwrapper.video.screen;

import android.graphics.Bitmap;

import com.yy.mediaframework.screenshot.ScreenShotCallback;

public class ScreenShotCallbackAdapter implements ScreenShotCallback {

    private final ScreenShotListener callback;

    public ScreenShotCallbackAdapter(ScreenShotListener callback) {
        this.callback = callback;
    }

    @Override
    public void onTaked(Bitmap bitmap) {
        if (callback != null) {
            callback.onScreenShotTaken(bitmap);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (callback != null) {
            callback.onScreenShotError(throwable);
        }
    }
}

/*
 * Receives the bitmap or the error from ScreenLiveWrapper.takeScreenShot.
 */
package com.yy.mobile.sdkwrapper.video.screen;

import android.graphics.Bitmap;

public interface ScreenShotListener {

    void onScreenShotTaken(Bitmap bitmap);

    void onScreenShotError(Throwable throwable);
}

/*
 * Notified when a screen-live Surface is created and later destroyed.
 */
package com.yy.mobile.sdkwrapper.video.screen;

import android.view.Surface;

public interface SurfaceCallback {

    void onSurfaceCreated(Surface surface);

    void onSurfaceDestroyed(Surface surface);
}

/*
 * Forwards the session's surface created and destroyed events, with the same Surface, to a wrapper
 * SurfaceCallback; a null callback makes both no-ops. ScreenLiveWrapper creates one for each
 * callback it registers.
 */
package com.yy.mobile.sdkwrapper.video.screen;

import android.view.Surface;

import com.yy.mediaframework.screenlive.ScreenSurfaceCallback;

public class SurfaceCallbackAdapter implements ScreenSurfaceCallback {

    private final SurfaceCallback callback;

    public SurfaceCallbackAdapter(SurfaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void surfaceCreated(Surface surface) {
        if (callback != null) {
            callback.onSurfaceCreated(surface);
        }
    }

    @Override
    public void surfaceDestroyed(Surface surface) {
        if (callback != null) {
            callback.onSurfaceDestroyed(surface);
        }
    }
}

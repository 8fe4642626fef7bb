/*
 * Wraps an EGL window surface that an EglCore makes on either a Surface or a SurfaceTexture.
 * release frees the EGL surface, and it releases the Surface too only when the constructor was
 * told to, so a Surface the caller owns stays usable.
 */
package com.duowan.mobile.gpuimage.adapter;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * A window surface of an EglCore on a Surface (released with it when asked) or a SurfaceTexture.
 */
public class WindowSurface extends EglSurfaceBase {
    private Surface mSurface;
    private final boolean mReleaseSurface;

    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        super(eglCore);
        mEGLSurface = eglCore.createWindowSurface(surface);
        mSurface = surface;
        mReleaseSurface = releaseSurface;
    }

    public WindowSurface(EglCore eglCore, SurfaceTexture surfaceTexture) {
        super(eglCore);
        mEGLSurface = eglCore.createWindowSurface(surfaceTexture);
        // No Surface is kept here, so release only frees the EGL surface.
        mReleaseSurface = false;
    }

    public void release() {
        releaseEglSurface();
        if (mSurface != null) {
            if (mReleaseSurface) {
                mSurface.release();
            }
            mSurface = null;
        }
    }
}

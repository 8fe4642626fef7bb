package com.duowan.mobile.gpuimage.adapter;

/**
 * An off-screen (pbuffer) surface of an EglCore.
 */
public class OffscreenSurface extends EglSurfaceBase {
    public OffscreenSurface(EglCore eglCore, int width, int height) {
        super(eglCore);
        mEGLSurface = eglCore.createOffscreenSurface(width, height);
    }

    public void release() {
        releaseEglSurface();
    }
}

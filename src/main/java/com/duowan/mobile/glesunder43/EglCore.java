package com.duowan.mobile.glesunder43;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * An EGL display and GLES 2 context through the EGL 1.0 API (for systems before EGL14), with its
 * window and off-screen surfaces.
 */
public class EglCore {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private final EGL10 mEgl = (EGL10) EGLContext.getEGL();
    private EGLDisplay mDisplay = EGL10.EGL_NO_DISPLAY;
    private EGLContext mContext = EGL10.EGL_NO_CONTEXT;
    private EGLConfig mConfig;

    public EglCore() {
        mDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (mDisplay == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL10 display");
        }
        if (!mEgl.eglInitialize(mDisplay, new int[2])) {
            throw new RuntimeException("unable to initialize EGL10");
        }
        int[] attribs = {
                EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] num = new int[1];
        if (!mEgl.eglChooseConfig(mDisplay, attribs, configs, 1, num) || num[0] <= 0) {
            throw new RuntimeException("unable to find an EGLConfig");
        }
        mConfig = configs[0];
        mContext = mEgl.eglCreateContext(mDisplay, mConfig, EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        if (mContext == null || mContext == EGL10.EGL_NO_CONTEXT) {
            throw new RuntimeException("eglCreateContext failed: 0x" + Integer.toHexString(mEgl.eglGetError()));
        }
    }

    public EGLSurface createWindowSurface(Object surface) {
        EGLSurface s = mEgl.eglCreateWindowSurface(mDisplay, mConfig, surface, new int[]{EGL10.EGL_NONE});
        if (s == null || s == EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("eglCreateWindowSurface failed: 0x" + Integer.toHexString(mEgl.eglGetError()));
        }
        return s;
    }

    public EGLSurface createOffscreenSurface(int width, int height) {
        EGLSurface s = mEgl.eglCreatePbufferSurface(mDisplay, mConfig,
                new int[]{EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE});
        if (s == null || s == EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("eglCreatePbufferSurface failed: 0x" + Integer.toHexString(mEgl.eglGetError()));
        }
        return s;
    }

    public void makeCurrent(EGLSurface surface) {
        if (!mEgl.eglMakeCurrent(mDisplay, surface, surface, mContext)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    public void makeNothingCurrent() {
        if (!mEgl.eglMakeCurrent(mDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    public boolean swapBuffers(EGLSurface surface) {
        return mEgl.eglSwapBuffers(mDisplay, surface);
    }

    public void releaseSurface(EGLSurface surface) {
        mEgl.eglDestroySurface(mDisplay, surface);
    }

    public void release() {
        if (mDisplay != EGL10.EGL_NO_DISPLAY) {
            mEgl.eglMakeCurrent(mDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            mEgl.eglDestroyContext(mDisplay, mContext);
            mEgl.eglTerminate(mDisplay);
        }
        mDisplay = EGL10.EGL_NO_DISPLAY;
        mContext = EGL10.EGL_NO_CONTEXT;
        mConfig = null;
    }
}

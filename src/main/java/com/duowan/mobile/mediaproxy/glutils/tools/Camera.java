package com.duowan.mobile.mediaproxy.glutils.tools;

import android.opengl.GLES20;
import android.opengl.Matrix;

/**
 * The view of the soft renderer's scene: an orthographic projection from (right, bottom, top)
 * with the eye at eyeZ looking at lookZ, uploaded to the shader's matrix.
 */
public class Camera {
    private final float mRight;
    private float mBottom;
    private float mTop;
    private final float mEyeZ;
    private final float mLookZ;
    private final float[] mProjection = new float[16];
    private final float[] mView = new float[16];
    private final float[] mMvp = new float[16];

    public Camera(float right, float bottom, float top, float eyeZ, float lookZ) {
        mRight = right;
        mBottom = bottom;
        mTop = top;
        mEyeZ = eyeZ;
        mLookZ = lookZ;
    }

    /** Sets the view and projection matrices. */
    public void setUp() {
        Matrix.setLookAtM(mView, 0, 0f, 0f, mEyeZ, 0f, 0f, mLookZ, 0f, 1f, 0f);
        Matrix.orthoM(mProjection, 0, -mRight, mRight, mBottom, mTop, 0.1f, mEyeZ - mLookZ + 1f);
        Matrix.multiplyMM(mMvp, 0, mProjection, 0, mView, 0);
    }

    /** New vertical bounds of the projection. */
    public void sharpFocusing(float bottom, float top) {
        mBottom = bottom;
        mTop = top;
        setUp();
    }

    /** Uploads the view-projection matrix to the uniform. */
    public void pressShutter(int matrixHandle) {
        GLES20.glUniformMatrix4fv(matrixHandle, 1, false, mMvp, 0);
    }
}

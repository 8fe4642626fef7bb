/*
 * Compiles the soft renderer's program and looks up its uniform and attribute handles, which
 * Monitor and Camera then fill. The constructor and destroy need the GL context to be current, and
 * use must be called before drawing.
 */
package com.duowan.mobile.mediaproxy.glvideo.render.soft;

import android.opengl.GLES20;

/**
 * The soft renderer's program: a textured quad through the camera matrix; the fragment shader
 * takes RGB from one texture (format 0) or converts Y, U and V planes (format 1), or a Y plane
 * and an interleaved UV plane (format 2, U in luminance and V in alpha).
 */
public class VideoShader {
    /**
     * Each position is multiplied by uMatrix, which Camera.pressShutter uploads.
     */
    private static final String VERTEX = ""
            + "uniform mat4 uMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexture;\n"
            + "varying vec2 vTexture;\n"
            + "void main() {\n"
            + "    gl_Position = uMatrix * aPosition;\n"
            + "    vTexture = aTexture;\n"
            + "}\n";
    /**
     * The YUV branches use Y as it is and centre U and V by subtracting 0.5. Example: y=0.5 with
     * u=v=0.5 gives u=v=0, so the colour is the grey (0.5, 0.5, 0.5). Format 2 reads V from the
     * alpha channel of the UV texture.
     */
    private static final String FRAGMENT = ""
            + "precision mediump float;\n"
            + "varying vec2 vTexture;\n"
            + "uniform sampler2D uSampleY;\n"
            + "uniform sampler2D uSampleU;\n"
            + "uniform sampler2D uSampleV;\n"
            + "uniform int uFormat;\n"
            + "void main() {\n"
            + "    if (uFormat == 0) {\n"
            + "        gl_FragColor = texture2D(uSampleY, vTexture);\n"
            + "    } else {\n"
            + "        float y = texture2D(uSampleY, vTexture).r;\n"
            + "        vec4 uv = texture2D(uSampleU, vTexture);\n"
            + "        float u = uv.r - 0.5;\n"
            + "        float v = (uFormat == 2 ? uv.a : texture2D(uSampleV, vTexture).r) - 0.5;\n"
            + "        gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
            + "    }\n"
            + "}\n";

    /**
     * Public so that Monitor.refresh and setRenderFormat can be passed these handles. A lookup of
     * a name the compiled program does not keep returns -1.
     */
    public int mProgram;
    public int mMatrixHandle;
    public int mPositionHandle;
    public int mTextureHandle;
    public int mSampleY;
    public int mSampleU;
    public int mSampleV;
    public int mFormat;

    public VideoShader() {
        mProgram = yy.co.cyberagent.android.gpuimage.GPUImageFilter.loadProgram(VERTEX, FRAGMENT);
        mMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMatrix");
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");
        mTextureHandle = GLES20.glGetAttribLocation(mProgram, "aTexture");
        mSampleY = GLES20.glGetUniformLocation(mProgram, "uSampleY");
        mSampleU = GLES20.glGetUniformLocation(mProgram, "uSampleU");
        mSampleV = GLES20.glGetUniformLocation(mProgram, "uSampleV");
        mFormat = GLES20.glGetUniformLocation(mProgram, "uFormat");
    }

    public void use() {
        GLES20.glUseProgram(mProgram);
    }

    public void destroy() {
        // Resetting to 0 makes a second destroy do nothing.
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }
}

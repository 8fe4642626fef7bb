/*
 * Draws one textured quad over the whole viewport, sampling either a regular 2D texture or an
 * external OES texture such as a camera SurfaceTexture's. The constructor compiles the matching
 * shader pair and looks up its attribute and uniform locations, so it must run on a thread with a
 * current GL context. drawFrame binds the program, the texture and both vertex arrays, draws, and
 * unbinds again. setFlip swaps in new texture coordinates for later draws, and release gives up
 * the program.
 */
package com.duowan.mobile.gpuimage.adapter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A full-viewport rectangle that draws a texture with a texture matrix, optionally flipped.
 */
public class RectSpirit2d {
    /**
     * Chooses the sampler and the texture target: TEXTURE_EXT uses the external-image extension in
     * the fragment shader and binds GL_TEXTURE_EXTERNAL_OES.
     */
    public enum ProgramType {
        TEXTURE_2D, TEXTURE_EXT
    }

    /**
     * The texture matrix transforms each vertex's coordinates before interpolation, so a
     * SurfaceTexture transform can turn or crop the sampled area; only xy of the product is kept.
     */
    private static final String VERTEX_SHADER = ""
            + "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER_2D = ""
            + "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";
    private static final String FRAGMENT_SHADER_EXT = ""
            + "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";

    /**
     * Corners in the order bottom-left, bottom-right, top-left, top-right, which GL_TRIANGLE_STRIP
     * turns into the two triangles covering the full clip-space square.
     */
    private static final float[] RECT = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Texture coordinates in the same corner order as RECT, so each corner of the quad samples the
     * matching corner of the texture.
     */
    private static final float[] TEX = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final int mTarget;
    private int mProgram;
    private final int maPosition;
    private final int maTextureCoord;
    private final int muTexMatrix;
    private final FloatBuffer mVertices = GlUtil2.createFloatBuffer(RECT);
    private FloatBuffer mTexCoords = GlUtil2.createFloatBuffer(TEX);

    public RectSpirit2d(ProgramType type) {
        boolean ext = type == ProgramType.TEXTURE_EXT;
        mTarget = ext ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        // A program of 0 means the shaders did not compile or link, and the constructor throws
        // instead of keeping it.
        mProgram = GPUImageFilter.loadProgram(VERTEX_SHADER, ext ? FRAGMENT_SHADER_EXT : FRAGMENT_SHADER_2D);
        if (mProgram == 0) {
            throw new RuntimeException("unable to create program");
        }
        maPosition = GLES20.glGetAttribLocation(mProgram, "aPosition");
        maTextureCoord = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
        muTexMatrix = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");
    }

    /**
     * Mirrors the texture coordinates: flipH left-right, flipV top-bottom. The first argument
     * (a rotation index) is not used: rotation goes in the texture matrix.
     */
    public void setFlip(int rotation, boolean flipH, boolean flipV) {
        // Starts from a fresh clone of TEX on each call, so flips do not add up across calls; for
        // example, flipH alone turns the x values 0,1,0,1 into 1,0,1,0.
        float[] tex = TEX.clone();
        for (int i = 0; i < tex.length; i += 2) {
            if (flipH) {
                tex[i] = 1f - tex[i];
            }
            if (flipV) {
                tex[i + 1] = 1f - tex[i + 1];
            }
        }
        mTexCoords = GlUtil2.createFloatBuffer(tex);
    }

    /** Draws the texture over the current viewport. */
    public void drawFrame(int textureId, float[] texMatrix) {
        GLES20.glUseProgram(mProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(mTarget, textureId);
        GLES20.glUniformMatrix4fv(muTexMatrix, 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(maPosition);
        // A stride of 8 bytes is two 4-byte floats per vertex, matching the two components read.
        GLES20.glVertexAttribPointer(maPosition, 2, GLES20.GL_FLOAT, false, 8, mVertices);
        GLES20.glEnableVertexAttribArray(maTextureCoord);
        GLES20.glVertexAttribPointer(maTextureCoord, 2, GLES20.GL_FLOAT, false, 8, mTexCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(maPosition);
        GLES20.glDisableVertexAttribArray(maTextureCoord);
        // Leaves no texture or program bound for whatever renders next.
        GLES20.glBindTexture(mTarget, 0);
        GLES20.glUseProgram(0);
    }

    /** Frees the program; with doEglCleanup false the context is being torn down anyway. */
    public void release(boolean doEglCleanup) {
        if (doEglCleanup && mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
        }
        // Zeroed in both cases, so a repeated release with doEglCleanup true skips the delete.
        mProgram = 0;
    }
}

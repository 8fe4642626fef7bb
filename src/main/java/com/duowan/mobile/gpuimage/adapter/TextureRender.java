/*
 * Runs two render passes per camera frame on the GL thread. The first draws the external camera
 * texture, with its SurfaceTexture transform, into an offscreen texture at the output size. The
 * second runs the current filter over that texture into a second offscreen texture, which
 * getOutputTexture exposes, using texture coordinates that carry the set rotation and mirroring.
 * Both framebuffer/texture pairs are made lazily on the first draw and dropped when the output
 * size changes. A filter passed to setFilter takes over at the start of the next drawFrame, where
 * the old one is destroyed.
 */
package com.duowan.mobile.gpuimage.adapter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import yy.co.cyberagent.android.gpuimage.Rotation;
import yy.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Renders the camera's external texture into a 2D texture of the output size, and that through
 * the current filter, turned and mirrored as set, into the output texture.
 */
public class TextureRender {
    /**
     * Clip-space corners in the same order as the coordinates built by coords; they are handed to
     * the filter for the second pass.
     */
    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    private final int mInputTexture;
    private GPUImageFilter mFilter;
    /**
     * Holds a filter until drawFrame on the GL thread picks it up; a second setFilter before then
     * replaces it.
     */
    private GPUImageFilter mPendingFilter;
    private RectSpirit2d mOesDrawer;
    private final FloatBuffer mCube = GlUtil2.createFloatBuffer(CUBE);
    private FloatBuffer mTexCoords = GlUtil2.createFloatBuffer(coords(Rotation.NORMAL, false, false));
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mOutputWidth;
    private int mOutputHeight;
    /**
     * Index 0 serves the camera pass and index 1 the filtered result; each framebuffer has the
     * texture of the same index attached.
     */
    private final int[] mFrameBuffers = new int[2];
    private final int[] mTextures = new int[2];
    /**
     * True while both pairs exist at the current output size.
     */
    private boolean mBuffersReady;

    public TextureRender(GPUImageFilter filter, int inputTexture) {
        mFilter = filter;
        mInputTexture = inputTexture;
    }

    /** The rotation and mirroring of the camera picture in the output. */
    public void setRotation(Rotation rotation, boolean flipH, boolean flipV) {
        mTexCoords = GlUtil2.createFloatBuffer(coords(rotation, flipH, flipV));
    }

    /** The filter of the next frames; the old one is freed on the GL thread. */
    public void setFilter(GPUImageFilter filter) {
        // Null, or the filter already active, is ignored, so the active filter is never destroyed
        // and then put back.
        if (filter != null && filter != mFilter) {
            mPendingFilter = filter;
        }
    }

    public void setPreviewSize(int width, int height) {
        mPreviewWidth = width;
        mPreviewHeight = height;
    }

    public void setOutputSize(int width, int height) {
        if (width != mOutputWidth || height != mOutputHeight) {
            mOutputWidth = width;
            mOutputHeight = height;
            // Only frees the old buffers; the next drawFrame makes new ones at the new size.
            deleteBuffers();
        }
    }

    /** The texture the last frame was rendered into. */
    public int getOutputTexture() {
        // Returns -1 until a frame has been drawn at the current size, because the textures do not
        // exist before then.
        return mBuffersReady ? mTextures[1] : -1;
    }

    /** Renders the current camera frame (stMatrix: its SurfaceTexture transform). */
    public void drawFrame(float[] stMatrix) {
        // Nothing is drawn until a positive output size is set, which also keeps zero-sized
        // textures from being made.
        if (mOutputWidth <= 0 || mOutputHeight <= 0) {
            return;
        }
        if (mPendingFilter != null) {
            if (mFilter != null) {
                mFilter.destroy();
            }
            mFilter = mPendingFilter;
            mPendingFilter = null;
        }
        if (mOesDrawer == null) {
            mOesDrawer = new RectSpirit2d(RectSpirit2d.ProgramType.TEXTURE_EXT);
        }
        if (!mBuffersReady) {
            createBuffers();
        }
        // Both passes use the output size as the viewport, because both target textures have that
        // size.
        GLES20.glViewport(0, 0, mOutputWidth, mOutputHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffers[0]);
        mOesDrawer.drawFrame(mInputTexture, stMatrix);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffers[1]);
        if (mFilter != null) {
            mFilter.init();
            mFilter.onOutputSizeChanged(mOutputWidth, mOutputHeight);
            // Reads the camera pass result in mTextures[0]; mTexCoords applies the set rotation
            // and flips while the filter writes into mTextures[1].
            mFilter.onDraw(mTextures[0], mCube, mTexCoords);
        }
        // Rebinds the default framebuffer so that later drawing goes to the window.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private void createBuffers() {
        GLES20.glGenFramebuffers(2, mFrameBuffers, 0);
        GLES20.glGenTextures(2, mTextures, 0);
        for (int i = 0; i < 2; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[i]);
            // With null data this only allocates RGBA storage at the output size; the passes fill
            // it.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, mOutputWidth, mOutputHeight, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, mTextures[i], 0);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        mBuffersReady = true;
    }

    private void deleteBuffers() {
        if (mBuffersReady) {
            GLES20.glDeleteTextures(2, mTextures, 0);
            GLES20.glDeleteFramebuffers(2, mFrameBuffers, 0);
            mBuffersReady = false;
        }
    }

    /** Texture coordinates of the full picture turned by rotation, then mirrored. */
    private static float[] coords(Rotation rotation, boolean flipH, boolean flipV) {
        float[] c;
        switch (rotation) {
            case ROTATION_90:
                // Each array lists the texture corner sampled at the quad's bottom-left,
                // bottom-right, top-left and top-right vertices; for ROTATION_90 the bottom-left
                // vertex samples (1,0), so the picture is turned a quarter.
                c = new float[]{1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f};
                break;
            case ROTATION_180:
                c = new float[]{1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f};
                break;
            case ROTATION_270:
                c = new float[]{0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};
                break;
            default:
                c = new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
                break;
        }
        // Mirroring is applied after rotation, in texture space: with ROTATION_180 and flipH, the
        // first pair (1,1) becomes (0,1).
        for (int i = 0; i < c.length; i += 2) {
            if (flipH) {
                c[i] = 1f - c[i];
            }
            if (flipV) {
                c[i + 1] = 1f - c[i + 1];
            }
        }
        return c;
    }
}

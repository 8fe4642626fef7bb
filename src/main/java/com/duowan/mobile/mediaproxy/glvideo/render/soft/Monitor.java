/*
 * Holds the quad that the soft renderer draws, together with three textures for the frame.
 * Whenever the surface size, scale mode, orientation or picture size changes, updateVertices
 * rebuilds the quad so the picture is fitted to the surface and rotated. updateAsRGB and
 * updateAsYUV upload a frame's planes, then refresh binds textures 0 to 2 to units 0 to 2 and
 * draws the quad as a four-vertex strip. All calls, including the constructor that creates the
 * textures, need the renderer's GL context to be current.
 */
package com.duowan.mobile.mediaproxy.glvideo.render.soft;

import android.opengl.GLES20;

import com.duowan.mobile.Constant;
import com.duowan.mobile.mediaproxy.RenderFrameBuffer;
import com.duowan.mobile.mediaproxy.YSpVideoView;
import com.duowan.mobile.utils.ScaleUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The soft renderer's screen: a quad at depth z of half size (width, -y) carrying the frame's
 * textures (RGB, or Y/U/V planes), scaled to the surface by the scale mode and turned by the
 * orientation.
 */
public class Monitor {
    /**
     * Half extents of the unscaled quad. The height is stored as -y, and its sign is kept through
     * scaling and turning.
     */
    private final float mHalfWidth;
    private final float mHalfHeight;
    private final float mZ;
    /**
     * Index 0 holds RGB or Y, index 1 holds U or the interleaved UV plane, and index 2 holds V,
     * which is used for I420 only.
     */
    private final int[] mTextures = new int[3];
    private FloatBuffer mVertices;
    /**
     * Matched to the corner order in updateVertices: the corners at -sy sample t=1 and those at
     * +sy sample t=0, so the texture's first row lands on the +sy edge.
     */
    private final FloatBuffer mTexCoords;
    /**
     * Start at 1, and setSize clamps to at least 1, so the divisions in updateVertices never
     * divide by zero.
     */
    private int mSurfaceWidth = 1;
    private int mSurfaceHeight = 1;
    /**
     * Stay 0 until updateRenderSizeIfNeed runs. While either is 0 the quad keeps its full half
     * size.
     */
    private int mPicWidth;
    private int mPicHeight;
    private Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;
    private YSpVideoView.OrientationType mOrientation = YSpVideoView.OrientationType.Normal;
    private int mRotateAngle;

    public Monitor(int positionHandle, int textureHandle, float width, float y, float z) {
        mHalfWidth = width;
        mHalfHeight = -y;
        mZ = z;
        mTexCoords = buffer(new float[]{0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f});
        // Linear filtering with edges clamped. GLES2 needs CLAMP_TO_EDGE and no mipmaps for
        // textures whose sizes are not powers of two, which video planes often are.
        GLES20.glGenTextures(3, mTextures, 0);
        for (int t : mTextures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, t);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        updateVertices();
    }

    private static FloatBuffer buffer(float[] a) {
        // glVertexAttribPointer needs a direct buffer in native byte order, at 4 bytes per float.
        FloatBuffer fb = ByteBuffer.allocateDirect(a.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(a).position(0);
        return fb;
    }

    public void setSize(int width, int height, Constant.ScaleMode mode) {
        mSurfaceWidth = Math.max(1, width);
        mSurfaceHeight = Math.max(1, height);
        // A null mode keeps the current mode.
        if (mode != null) {
            mScaleMode = mode;
        }
        updateVertices();
    }

    public void setOrientation(YSpVideoView.OrientationType type, int rotateAngle, boolean isAnimation) {
        mOrientation = type;
        mRotateAngle = rotateAngle;
        updateVertices();
    }

    /** Tells the shader the frame's pixel format (RenderFrameBuffer.FORMAT_*). */
    public void setRenderFormat(int formatHandle, int pixFormat) {
        // Values 0, 1 and 2 select the branches of uFormat in VideoShader. Any format other than
        // I420 or NV12 is drawn as RGB from the first texture.
        int format;
        if (pixFormat == RenderFrameBuffer.FORMAT_I420) {
            format = 1;
        } else if (pixFormat == RenderFrameBuffer.FORMAT_NV12) {
            format = 2;
        } else {
            format = 0;
        }
        GLES20.glUniform1i(formatHandle, format);
    }

    /** A new picture size: the quad is scaled again. */
    public void updateRenderSizeIfNeed(int width, int height, int pixWidth, Constant.ScaleMode mode) {
        // The quad is rebuilt only when the size or a non-null mode differs, so repeating the same
        // frame size costs nothing.
        if (width != mPicWidth || height != mPicHeight || (mode != null && mode != mScaleMode)) {
            mPicWidth = width;
            mPicHeight = height;
            if (mode != null) {
                mScaleMode = mode;
            }
            updateVertices();
        }
    }

    /** Uploads an RGB frame: type GL_UNSIGNED_BYTE for RGBA, GL_UNSIGNED_SHORT_5_6_5 for RGB565. */
    public void updateAsRGB(int width, int height, int type, ByteBuffer data) {
        // RGB565 is uploaded as GL_RGB and everything else as GL_RGBA. The position is reset so
        // the upload starts at byte 0.
        int format = type == GLES20.GL_UNSIGNED_SHORT_5_6_5 ? GLES20.GL_RGB : GLES20.GL_RGBA;
        data.position(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, type, data);
    }

    /** Uploads the Y, U and V planes (I420), or the Y and interleaved UV planes (NV12). */
    public void updateAsYUV(RenderFrameBuffer frame) {
        // A frame without data is skipped, and the textures keep the last picture.
        ByteBuffer data = frame.getFrame();
        if (data == null) {
            return;
        }
        upload(mTextures[0], data, frame.getOffsetY(), frame.getWidthY(), frame.getHeightY(), GLES20.GL_LUMINANCE);
        if (frame.getFrameFormat() == RenderFrameBuffer.FORMAT_NV12) {
            // In NV12, each UV pair becomes one LUMINANCE_ALPHA texel with U in luminance and V in
            // alpha. The texture width is therefore the number of pairs, read by the shader's
            // format 2.
            upload(mTextures[1], data, frame.getOffsetU(), frame.getWidthUV(), frame.getHeightUV(), GLES20.GL_LUMINANCE_ALPHA);
        } else {
            upload(mTextures[1], data, frame.getOffsetU(), frame.getWidthUV(), frame.getHeightUV(), GLES20.GL_LUMINANCE);
            upload(mTextures[2], data, frame.getOffsetV(), frame.getWidthUV(), frame.getHeightUV(), GLES20.GL_LUMINANCE);
        }
    }

    private static void upload(int texture, ByteBuffer data, int offset, int width, int height, int format) {
        data.position(offset);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // An alignment of 1 lets plane widths that are not multiples of 4 be read row after row.
        // slice() makes the upload start at the plane's offset, and the position is then reset for
        // the next plane.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, data.slice());
        data.position(0);
    }

    /** Draws the quad with the frame's textures. */
    public void refresh(int positionHandle, int textureHandle, int sampleY, int sampleU, int sampleV) {
        // All three units are bound even for RGB frames, where the shader ignores U and V.
        int[] samplers = {sampleY, sampleU, sampleV};
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[i]);
            GLES20.glUniform1i(samplers[i], i);
        }
        GLES20.glEnableVertexAttribArray(positionHandle);
        // Strides are 12 bytes for x, y and z, and 8 bytes for s and t.
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 12, mVertices);
        GLES20.glEnableVertexAttribArray(textureHandle);
        GLES20.glVertexAttribPointer(textureHandle, 2, GLES20.GL_FLOAT, false, 8, mTexCoords);
        // The corners run (-,-), (+,-), (-,+), (+,+), which forms two triangles as a strip.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureHandle);
        // Unit 0 is left active so later single-texture binds go to it.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    public void destroy(int positionHandle, int textureHandle) {
        GLES20.glDeleteTextures(3, mTextures, 0);
    }

    /** The quad: the picture scaled into the surface by the scale mode, turned by the angle. */
    private void updateVertices() {
        // Example with half size 1 by 1, a 1080x1920 surface and a Normal picture: if
        // calculateScale returns 1080x607, then w = 1*1080/1080 = 1 and h = 1*607/1920 ≈ 0.316.
        float sx = mHalfWidth;
        float sy = mHalfHeight;
        if (mPicWidth > 0 && mPicHeight > 0) {
            // A picture turned by 90 or 270 degrees is scaled with its width and height swapped,
            // and its half extents are swapped back after the scale. copySign keeps each axis's
            // original sign, so the negative height survives the swap.
            boolean turned = mOrientation != YSpVideoView.OrientationType.Normal && (mRotateAngle == 90 || mRotateAngle == 270);
            int pw = turned ? mPicHeight : mPicWidth;
            int ph = turned ? mPicWidth : mPicHeight;
            ScaleUtils.ScaledRect r = ScaleUtils.calculateScale(pw, ph, mSurfaceWidth, mSurfaceHeight, mScaleMode);
            float w = mHalfWidth * r.scaledWidth / mSurfaceWidth;
            float h = mHalfHeight * r.scaledHeight / mSurfaceHeight;
            sx = turned ? Math.copySign(h, mHalfWidth) : w;
            sy = turned ? Math.copySign(w, mHalfHeight) : h;
        }
        float[] corners = {-sx, -sy, sx, -sy, -sx, sy, sx, sy};
        float[] v = new float[12];
        // The rotation applies only when the orientation is not Normal. It turns each corner
        // counter-clockwise by the angle in the xy plane, and z stays mZ.
        double a = mOrientation == YSpVideoView.OrientationType.Normal ? 0 : Math.toRadians(mRotateAngle);
        float cos = (float) Math.cos(a);
        float sin = (float) Math.sin(a);
        for (int i = 0; i < 4; i++) {
            float x = corners[i * 2];
            float y = corners[i * 2 + 1];
            v[i * 3] = x * cos - y * sin;
            v[i * 3 + 1] = x * sin + y * cos;
            v[i * 3 + 2] = mZ;
        }
        // A fresh buffer is built on every change, and refresh always reads the latest one.
        mVertices = buffer(v);
    }
}

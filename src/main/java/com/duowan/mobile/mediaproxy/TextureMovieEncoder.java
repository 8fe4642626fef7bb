package com.duowan.mobile.mediaproxy;

import android.opengl.GLES20;
import android.view.Surface;

import com.duowan.mobile.Constant;
import com.duowan.mobile.gpuimage.adapter.EglCore;
import com.duowan.mobile.gpuimage.adapter.GlUtil2;
import com.duowan.mobile.gpuimage.adapter.RectSpirit2d;
import com.duowan.mobile.gpuimage.adapter.WindowSurface;
import com.duowan.mobile.utils.CameraLog;

import java.nio.ByteBuffer;

/**
 * Encodes the frames of a render thread: each frame's texture is drawn (with the watermark, when
 * one is set) into the input surface of a hardware H.264 encoder sharing the thread's EGL
 * display, and the encoder's output goes to the listener. All calls run on the render thread.
 */
public class TextureMovieEncoder {
    private static final String TAG = "TextureMovieEncoder";

    /** The sizes, frame rate, bit rate and camera of an encoding. */
    public static class VideoConfig {
        public int mEncodeWidth;
        public int mEncodeHeight;
        public int mPreviewWidth;
        public int mPreviewHeight;
        public int mFrameRate;
        public int mBitRate;
        public int mCameraFacing;

        public VideoConfig(int encodeWidth, int encodeHeight, int previewWidth, int previewHeight,
                           int frameRate, int bitRate, int cameraFacing) {
            mEncodeWidth = encodeWidth;
            mEncodeHeight = encodeHeight;
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
            mFrameRate = frameRate;
            mBitRate = bitRate;
            mCameraFacing = cameraFacing;
        }
    }

    /** An RGBA picture laid over the video at an offset from one of its corners. */
    public static class WaterMark {
        public byte[] rgba32data;
        public int width;
        public int height;
        public int offsetx;
        public int offsety;
        public Constant.WaterMarkOrigin origin = Constant.WaterMarkOrigin.LeftTop;
    }

    private final HardSurfaceEncoder mEncoder = new H264SurfaceEncoder();
    private WindowSurface mInputWindow;
    private RectSpirit2d mDrawer;
    private EglCore mEglCore;
    private VideoConfig mConfig;
    private WaterMark mWaterMark;
    private int mWaterMarkTexture = -1;
    private boolean mRecording;

    /** Starts the encoder on the given EGL display with the config. */
    public void handleStartRecording(EglCore eglCore, VideoConfig config, PureHardEncodeWay.OnHardEncodeWaySyncListener listener) {
        mEglCore = eglCore;
        mConfig = config;
        Surface input = mEncoder.start(config, listener);
        if (input == null) {
            CameraLog.error(TAG, "encoder did not start");
            return;
        }
        mInputWindow = new WindowSurface(eglCore, input, true);
        mRecording = true;
    }

    /**
     * Encodes the frame in textureId (a 2D texture) with the texture matrix; timestamp is the
     * frame's time in nanoseconds (0: now), tickCount its number.
     */
    public void handleFrameAvailable(int textureId, float[] transform, long timestamp, long tickCount) {
        if (!mRecording || textureId < 0) {
            return;
        }
        mEncoder.drain(false);
        mInputWindow.makeCurrent();
        if (mDrawer == null) {
            mDrawer = new RectSpirit2d(RectSpirit2d.ProgramType.TEXTURE_2D);
        }
        GLES20.glViewport(0, 0, mConfig.mEncodeWidth, mConfig.mEncodeHeight);
        mDrawer.drawFrame(textureId, transform);
        drawWaterMark();
        mInputWindow.setPresentationTime(timestamp != 0 ? timestamp : System.nanoTime());
        mInputWindow.swapBuffers();
    }

    private void drawWaterMark() {
        WaterMark wm = mWaterMark;
        if (wm == null || wm.rgba32data == null || wm.width <= 0 || wm.height <= 0) {
            return;
        }
        if (mWaterMarkTexture < 0) {
            mWaterMarkTexture = GlUtil2.createTexture(GLES20.GL_TEXTURE_2D);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, wm.width, wm.height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(wm.rgba32data));
        }
        int x = wm.offsetx;
        int y = wm.offsety;
        // GL's origin is the bottom left corner.
        if (wm.origin == Constant.WaterMarkOrigin.RightTop || wm.origin == Constant.WaterMarkOrigin.RightBottom) {
            x = mConfig.mEncodeWidth - wm.width - wm.offsetx;
        }
        if (wm.origin == Constant.WaterMarkOrigin.LeftTop || wm.origin == Constant.WaterMarkOrigin.RightTop) {
            y = mConfig.mEncodeHeight - wm.height - wm.offsety;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glViewport(x, y, wm.width, wm.height);
        mDrawer.drawFrame(mWaterMarkTexture, GlUtil2.IDENTITY_MATRIX);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glViewport(0, 0, mConfig.mEncodeWidth, mConfig.mEncodeHeight);
    }

    /** The watermark of the next frames (a copy of the picture is not made). */
    public void handleSetVideoWaterMarkRGBA32WithOrigin(byte[] rgba32data, int width, int height, int offsetx, int offsety,
                                                       Constant.WaterMarkOrigin origin) {
        WaterMark wm = new WaterMark();
        wm.rgba32data = rgba32data;
        wm.width = width;
        wm.height = height;
        wm.offsetx = offsetx;
        wm.offsety = offsety;
        wm.origin = origin;
        mWaterMark = wm;
        if (mWaterMarkTexture >= 0) {
            GLES20.glDeleteTextures(1, new int[]{mWaterMarkTexture}, 0);
            mWaterMarkTexture = -1;
        }
    }

    public void handleSetBitrate(int bitrate) {
        mEncoder.setBitrate(bitrate);
    }

    /** Ends the stream, hands on the rest of the output and frees the encoder. */
    public void handleStopRecording() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        mEncoder.drain(true);
        mEncoder.release();
        if (mDrawer != null) {
            mDrawer.release(true);
            mDrawer = null;
        }
        if (mWaterMarkTexture >= 0) {
            GLES20.glDeleteTextures(1, new int[]{mWaterMarkTexture}, 0);
            mWaterMarkTexture = -1;
        }
        if (mInputWindow != null) {
            mInputWindow.release();
            mInputWindow = null;
        }
    }
}

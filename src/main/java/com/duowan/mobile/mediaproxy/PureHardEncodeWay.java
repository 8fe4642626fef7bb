/*
 * Each instance owns a GL thread, and all EGL and GL work runs on it in the order the tasks are
 * posted. The constructor starts the thread and queues setUp. Each camera frame queues drawFrame,
 * encodeFrame queues the encoding of the latest rendered frame, and release queues the teardown
 * and then ends the thread. drawFrame and encodeFrame share a frame counter, so a frame is encoded
 * at most once. A call made before setUp finishes waits in the queue behind it.
 */
package com.duowan.mobile.mediaproxy;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.duowan.mobile.Constant;
import com.duowan.mobile.gpuimage.adapter.EglCore;
import com.duowan.mobile.gpuimage.adapter.GlUtil2;
import com.duowan.mobile.gpuimage.adapter.RectSpirit2d;
import com.duowan.mobile.gpuimage.adapter.TextureRender;
import com.duowan.mobile.gpuimage.adapter.WindowSurface;
import com.duowan.mobile.utils.CameraLog;
import com.duowan.mobile.utils.ScaleUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The camera's path with hardware encoding only: on its own GL thread the camera texture is
 * rendered at the encode size, shown on the preview surface (scaled as the preview's mode says)
 * and, on each encodeFrame, handed to the hardware encoder turned by the encode rotation. The
 * camera's SurfaceTexture goes to the listener (OnPreviewTextureAvailable), which also gets the
 * encoded stream.
 */
public class PureHardEncodeWay implements SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "PureHardEncodeWay";

    /** The encoded stream and the camera texture of the encode way. */
    public interface OnHardEncodeWaySyncListener {
        void OnEncodedHeaderAvailable(ByteBuffer encodedData, int offset, int outsize, int type);

        void OnEncodedDataAvailable(ByteBuffer encodedData, int offset, int outsize, long pts, long dts, int type);

        void OnPreviewTextureAvailable(SurfaceTexture st);
    }

    private final OnHardEncodeWaySyncListener mListener;
    private final TextureMovieEncoder.VideoConfig mConfig;
    private final HandlerThread mThread = new HandlerThread(TAG);
    private final Handler mHandler;
    private final float[] mStMatrix = new float[16];
    /**
     * Fixed at construction and applied to every frame handed to the encoder.
     */
    private final float[] mEncodeMatrix = new float[16];
    private final TextureMovieEncoder mEncoder = new TextureMovieEncoder();
    private EglCore mEglCore;
    private WindowSurface mWindow;
    private TextureRender mRender;
    private RectSpirit2d mDrawer;
    private SurfaceTexture mCameraTexture;
    /**
     * -1 until setUp makes the texture. release deletes the texture only when the id is above 0.
     */
    private int mCameraTextureId = -1;
    /**
     * Volatile because OnPreviewSizeChanged writes these on the caller's thread and drawFrame
     * reads them on the GL thread.
     */
    private volatile int mSurfaceWidth;
    private volatile int mSurfaceHeight;
    private volatile Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;
    /**
     * Counts the frames drawn. encodeFrame compares it with mLastEncodedTick, which starts at -1
     * so that it differs from every tick.
     */
    private long mTick;
    private long mLastEncodedTick = -1;
    /**
     * Written only on the GL thread, so each task queued after the release task sees it.
     */
    private boolean mReleased;

    public PureHardEncodeWay(SurfaceTexture previewTexture, int width, int height, OnHardEncodeWaySyncListener listener,
                             TextureMovieEncoder.VideoConfig config, int encodeRotation) {
        // The cast to Object picks the private constructor, which accepts either kind of preview.
        this((Object) previewTexture, width, height, listener, config, encodeRotation);
    }

    public PureHardEncodeWay(Surface previewSurface, int width, int height, OnHardEncodeWaySyncListener listener,
                             TextureMovieEncoder.VideoConfig config, int encodeRotation) {
        this((Object) previewSurface, width, height, listener, config, encodeRotation);
    }

    private PureHardEncodeWay(final Object preview, int width, int height, OnHardEncodeWaySyncListener listener,
                              TextureMovieEncoder.VideoConfig config, final int encodeRotation) {
        mListener = listener;
        mConfig = config;
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        Matrix.setIdentityM(mEncodeMatrix, 0);
        // A rotation of 0 keeps the identity, and the frame is encoded as rendered.
        if (encodeRotation != 0) {
            // Turns the texture coordinates about the picture's centre.
            Matrix.translateM(mEncodeMatrix, 0, 0.5f, 0.5f, 0f);
            // For 90 degrees the point (1, 0.5) is shifted to (0.5, 0), turned to (0, 0.5) and
            // shifted back to (0.5, 1), while the centre (0.5, 0.5) stays where it is.
            Matrix.rotateM(mEncodeMatrix, 0, encodeRotation, 0f, 0f, 1f);
            Matrix.translateM(mEncodeMatrix, 0, -0.5f, -0.5f, 0f);
        }
        // The thread must run before getLooper is called, since a HandlerThread that has not
        // started gives no looper.
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        // setUp runs on the new thread, so the EGL context belongs to the thread that runs every
        // later task.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setUp(preview);
            }
        });
    }

    private void setUp(Object preview) {
        try {
            mEglCore = new EglCore(null, EglCore.FLAG_RECORDABLE);
            mWindow = preview instanceof Surface ? new WindowSurface(mEglCore, (Surface) preview, false)
                    : new WindowSurface(mEglCore, (SurfaceTexture) preview);
            // A current context is needed before the camera texture and the render objects can be
            // created.
            mWindow.makeCurrent();
            mCameraTextureId = GlUtil2.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            mRender = new TextureRender(new GPUImageFilter(), mCameraTextureId);
            mRender.setPreviewSize(mConfig.mPreviewWidth, mConfig.mPreviewHeight);
            mRender.setOutputSize(mConfig.mEncodeWidth, mConfig.mEncodeHeight);
            mDrawer = new RectSpirit2d(RectSpirit2d.ProgramType.TEXTURE_2D);
            mEncoder.handleStartRecording(mEglCore, mConfig, mListener);
            // Makes the preview window current again after the encoder starts, before the camera
            // texture is made.
            mWindow.makeCurrent();
            mCameraTexture = new SurfaceTexture(mCameraTextureId);
            mCameraTexture.setOnFrameAvailableListener(this);
            // The camera texture goes out last, after everything drawFrame uses has been built.
            mListener.OnPreviewTextureAvailable(mCameraTexture);
        } catch (RuntimeException e) {
            // If setUp fails before the camera texture exists, the texture stays null, and
            // drawFrame and encodeFrame return at once.
            CameraLog.error(TAG, "set up failed: " + e);
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // SurfaceTexture may call this on any thread, so the drawing is moved to the GL thread
        // that owns the context.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        });
    }

    private void drawFrame() {
        if (mReleased || mCameraTexture == null) {
            return;
        }
        mWindow.makeCurrent();
        // Latches the newest camera image into the external texture. The matrix read next belongs
        // to that image.
        mCameraTexture.updateTexImage();
        mCameraTexture.getTransformMatrix(mStMatrix);
        // The camera transform is applied here while rendering at the encode size. That is why the
        // output is drawn below with the identity matrix.
        mRender.drawFrame(mStMatrix);
        ScaleUtils.ScaledRect rect = ScaleUtils.calculateScale(mConfig.mEncodeWidth, mConfig.mEncodeHeight,
                mSurfaceWidth, mSurfaceHeight, mScaleMode);
        // Clears the whole surface to black first, so the area outside the scaled rectangle shows
        // black.
        GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Limits the draw to the rectangle that calculateScale returns for the encode size, the
        // surface size and the mode.
        GLES20.glViewport(rect.offsetX, rect.offsetY, rect.scaledWidth, rect.scaledHeight);
        mDrawer.drawFrame(mRender.getOutputTexture(), GlUtil2.IDENTITY_MATRIX);
        mWindow.swapBuffers();
        mTick++;
    }

    /** The preview surface's new size and scale mode. */
    public void OnPreviewSizeChanged(int width, int height, Constant.ScaleMode mode) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        // A null mode keeps the current one.
        if (mode != null) {
            mScaleMode = mode;
        }
    }

    /** Encodes the last rendered frame; a frame is encoded once. */
    public void encodeFrame() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // An unchanged tick means no frame was drawn since the last encode. For example,
                // after tick 5 is encoded, a second call before the next draw returns here.
                if (mReleased || mRender == null || mCameraTexture == null || mTick == mLastEncodedTick) {
                    return;
                }
                mLastEncodedTick = mTick;
                mEncoder.handleFrameAvailable(mRender.getOutputTexture(), mEncodeMatrix,
                        mCameraTexture.getTimestamp(), mTick);
                // Restores the preview window as the current surface after the encoder's draw.
                mWindow.makeCurrent();
            }
        });
    }

    public void setBitrate(final int bitrate) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mEncoder.handleSetBitrate(bitrate);
            }
        });
    }

    public void setVideoWaterMark(final TextureMovieEncoder.WaterMark waterMark) {
        // A null watermark is dropped before anything is posted.
        if (waterMark == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mEncoder.handleSetVideoWaterMarkRGBA32WithOrigin(waterMark.rgba32data, waterMark.width, waterMark.height,
                        waterMark.offsetx, waterMark.offsety, waterMark.origin);
            }
        });
    }

    /** The last rendered frame at the encode size, null when none came within 2 s. */
    public Bitmap getPreviewScreenshot() {
        // The one-element array carries the bitmap from the GL-thread task back to the caller.
        final Bitmap[] shot = new Bitmap[1];
        final CountDownLatch done = new CountDownLatch(1);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!mReleased && mRender != null && mRender.getOutputTexture() >= 0) {
                        int w = mConfig.mEncodeWidth;
                        int h = mConfig.mEncodeHeight;
                        int[] fb = new int[1];
                        // A temporary framebuffer with the output texture attached makes
                        // glReadPixels read that texture rather than the window.
                        GLES20.glGenFramebuffers(1, fb, 0);
                        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb[0]);
                        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                                GLES20.GL_TEXTURE_2D, mRender.getOutputTexture(), 0);
                        // 4 bytes per RGBA pixel. A 1280 x 720 encode size needs 3,686,400 bytes.
                        ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.LITTLE_ENDIAN);
                        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
                        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                        GLES20.glDeleteFramebuffers(1, fb, 0);
                        // ARGB_8888 keeps its pixels as R, G, B, A bytes in memory, the same order
                        // that GL_RGBA reads them.
                        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        pixels.rewind();
                        bmp.copyPixelsFromBuffer(pixels);
                        shot[0] = bmp;
                    }
                } finally {
                    // Counts down even when the read throws, so the caller is not held for the
                    // full wait.
                    done.countDown();
                }
            }
        });
        try {
            // If the GL thread is busy past 2 s, the caller gets null, and a bitmap made later is
            // not returned.
            done.await(2000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the wait cleared.
            Thread.currentThread().interrupt();
        }
        return shot[0];
    }

    /** Stops the encoder, frees GL and ends the thread (waits up to 500 ms). */
    public void release() {
        final CountDownLatch done = new CountDownLatch(1);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Set before the teardown, so draw and encode tasks queued behind this one return
                // at once.
                mReleased = true;
                try {
                    mEncoder.handleStopRecording();
                    if (mCameraTexture != null) {
                        // The listener is removed first, so no further drawFrame is posted for a
                        // texture that is being released.
                        mCameraTexture.setOnFrameAvailableListener(null);
                        mCameraTexture.release();
                        mCameraTexture = null;
                    }
                    if (mEglCore != null) {
                        if (mWindow != null) {
                            mWindow.makeCurrent();
                        }
                        if (mCameraTextureId > 0) {
                            GLES20.glDeleteTextures(1, new int[]{mCameraTextureId}, 0);
                            mCameraTextureId = -1;
                        }
                        if (mDrawer != null) {
                            mDrawer.release(true);
                            mDrawer = null;
                        }
                        if (mWindow != null) {
                            mWindow.release();
                            mWindow = null;
                        }
                        // Releases the context from the thread before destroying it.
                        mEglCore.makeNothingCurrent();
                        mEglCore.release();
                        mEglCore = null;
                    }
                } catch (RuntimeException e) {
                    CameraLog.error(TAG, "release: " + e);
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            // Waits at most 500 ms. quitSafely still runs the messages already queued, including
            // this teardown if it is pending, before the thread ends.
            done.await(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mThread.quitSafely();
    }
}

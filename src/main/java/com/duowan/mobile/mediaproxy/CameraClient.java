package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.WindowManager;

import com.duowan.mobile.Constant;
import com.duowan.mobile.gpuimage.adapter.DoublescreenRender;
import com.duowan.mobile.media.utils.MaxFrameRateWhiteList;
import com.duowan.mobile.utils.BufferPool;
import com.duowan.mobile.utils.CameraLog;
import com.duowan.mobile.utils.ScaleUtils;
import com.norletix.video.FrameData;
import com.bratevik.outlet.OutletClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * One object acts as camera preview callback, SurfaceView holder callback, TextureView listener
 * and encode-way listener, so the same instance is handed to the camera, the preview widget and
 * the encoders; the deprecation warning is suppressed because the whole class is built on
 * android.hardware.Camera.
 */
@SuppressWarnings("deprecation")
public class CameraClient implements Camera.PreviewCallback, SurfaceHolder.Callback, TextureView.SurfaceTextureListener,
        PureHardEncodeWay.OnHardEncodeWaySyncListener {
    /**
     * Native helper that turns the chosen preview size and the requested video size into the
     * encoder output size; updateVideoParams stores its result in mVidEncoderWidth and
     * mVidEncoderHeight.
     */
    public static native Size CalcFitSize(int previewW, int previewH, int dstW, int dstH);

    /**
     * Returns the native context handle that the constructor stores in mCameraCtx; every other
     * native call takes that handle as its first argument.
     */
    private native long Initialize(int cpuCount);

    /**
     * Receives an encoded range of the buffer; the last argument is 1 when a header is forwarded
     * and 0 for ordinary frames, and pts and dts are both 0 for headers.
     */
    private native int PushEncodedData(long ctx, ByteBuffer encodedData, int offset, int outsize, long pts, long dts, int type);

    private native void PushCameraPreviewInfo(long ctx, int width, int height, int fps);

    private native void PushHardwareEncoderVideoInfo(long ctx, int width, int height, int framerate, int bitrate);

    /**
     * Receives one raw frame; a non-zero return is logged by VideoEncodeRun as a push failure, and
     * gpuRender says whether the frame is already at encode size with no rotation to apply.
     */
    private native int PushData(long ctx, byte[] yuvdata, int len, long pts, int w, int h, int rotation, boolean gpuRender);

    /**
     * Called only from release(), which frees the native context but leaves the camera untouched.
     */
    private native int Uninitialize(long ctx);

    private final static String TAG = "CameraClient";
    /**
     * Log interval: the shared frame counter logs once every 500 frames.
     */
    private final static int VIDEO_DATA_LOG = 500;
    /**
     * Static because the static selectPreferredSize reads it; startCamera sets it from its args1
     * argument, so its value is shared by all instances.
     */
    static boolean mUseHardwareEncode = false;

    /**
     * Defaults that the video size and frame rate start from before startCamera supplies real
     * values.
     */
    private final int kPreferVideoWidth = 320, kPreferVideoHeight = 240,
            kPreferFrameRate = 10;

    private Context mContext = null;
    private Handler mCallerThreadHandler = null;

    /**
     * Native context handle from Initialize; zero until the constructor has run.
     */
    private long mCameraCtx = 0;
    /**
     * Static, so every instance shares one open camera; all open, release and preview rebinding
     * goes through mCameraReleasLock.
     */
    private static Camera mCamera = null;

    private int mCameraType = CAMERA_TYPE_FRONT;
    private VideoPreview mPreview = null;
    private boolean mCanTorch = false, mTorchOn = false, mIsEncoderStarted = false;
    private int mVidEncoderWidth, mVidEncoderHeight, mVideoWidth = kPreferVideoWidth, mVideoHeight = kPreferVideoHeight;
    /**
     * mFrameRotation holds the display orientation computed by setCameraDisplayOrientation, and
     * mRotateAngle is derived from it by setRotateAngle and captured by each VideoEncodeRun.
     */
    private int mFrameRate = kPreferFrameRate, mFrameRotation = 90, mRotateAngle = 90;
    int mBitRate = 800;
    private int mPreviewWidth, mPreviewHeight;
    /**
     * Raw sensor orientation of the chosen camera, passed to DoublescreenRender as its output
     * rotation.
     */
    private int mRotation;
    int mEncodeRotation = 0;
    /**
     * Newest preview frame and its tick time; onPreviewFrame writes both and PreviewPushTask reads
     * them, with mBufPushLock guarding the swap and the copy.
     */
    byte[] mPreviewBuf = null;
    long mPreviewTs = 0;

    final Object mBufPushLock = new Object();
    /**
     * Queue from the timer task to the encode thread; recreated each time a preview surface is set
     * up, so an old thread never sees new frames.
     */
    LinkedBlockingQueue<VideoRawFrame> sqframe = null;
    /**
     * Pool of five buffers, each the size of one NV21 preview frame, lent to the timer task and
     * returned by the encode thread.
     */
    BufferPool framePool = null;

    /**
     * Present only while GPU rendering is active; guarded by mGpuRenderSwitchLock when it is
     * created or used for frame readback.
     */
    private DoublescreenRender offRender = null;
    /**
     * Takes the static flag's value when the instance is built, so enableGpuRender affects only
     * instances constructed afterwards.
     */
    private boolean mGpuImageRender = sIsGpuRenderEnabled;
    /**
     * Only switchRender3 reads or writes this flag.
     */
    private boolean mGpuImageRender2 = false;
    final Object mGpuRenderSwitchLock = new Object();
    private SurfaceTexture mTextureviewSurfaceTexture = null;
    Timer mPushTimer;
    PreviewPushTask mPreviewPushTask;
    VideoEncodeRun veRun;
    /**
     * Serializes preview start, stop, texture binding and camera release between the caller
     * thread, the handler thread and the surface callbacks.
     */
    final Object mCameraReleasLock = new Object();
    /**
     * mIsCameraStarted is set after a successful open and cleared by stopCamera; mIsCameraStarting
     * guards startCamera against running twice at once.
     */
    AtomicBoolean mIsCameraStarted = new AtomicBoolean();
    AtomicBoolean mIsCameraStarting = new AtomicBoolean();

    /**
     * Size of the current display surface, passed to the render or hardware encoder when they are
     * built.
     */
    private int mSurfaceWidth, mSurfaceHeight;
    /**
     * Display rotation in degrees (0, 90, 180 or 270), passed to DoublescreenRender.
     */
    private int mDegrees;

    /**
     * True after openRearCamera and false after openFrontCamera, whether or not the open
     * succeeded.
     */
    private boolean isFacingBack;

    PureHardEncodeWay mPureHardEncodeWay;

    private long mVideoDataCnt = 0;
    /**
     * Null until startCamera succeeds; getDstWidth and getDstHeight fall back to the requested
     * size while it is null.
     */
    TextureMovieEncoder.VideoConfig mVideoConfig;
    private CameraStatusListener statusListener = null;
    /**
     * Kept after setWaterMark so setCameraST can reapply it to a newly built render or encoder.
     */
    TextureMovieEncoder.WaterMark mWaterMark;
    /**
     * Read when each instance is constructed to seed mGpuImageRender.
     */
    private static boolean sIsGpuRenderEnabled = true;

    /**
     * Creates one native context per instance, sized by the CPU count; the given handler is where
     * listener callbacks and camera rebinding are posted.
     */
    public CameraClient(Context context, Handler dispatchHandler) {
        mContext = context;

        mCallerThreadHandler = dispatchHandler;

        final int NCpuNumber = Runtime.getRuntime().availableProcessors();

        CameraLog.info(this, "CPU number %d", NCpuNumber);

        mCameraCtx = Initialize(NCpuNumber);

        CameraLog.info(this, "YCamera created, context %d.", mCameraCtx);
    }

    /**
     * Toggles the secondary GPU flag; turning it off while a render exists replaces its filter
     * with a plain GPUImageFilter at slot 0.
     */
    public void switchRender3(boolean useGpu) {
        if (mGpuImageRender2 != useGpu) {
            mGpuImageRender2 = useGpu;

            mGpuImageRender2 = useGpu;

            if (!mGpuImageRender2 && offRender != null) {
                offRender.setFilter(new GPUImageFilter(), 0);
            }
        }
    }

    /**
     * Switches between GPU rendering and direct camera preview without reopening the camera; it
     * needs startCamera to have run, since mPreview and mVideoConfig are used unguarded. Both
     * directions stop the push timer and encode thread first, and a fresh queue, encode thread and
     * timer are started at the end.
     */
    public void switchRender2(boolean useGpu) {
        if (mGpuImageRender != useGpu) {
            mGpuImageRender = useGpu;

            mGpuImageRender = useGpu;

            if (mGpuImageRender) {
                //停止相机运行
                synchronized (mCameraReleasLock) {
                    // Preview is stopped and the texture detached before the render takes over the
                    // camera stream.
                    if (mCamera != null) {
                        mCamera.stopPreview();
                        try {
                            mCamera.setPreviewTexture(null);
                        } catch (IOException e) {
                            CameraLog.error(this, e.getMessage());
                        }
                    }
                    mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
                            mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                    mPreview.adjustScale();
                    //停止推流线程
                    if (mCamera != null) {
                        if (mPushTimer != null) {
                            mPushTimer.cancel();
                            mPreviewPushTask.cancel();
                            mPushTimer = null;
                        }

                        if (veRun != null) {
                            veRun.pushExitMsg();
                        }
                    }
                    //开启dual render
                    synchronized (mGpuRenderSwitchLock) {
                        // The render can only be built when the TextureView texture already
                        // exists; if it does not, onSurfaceTextureAvailable builds it later.
                        if (offRender == null && mTextureviewSurfaceTexture != null) {
                            offRender = new DoublescreenRender(mCallerThreadHandler, this, mDegrees, this, mVideoConfig, mUseHardwareEncode, mEncodeRotation);
                            offRender.setPreviewSize(mPreviewWidth, mPreviewHeight);
                            offRender.setOutPicParam(mVidEncoderWidth, mVidEncoderHeight, mCameraType == CAMERA_TYPE_FRONT, mRotation);
                            offRender.setPreviewTexture(mTextureviewSurfaceTexture, mSurfaceWidth, mSurfaceHeight);
                        }
                    }
                }
            }  else {
                // Leaving GPU mode: the render is released before the camera preview stops, then
                // the camera is rebound either through a new PureHardEncodeWay or straight to the
                // TextureView.
                synchronized (mCameraReleasLock) {
                    if (mCamera != null) {
                        //停止软编
                        if (mPushTimer != null) {
                            mPushTimer.cancel();
                            mPreviewPushTask.cancel();
                            mPushTimer = null;
                        }

                        if (veRun != null) {
                            veRun.pushExitMsg();
                        }
                        synchronized (mGpuRenderSwitchLock) {
                            if (offRender != null) {
                                offRender.release();
                                offRender = null;
                            }
                        }
                        mCamera.stopPreview();
                        try {
                            mCamera.setPreviewTexture(null);
                        } catch (IOException e) {
                            CameraLog.error(this, e.getMessage());
                        }
                        // Any previous hardware encode way is released first so only one owns the
                        // texture.
                        if (mUseHardwareEncode) {
                            if(mPureHardEncodeWay != null) {
                                mPureHardEncodeWay.release();
                                mPureHardEncodeWay = null;
                            }
                            mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
                                    mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                            mPureHardEncodeWay = new PureHardEncodeWay(mTextureviewSurfaceTexture,
                                    mSurfaceWidth, mSurfaceHeight, this, mVideoConfig, mEncodeRotation);
                        } else {
                            mPreview.setPicSize(
                                    mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
                                    mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                            mPreview.adjustScale();
                            // Direct preview path: restarts the preview on the TextureView and
                            // registers one NV21-sized callback buffer, which onPreviewFrame then
                            // keeps recycling.
                            try {
                                mCamera.setPreviewTexture(mTextureviewSurfaceTexture);
                                mCamera.startPreview();
                                mCamera.setPreviewCallbackWithBuffer(this);
                                mCamera.addCallbackBuffer(new byte[mPreviewHeight * mPreviewWidth
                                        * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8]);
                            } catch (Exception e) {
                                CameraLog.error(this, e.getMessage());
                            }
                        }
                    }
                }

            }
            // A new queue and thread are needed because the previous VideoEncodeRun was told to
            // exit; the rotation it uses is whatever mRotateAngle holds now.
            sqframe = new LinkedBlockingQueue<VideoRawFrame>();
            veRun = new VideoEncodeRun(sqframe, mRotateAngle);
            Thread mapThread = new Thread(veRun);
            mPushTimer = new Timer();
            mPreviewPushTask = new PreviewPushTask();
            // Fires at once and then every 1000 / mFrameRate milliseconds, truncated to a long; at
            // 15 fps that is 66 ms.
            mPushTimer.schedule(mPreviewPushTask, 0, (long) (1000.0 / mFrameRate));
            mapThread.start();
        }
    }

    /**
     * Full restart: closes the camera and reopens it with the parameters that startCamera last
     * stored, so the new render mode picks the preview widget.
     */
    public void switchRender(boolean gpuImageRender) {
        if (mGpuImageRender != gpuImageRender) {
            mGpuImageRender = gpuImageRender;

            doStopCamera();
            doStartCamera();
        }
    }

    /**
     * @param gpuImgRender 是否开启GpuImage预览渲染
     */
    public static void enableGpuRender(boolean gpuImgRender) {
        // Only seeds mGpuImageRender for instances constructed after this call.
        sIsGpuRenderEnabled = gpuImgRender;
    }

    /**
     * Called when a render or encoder hands back its own SurfaceTexture; the stored watermark is
     * reapplied first, to the hardware way if present, otherwise to the render.
     */
    public void setCameraST(final SurfaceTexture sf) {
        //设置水印
        if (mWaterMark != null) {
            if (mPureHardEncodeWay != null) {
                mPureHardEncodeWay.setVideoWaterMark(mWaterMark);
            } else if (offRender != null) {
                offRender.sendWaterMark(mWaterMark);
            }
        }

        // Rebinding is posted to the handler thread; the preview callback is cleared and the old
        // texture detached before the new one is attached and preview restarted, and any failure
        // is only logged.
        mCallerThreadHandler.post(new Runnable() {
            @Override
            public void run() {

                synchronized (mCameraReleasLock) {
                    if (mCamera != null) {
                        try {
                            mCamera.setPreviewCallback(null);
                            mCamera.stopPreview();

                            mCamera.setPreviewTexture(null);
                            mCamera.setPreviewTexture(sf);
                            mCamera.startPreview();
                        } catch (Throwable e) {
                            CameraLog.error(this, e.getMessage());
                        }
                    }
                }

            }
        });
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        CameraLog.debug(this, "CameraClient::onSurfaceTextureAvailable, width: " + width + ", height: " + height);
        mPreview.setSurfaceSize(width, height);
        try {
            // Must run before VideoEncodeRun is built, because the thread captures the angle once
            // in its constructor.
            setRotateAngle();

            sqframe = new LinkedBlockingQueue<VideoRawFrame>();
            veRun = new VideoEncodeRun(sqframe, mRotateAngle);
            Thread mapThread = new Thread(veRun);

            mTextureviewSurfaceTexture = surfaceTexture;
            mSurfaceWidth = width;
            mSurfaceHeight = height;

            // Direct-camera branch; with hardware encoding the PureHardEncodeWay owns the texture,
            // otherwise the camera previews straight into it.
            if (!mGpuImageRender) {
                if (mUseHardwareEncode) {
                    mPreview.setPicSize(
                            mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
                            mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                    mPureHardEncodeWay = new PureHardEncodeWay(surfaceTexture, width, height, this, mVideoConfig, mEncodeRotation);
                } else {
                    mPreview.setPicSize(
                            mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
                            mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                    synchronized (mCameraReleasLock) {
                        if (mCamera != null) {
                            mCamera.setPreviewTexture(surfaceTexture);
                            mCamera.startPreview();

                            // For one specific device model with the back camera, the plain
                            // preview callback is used instead of the buffered one; onPreviewFrame
                            // still returns buffers with addCallbackBuffer either way.
                            if ("Moto X Pro".equalsIgnoreCase(Build.MODEL) && isFacingBack) {
                                mCamera.setPreviewCallback(this);
                            } else {
                                mCamera.setPreviewCallbackWithBuffer(this);
                            }
                            // One callback buffer of NV21 size (width × height × 12 / 8, 460800
                            // bytes for 640x480); onPreviewFrame swaps it with its own spare so
                            // two buffers circulate.
                            mCamera.addCallbackBuffer(
                                    new byte[mPreviewHeight * mPreviewWidth * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8]);
                        }
                    }
                }
            } else {
                // GPU branch: the render is built once, fed the preview and encoder sizes, and
                // then given the texture as its display target.
                synchronized (mGpuRenderSwitchLock) {
                    if (offRender == null && mCamera != null) {
                        offRender = new DoublescreenRender(mCallerThreadHandler, this, mDegrees, this, mVideoConfig, mUseHardwareEncode, mEncodeRotation);
                        offRender.setPreviewSize(mPreviewWidth, mPreviewHeight);
                        offRender.setOutPicParam(mVidEncoderWidth, mVidEncoderHeight, mCameraType == CAMERA_TYPE_FRONT, mRotation);
                        mPreview.setPicSize(
                                mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
                                mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                        offRender.setPreviewTexture(surfaceTexture, mSurfaceWidth, mSurfaceHeight);
                    }
                }
            }

            // Timer and thread start only after the chosen path is set up, so the first tick
            // already finds a render or camera callback in place.
            mPushTimer = new Timer();
            mPreviewPushTask = new PreviewPushTask();
            mPushTimer.schedule(mPreviewPushTask, 0, (long) (1000.0 / mFrameRate));
            mapThread.start();

            mCallerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (statusListener != null) {
                        statusListener.onPreviewStartSuccess();
                    }
                }
            });
        } catch (Exception e) {
            CameraLog.error(this, e.getMessage());
            mCallerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (statusListener != null) {
                        statusListener.onPreviewStartFailed();
                    }
                }
            });
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        CameraLog.debug(this, "CameraClient::onSurfaceTextureSizeChanged, width: " + width + " , " + "height: " + height);

        if (mPureHardEncodeWay != null) {
            mPureHardEncodeWay.OnPreviewSizeChanged(width, height, mPreview.getScaleMode());
        }
        if (offRender != null) {
            offRender.setViewport(width, height, mPreview.getScaleMode());
        }

        mSurfaceWidth = width;
        mSurfaceHeight = height;

        mPreview.adjustScale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        CameraLog.debug(this, "CameraClient::onSurfaceTextureDestroyed timestamp = " + System.currentTimeMillis() + ", threadId = " + Thread.currentThread().getId());

        synchronized (mCameraReleasLock) {
            // The timer and encode thread are stopped only when a camera is open; the render and
            // hardware encode way are released regardless.
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                if (mPushTimer != null) {
                    mPushTimer.cancel();
                    mPreviewPushTask.cancel();
                    mPushTimer = null;
                }

                if (veRun != null) {
                    veRun.pushExitMsg();
                }
            }
        }

        if (offRender != null) {
            offRender.release();
            offRender = null;
        }

        if (mPureHardEncodeWay != null) {
            mPureHardEncodeWay.release();
            mPureHardEncodeWay = null;
        }

        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Frees the native context only; the camera must be stopped separately.
     */
    public void release() {
        Uninitialize(mCameraCtx);

        CameraLog.info(this, "YCamera released.");
    }

    public void setStatusListener(CameraStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * Encode width from the video config, or the requested width before any camera has been
     * started.
     */
    public int getDstWidth() {
        return mVideoConfig == null?mVideoWidth: mVideoConfig.mEncodeWidth;
    }

    public int getDstHeight() {
        return mVideoConfig == null?mVideoHeight: mVideoConfig.mEncodeHeight;
    }

    /**
     * Compared directly with Camera.CameraInfo.facing in setCameraDisplayOrientation, so these
     * values must match the platform's back and front facing constants.
     */
    private final static int CAMERA_TYPE_BACK = 0;
    private final static int CAMERA_TYPE_FRONT = 1;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null || camera != mCamera)
            return;

        synchronized (mBufPushLock) {
            int size = mPreviewHeight * mPreviewWidth
                    * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
            // First frame after a start: a spare buffer of NV21 size is allocated, because
            // startCamera clears mPreviewBuf when the preview size may have changed.
            if (mPreviewBuf == null) {
                mPreviewBuf = new byte[size];
            }
            // Double buffering: the previously held frame goes back to the camera for reuse and
            // the just-delivered array becomes the newest frame, so the camera never writes into
            // the array PreviewPushTask copies from.
            camera.addCallbackBuffer(mPreviewBuf);
            mPreviewBuf = data;
            mPreviewTs = ChannelSession.getTickCountLong();
        }
    }

    /**
     * Computes the display orientation from the screen rotation and the sensor orientation of the
     * first camera with the given facing, stores the intermediate values, and applies the result
     * to the camera.
     */
    public void setCameraDisplayOrientation(int cameraType, Camera camera) {
        int result = 0;
        int degrees = 0;
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int degrees2 = 0;
        int numberOfCameras = Camera.getNumberOfCameras();
        // The first camera with a matching facing supplies the sensor orientation; if none
        // matches, it stays 0.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraType) {
                degrees2 = info.orientation;
                break;
            }
        }
        // The raw sensor orientation is kept separately for the GPU render before it is combined
        // with the screen rotation.
        result = degrees2;
        mRotation = result;

        // Front cameras are mirrored, so the sum is negated: sensor 270 with screen 0 gives (360 -
        // 270) % 360 = 90. Back cameras subtract: sensor 90 with screen 90 gives (90 - 90 + 360) %
        // 360 = 0.
        if (cameraType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (degrees2 + degrees) % 360) % 360;
        } else {
            result = (degrees2 - degrees + 360) % 360;
        }
        // Extra normalization keeps the result in 0..359 before it is stored and applied.
        result += 360;
        result %= 360;
        mDegrees = degrees;
        mFrameRotation = result;
        CameraLog.debug(this, "camera type: %d orientation: %d, ui degrees: %d",
                cameraType, degrees2, degrees);
        camera.setDisplayOrientation(result);
    }

    public boolean isTorchOn() {
        return mTorchOn;
    }

    public boolean isCameraStarted() {
        return mIsCameraStarted.get();
    }

    /**
     * Stops with the same steps as stopCamera; used by switchRender before restarting.
     */
    private void doStopCamera() {
        stopCamera();
    }

    /**
     * Restarts with the last stored type, size, frame rate, bit rate, hardware flag and encode
     * rotation.
     */
    private void doStartCamera() {
        startCamera(mCameraType, mVideoWidth,
                mVideoHeight, mFrameRate, mBitRate,
                mUseHardwareEncode ? 1 : 0,
                mEncodeRotation);
    }

    /**
     * Opens the camera and builds the video config; args1 equal to 1 selects hardware encoding and
     * args2 is the encode rotation. Any previous push timer and encode thread are stopped first,
     * and the preview widget is created at the end.
     */
    private void startCamera(int cameraType, int width, int height, int frameRate,
                             int bitRate, int args1, int args2) {

        try {
            // Another call already inside startCamera makes this one return at once; the finally
            // block clears the flag when a call finishes.
            if (mIsCameraStarting.getAndSet(true)) {
                CameraLog.error(this, "[Camera]the camera is working now, no need start again.");
                return;
            }

            mCameraType = cameraType;
            mVideoWidth = width;
            mVideoHeight = height;
            //强制设置为编码分辨率
            mVidEncoderWidth = mVideoWidth;
            mVidEncoderHeight = mVideoHeight;
            mFrameRate = frameRate;
            mBitRate = bitRate;
            mUseHardwareEncode = args1 == 1;
            mEncodeRotation = args2;
            CameraLog.debug(this, "[Camera]Start camera, type %d width %d height %d framerate %d, rotation %d",
                    mCameraType, mVideoWidth, mVideoHeight, mFrameRate, mFrameRotation);
            // The old preview callback is detached before the camera is reopened so no frame
            // arrives mid-switch.
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
            }

            if (mPushTimer != null) {
                mPushTimer.cancel();
                mPreviewPushTask.cancel();
                mPushTimer = null;
            }

            if (veRun != null) {
                veRun.pushExitMsg();
            }

            if (mCameraType == CAMERA_TYPE_BACK) {
                openRearCamera();
            } else {
                openFrontCamera();
            }

            // On a failed open the method returns with mIsCameraStarted unchanged. On success the
            // config gets width and height swapped when the display orientation is 90 or 270, so a
            // 640x480 preview becomes 480x640 for a portrait screen.
            if (mCamera == null) {
                CameraLog.error(this, "Camera create failed!");
                return;
            }
            // Set Video Config
            if (mFrameRotation == 90 || mFrameRotation == 270)
                mVideoConfig = new TextureMovieEncoder.VideoConfig(mVidEncoderHeight, mVidEncoderWidth, mPreviewHeight, mPreviewWidth, mFrameRate, mBitRate, mCameraType);
            else
                mVideoConfig = new TextureMovieEncoder.VideoConfig(mVidEncoderWidth, mVidEncoderHeight, mPreviewWidth, mPreviewHeight, mFrameRate, mBitRate, mCameraType);

            mIsCameraStarted.set(true);
            // Cleared so onPreviewFrame allocates a spare buffer sized for the new preview.
            mPreviewBuf = null;

            initPreviewWidget();
        } finally {
            mIsCameraStarting.set(false);
        }
    }

    /**
     * Software encoding without GPU rendering uses a TextureView preview, and any other
     * combination uses a SurfaceView preview; either way the widget's surface callbacks come back
     * to this object, and the new widget is posted to the listener.
     */
    private void initPreviewWidget() {
        if (!mGpuImageRender && !mUseHardwareEncode) {
            // Five pooled buffers, each one NV21 frame (width × height × 3 / 2 bytes).
            framePool = new BufferPool(5, mPreviewHeight * mPreviewWidth
                    * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8);
            mPreview = new TexVideoPreview(mContext);
            mPreview.setVideoEncodeSize(new ScaleUtils.ScaledRect(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight));
            ((TexVideoPreview) mPreview).setSurfaceTextureListener(this);
        } else {
            framePool = new BufferPool(5, mPreviewWidth * mPreviewHeight
                    * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8);
            mPreview = new YVideoPreview(mContext, this);
            mPreview.setVideoEncodeSize(new ScaleUtils.ScaledRect(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight));
            ((YVideoPreview) mPreview).getHolder().addCallback(this);
        }

        mCallerThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onPreviewCreated(mPreview);
                }
            }
        });
    }

    /**
     * Does nothing if no camera is open. Otherwise it releases the camera under the lock, stops
     * the push timer and encode thread, releases the render and hardware encode way, clears the
     * stored TextureView texture, and reports the stop.
     */
    private void stopCamera() {
        if (mCamera == null) {
            CameraLog.debug(this, "[Camera]no camera avaiable now, no need to stop.");
            return;
        }

        CameraLog.debug(this, "Stop camera");

        // reconnect is only attempted above API level 8; its IOException is logged and release
        // continues.
        if (Build.VERSION.SDK_INT > 8) {
            try {
                mCamera.reconnect();
            } catch (IOException e) {
                CameraLog.error(this, e.getMessage());
            }
        }

        synchronized (mCameraReleasLock) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;

            if (mPushTimer != null) {
                mPushTimer.cancel();
                mPreviewPushTask.cancel();
                mPushTimer = null;
            }

            if (veRun != null) {
                veRun.pushExitMsg();
            }
        }

        synchronized (mGpuRenderSwitchLock) {
            if (offRender != null) {
                offRender.release();
                offRender = null;
            }
            mTextureviewSurfaceTexture = null;
        }

        if (mPureHardEncodeWay != null) {
            mPureHardEncodeWay.release();
            mPureHardEncodeWay = null;
        }

        mIsCameraStarted.set(false);

        // Unlike the other notifications, the stop is reported directly on the calling thread
        // rather than posted to the handler.
        if (statusListener != null) {
            statusListener.onPreviewStopped();
        }
    }

    /**
     * Marks the encoder as started, which lets PreviewPushTask begin queuing software frames, and
     * tells the native side the preview and encoder parameters; it needs an open camera and a
     * video config or it only logs an error.
     */
    public void startVideoEncoder() {
        mIsEncoderStarted = true;
        if (mCamera != null && mVideoConfig != null) {
            PushCameraPreviewInfo(mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight, mFrameRate);
            PushHardwareEncoderVideoInfo(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight, mFrameRate, mBitRate);

            mCallerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (statusListener != null) {
                        statusListener.onVideoRecordStarted();
                    }
                }
            });
        } else {
            CameraLog.error(this, "[Camera]startVideoEncoder()::Camera is null or invalid VideoConfig");
        }
    }

    /**
     * Clears the encoder flag and posts the stop notification, but only if the encoder was
     * started, so repeated calls notify once.
     */
    public void stopVideoEncoder() {
        if (mIsEncoderStarted) {
            mIsEncoderStarted = false;

            mCallerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (statusListener != null) {
                        statusListener.onVideoRecordStopped();
                    }
                }
            });
        }
    }

    /**
     * Reads the actual flash mode from the camera, so it can differ from mTorchOn; false when
     * torch is unsupported or no camera is open.
     */
    public boolean getTorch() {
        if (mCanTorch && mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            return Camera.Parameters.FLASH_MODE_TORCH.equalsIgnoreCase(params
                    .getFlashMode());
        }
        return false;
    }

    /**
     * Returns true whenever torch is supported and a camera is open, even when setParameters
     * throws; mTorchOn changes only if the parameters were applied.
     */
    public boolean setTorch(boolean on) {
        boolean ret = false;
        if (mCanTorch && mCamera != null) {
            try {
                Camera.Parameters params = mCamera.getParameters();
                params.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH
                        : Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(params);
                mTorchOn = on;
            } catch (Throwable e) {
                CameraLog.error(this, e.getMessage());
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Takes the screenshot from the hardware encode way first, then from the GPU render, and
     * returns null when neither exists.
     */
    public Bitmap getPreviewScreenshot() {
        if (mPureHardEncodeWay != null) {
            return mPureHardEncodeWay.getPreviewScreenshot();
        }

        if (offRender != null) {
            return offRender.getScreenShot();
        }

        return null;
    }

    /**
     * Forwards the bit rate to the active encoder path and returns 0, or -1 when neither a
     * hardware encode way nor a render exists.
     */
    private int setTargetBitrate(int bitrate) {
        int iRet = 0;
        if (mPureHardEncodeWay != null) {
            mPureHardEncodeWay.setBitrate(bitrate);
        } else if (offRender != null) {
            offRender.setBitrate(bitrate);
        } else {
            iRet = -1;
        }
        return iRet;
    }

    /**
     * Origin codes 0 to 3 map to left-top, left-bottom, right-top and right-bottom, and any other
     * code keeps left-top. The watermark is stored for later reuse by setCameraST and sent to the
     * active path at once; the return is always 0.
     */
    private int setWaterMark(byte[] rgba32data, int width, int height, int offsetx, int offsety, int origin) {
        Constant.WaterMarkOrigin waterMarkOrigin = Constant.WaterMarkOrigin.LeftTop;

        switch (origin) {
            case 0:
                waterMarkOrigin = Constant.WaterMarkOrigin.LeftTop;
                break;
            case 1:
                waterMarkOrigin = Constant.WaterMarkOrigin.LeftBottom;
                break;
            case 2:
                waterMarkOrigin = Constant.WaterMarkOrigin.RightTop;
                break;
            case 3:
                waterMarkOrigin = Constant.WaterMarkOrigin.RightBottom;
                break;
        }
        mWaterMark = new TextureMovieEncoder.WaterMark();
        mWaterMark.rgba32data = rgba32data;
        mWaterMark.width = width;
        mWaterMark.height = height;
        mWaterMark.offsetx = offsetx;
        mWaterMark.offsety = offsety;
        mWaterMark.origin = waterMarkOrigin;
        if (mPureHardEncodeWay != null) {
            mPureHardEncodeWay.setVideoWaterMark(mWaterMark);
        } else if (offRender != null) {
            offRender.sendWaterMark(mWaterMark);
        }

        return 0;
    }

    /**
     * Ignored unless GPU rendering is on and a render exists; the filter always goes into slot 0.
     */
    public void setGPUImageFilter(GPUImageFilter filter) {
        if (mGpuImageRender) {
            synchronized (mGpuRenderSwitchLock) {
                if (offRender != null)
                    offRender.setFilter(filter, 0);
            }
        }
    }


    /**
     * Releases any open camera, opens the default camera and configures it; on failure the camera
     * is released again and the listener is told.
     */
    private void openRearCamera() {


        synchronized (mCameraReleasLock) {
            if (mCamera != null) {
                if (Build.VERSION.SDK_INT > 8) {
                    try {
                        mCamera.reconnect();
                    } catch (Exception e) {
                        CameraLog.error(this, e.getMessage());
                    }
                }

                mCamera.release();
                mCamera = null;
            }
        }

        // A whitelist decides whether the back camera fixes its frame range at the maximum rate;
        // updateVideoParams uses this flag as an index into the fps range.
        int maxFrameRateFlag = 0;
        if (MaxFrameRateWhiteList.isBackCameraForceMaxFrameRateSupported())
            maxFrameRateFlag = 1;
        try {
            mCamera = Camera.open();
            updateVideoParams(maxFrameRateFlag);
            CameraLog.debug(this, "open back camera, width: " + mPreviewWidth + ", height: " + mPreviewHeight + ", framerate: " + mFrameRate);
        } catch (Exception e) {
            CameraLog.error(this, e.getMessage());
            onOpenCameraFailed(maxFrameRateFlag, e);
        }

        isFacingBack = true;
    }

    /**
     * Releases any open camera, reports NO_FRONT_CAMERA when fewer than two cameras exist, then
     * looks up and opens the front camera through reflection.
     */
    private void openFrontCamera() {

        synchronized (mCameraReleasLock) {
            if (mCamera != null) {
                if (Build.VERSION.SDK_INT > 8) {
                    try {
                        mCamera.reconnect();
                    } catch (Exception e) {
                        CameraLog.error(this, e.getMessage());
                    }
                }

                mCamera.release();
                mCamera = null;
            }
        }

        if (!hasFrontCamera()) {
            CameraLog.error(this, "Open front camera failed, camera is not found!");

            mCallerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (statusListener != null) {
                        statusListener.onOpenCameraFailed(CameraStatusListener.FailReason.NO_FRONT_CAMERA, "No Front Camera");
                    }
                }
            });
            return;
        }

        int maxFrameRateFlag = 0;
        if (MaxFrameRateWhiteList.isFrontCameraForceMaxFrameRateSupported())
            maxFrameRateFlag = 1;

        try {
            // Reflection reaches getCameraInfo and open(int); a missing class, method or field
            // throws and is handled in the catch block below.
            Class clazz = Class.forName("android.hardware.Camera");
            if (clazz == null) {
                CameraLog.error(this, "Open front camera failed, camera class is not found!");
                return;
            }

            Class clazzInfo = Class.forName("android.hardware.Camera$CameraInfo");
            if (clazzInfo == null) {
                CameraLog.error(this, "Open front camera failed, camera info class is not found!");
                return;
            }

            Method getCameraInfo = clazz.getMethod("getCameraInfo", new Class[]{int.class, clazzInfo});
            if (getCameraInfo == null) {
                CameraLog.error(this, "Open front camera failed, getCameraInfo method is not found!");
                return;
            }

            Object cameraInfo = clazzInfo.newInstance();
            Field fieldFacing = cameraInfo.getClass().getField("facing");

            boolean haveFrontCamera = false;
            int numCameras = getCameraCount();
            int infoIndex = -1;
            // Scans camera ids for facing 1, the platform's front-facing value, and keeps the
            // first match; if none is found the method returns without opening anything or
            // notifying the listener.
            for (int i = 0; i < numCameras; i++) {
                getCameraInfo.invoke(null, i, cameraInfo);
                int facing = fieldFacing.getInt(cameraInfo);
                if (facing == 1) {
                    haveFrontCamera = true;
                    infoIndex = i;
                    break;
                }
            }
            if (!haveFrontCamera) {
                CameraLog.error(this, "Front camera is not found!");
                return;
            }

            Method open = clazz.getMethod("open", new Class[]{int.class});
            if (open == null) {
                CameraLog.error(this, "Open front camera failed, open method is not found!");
                return;
            }

            // The camera is opened by the id found above and then configured; a failure in either
            // step goes to onOpenCameraFailed.
            mCamera = (Camera) open.invoke(null, infoIndex);
            updateVideoParams(maxFrameRateFlag);
            CameraLog.debug(this, "open front camera, width: " + mPreviewWidth + ", height: " + mPreviewHeight + ", framerate: " + mFrameRate);
        } catch (Exception e) {
            if (e != null)
                CameraLog.error(this, e.getMessage());
            onOpenCameraFailed(maxFrameRateFlag, e);
        } finally {
            // The front flag is recorded even when opening fails.
            isFacingBack = false;
        }
    }

    /**
     * Configures the open camera: torch support, preview size, encoder size, fps range, NV21
     * format, continuous video focus and stabilization, then display orientation. All changes go
     * to the camera in one setParameters call, and a failure there throws back to the open
     * method's catch.
     */
    private void updateVideoParams(int maxFrameRateFlag) {
        Camera.Parameters params = mCamera.getParameters();

        mCanTorch = supportTorch(params);

        // preview size
        Camera.Size size = selectPreferredSize(params, mVideoWidth,
                mVideoHeight);
        // The chosen preview size also fixes the buffer sizes used by onPreviewFrame, the frame
        // pool and the raw frames passed to PushData.
        mPreviewWidth = size.width;
        mPreviewHeight = size.height;

        // 按预览尺寸计算编码目标尺寸
        {
            Size newOutputSize = CalcFitSize(mPreviewWidth, mPreviewHeight, mVideoWidth, mVideoHeight);
            mVidEncoderWidth = newOutputSize.width;
            mVidEncoderHeight = newOutputSize.height;
            Log.i(TAG,"[Camera]update encoder size width = " + mVidEncoderWidth + " height = " + mVidEncoderHeight);
        }
        params.setPreviewSize(size.width, size.height);

        // For the range [15, 30], a flag of 0 sets 15–30 fps and a flag of 1 sets 30–30, holding
        // the camera at its maximum rate.
        int[] range = CameraClient.getMaxFrameRateRange(params);
        if (range != null) {
            params.setPreviewFpsRange(range[maxFrameRateFlag], range[1]);
        }

        //image format
        params.setPreviewFormat(ImageFormat.NV21);

        // Continuous video focus is set only when the camera lists it.
        if (params.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }


        // Stabilization is only queried on API level 15 and above, where the call exists.
        if (Build.VERSION.SDK_INT >= 15 && params.isVideoStabilizationSupported()) {
            params.setVideoStabilization(true);
        }

        mCamera.setParameters(params);

        // camera orientation
        setCameraDisplayOrientation(mCameraType, mCamera);
    }

    /**
     * Releases the half-opened camera, logs when the max-frame-rate attempt was in use, and posts
     * an UNKNOWN failure to the listener with the exception message or a default text.
     */
    private void onOpenCameraFailed(final int maxFrameRateFlag, final Exception e) {
        synchronized (mCameraReleasLock) {
            if (mCamera != null) {
                if (Build.VERSION.SDK_INT > 8) {
                    try {
                        mCamera.reconnect();
                    } catch (Exception ex) {
                        CameraLog.error(this, ex.getMessage());
                    }
                }

                mCamera.release();
                mCamera = null;
            }
        }

        if (maxFrameRateFlag == 1)
            CameraLog.debug(this, "cannot use max preview fps");

        //把失败通知给上层
        mCallerThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                if (statusListener != null) {
                    String message = "maybe setParameters failed";
                    if (e != null)
                        message = e.getMessage();
                    statusListener.onOpenCameraFailed(CameraStatusListener.FailReason.UNKNOWN, message);
                }
            }
        });
    }

    /**
     * Zoom queries return 0 or false while no camera is open.
     */
    public int getZoom() {
        if (mCamera == null)
            return 0;
        Camera.Parameters params = mCamera.getParameters();
        return params.getZoom();
    }

    public int getMaxZoom() {
        if (mCamera == null) {
            return 0;
        }
        Camera.Parameters params = mCamera.getParameters();
        return params.getMaxZoom();
    }

    public boolean isZoomSupported() {
        if (mCamera == null) {
            return false;
        }
        Camera.Parameters params = mCamera.getParameters();
        return params.isZoomSupported();
    }

    /**
     * Zoom values outside what the camera accepts make setParameters throw, which is only logged.
     */
    public void setZoom(int value) {
        if (mCamera != null) {
            try {
                Camera.Parameters params = mCamera.getParameters();
                params.setZoom(value);

                mCamera.setParameters(params);
            } catch (Throwable e) {
                CameraLog.error(this, e);
            }
        }
    }

    /**
     * Picks a preview size near the preferred one. Hardware encoding always targets 1280x720, and
     * the two requests 960x544 and 640x368 are replaced by 640x480. A size is scored as (w − pw) +
     * (h − ph); sizes at least as large overall get 10000 minus that sum, so the closest larger
     * size scores highest, while smaller sizes keep their negative sum.
     */
    public static Camera.Size selectPreferredSize(Camera.Parameters params,
                                                  int preferWidth, int preferHeight) {

        if (mUseHardwareEncode) {
            preferWidth = 1280;
            preferHeight = 720;
        } else if ((preferWidth == 960 && preferHeight == 544) ||
                (preferWidth == 640 && preferHeight == 368)) {
            preferWidth = 640;
            preferHeight = 480;
            CameraLog.debug(TAG, "camera PreferredSize set to 480x640");
        }

        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        int sizesCount = sizes.size();
        for (int i = 0; i < sizesCount; ++i) {
            Camera.Size sz = sizes.get(i);
            CameraLog.debug(TAG, "camera preview size: " + sz.width + "x" + sz.height);
        }

        // First pass: a size is accepted only when its ratio gap lies within 0.1 of the current
        // diffRatio (starting at 10.0), its score exceeds −100 and it beats the best score so far;
        // retSize stays null when no size passes.
        int maxScore = -10000;
        Camera.Size retSize = null;
        double preferRatio = 1.0 * preferWidth / preferHeight;
        double diffRatio = 10.0;

        for (Camera.Size size : sizes) {
            double ratio = 1.0 * size.width / size.height;
            int score = size.width - preferWidth + size.height - preferHeight;
            if (score >= 0) {
                score = 10000 - score;
            }
            if (Math.abs(diffRatio - Math.abs(preferRatio - ratio)) < 0.1
                    && score > -100 && score > maxScore) {
                diffRatio = Math.abs(preferRatio - ratio);
                maxScore = score;
                retSize = size;
            }
        }

        // Fallback ranks by score alone. For a preferred 640x480, sizes 1280x720 (9120), 640x480
        // (10000) and 320x240 (−560) give 640x480; if every size is smaller, the least negative
        // one wins.
        if (retSize == null) {
            for (Camera.Size size : sizes) {
                int score = size.width - preferWidth + size.height - preferHeight;
                if (score >= 0) {
                    score = 10000 - score;
                }

                if (score > maxScore) {
                    maxScore = score;
                    retSize = size;
                }
            }
        }

        return retSize;
    }

    /**
     * Returns the lowest supported rate that is at least the preferred 10 fps, or the highest rate
     * if none reaches 10.
     */
    private int selectPreferredFrameRate(Camera.Parameters params) {
        List<Integer> rates = params.getSupportedPreviewFrameRates();
        Collections.sort(rates, new Comparator<Integer>() {
            // Sorts from highest to lowest rate so the loop can stop at the first rate below the
            // preference.
            public int compare(Integer o1, Integer o2) {
                return o2.intValue() - o1.intValue();
            }

        });

        int rate = kPreferFrameRate;
        int size = rates.size();
        int minDelta = Integer.MAX_VALUE;
        int minDeltaIndex = 0;
        // With rates 30, 24, 15 and 7 the deltas are 20, 14 and 5, and the loop stops at 7, so 15
        // is returned.
        for (int i = 0; i < size; i++) {
            int delta = rates.get(i);
            if (delta < rate)
                break;

            delta -= rate;
            if (delta < minDelta) {
                minDelta = delta;
                minDeltaIndex = i;
            }
        }

        return rates.get(minDeltaIndex);
    }

    /**
     * Torch counts as supported when any listed flash mode contains "torch"; a null list means
     * none.
     */
    private boolean supportTorch(Camera.Parameters params) {
        List<String> modes = params.getSupportedFlashModes();
        if (modes != null) {
            int sz = modes.size();
            for (int i = 0; i < sz; i++) {
                if (modes.get(i).contains("torch"))
                    return true;
            }
        }
        return false;
    }

    /**
     * Camera count through reflection; any failure is logged and yields 0, which hasFrontCamera
     * treats as no front camera.
     */
    private int getCameraCount() {
        int iRet = 0;
        try {
            Class clazz = Class.forName("android.hardware.Camera");
            if (clazz != null) {
                Method getNumberOfCameras = clazz.getMethod("getNumberOfCameras");
                if (getNumberOfCameras != null) {
                    iRet = (Integer) getNumberOfCameras.invoke(null, (Object[]) null);
                }
            }
        } catch (Exception e) {
            CameraLog.error(this, e.getMessage());
        }
        return iRet;
    }

    /**
     * Chooses the range with the highest maximum, breaking ties by the lower minimum: [15, 30]
     * beats both [30, 30] and [7, 24]. Returns null only for an empty list.
     */
    private static int[] getMaxFrameRateRange(Camera.Parameters camPara) {
        int[] maxFps = null;
        List<int[]> fpsRangeList = camPara.getSupportedPreviewFpsRange();
        for (int[] fpsRange : fpsRangeList) {
            if (maxFps == null || fpsRange[1] > maxFps[1]
                    || (fpsRange[1] == maxFps[1] && fpsRange[0] < maxFps[0])) {
                maxFps = fpsRange;
            }
        }
        return maxFps;
    }

    /**
     * Derives the software-encoder rotation from the display orientation and facing: 90 gives 270
     * for front and 90 for back, 270 gives 90 for front and 270 for back, and any other
     * orientation gives 0.
     */
    private void setRotateAngle() {
        if (mFrameRotation == 90 || mFrameRotation == 270) {
            if (mFrameRotation == 90) {
                if (mCameraType == 1) {
                    mRotateAngle = 270;
                } else {
                    mRotateAngle = 90;
                }
            } else {
                if (mCameraType == 1) {
                    mRotateAngle = 90;
                } else {
                    mRotateAngle = 270;
                }
            }
        } else {
            mRotateAngle = 0;
        }
    }

    /**
     * 将编码完成后的视频数据分发出去
     */
    private void publishVideoFrame(byte[] frameBuffer, int size, long pts, long dts, int type, int isKeyFrame) {
        // Null or empty input is logged and dropped.
        if (frameBuffer == null || size <= 0) {
            CameraLog.error(this, "[Encoder]publishVideoFrame error, frameBuffer:" + frameBuffer + ", size:" + size);
            return;
        }

        CameraLog.debug(this, "[Encoder]CameraClient::OnEncodedHeaderAvailable");
        // The frame object's fields are reused: width carries the byte count, height the dts,
        // stride the pts and format the key-frame flag, and both timestamps are narrowed to int.
        FrameData frameData = new FrameData();
        frameData.frameData = frameBuffer;
        frameData.width = size;
        frameData.timestamp = 1;
        frameData.height = (int) dts; //Note: attach dts
        frameData.stride = (int) pts; //Note: attach pts
        frameData.format = isKeyFrame;
        OutletClient.getInstance().getOutlet().publishFrame(frameData);
    }

    @Override
    public void OnEncodedHeaderAvailable(ByteBuffer encodedData, int offset, int outsize, int type) {
        if (encodedData == null || outsize <= 0)
            return;

        CameraLog.debug(this, "[Encoder]CameraClient::OnEncodedHeaderAvailable");

        if (type == 1) {
            PushEncodedData(mCameraCtx, encodedData, offset, outsize, 0, 0, 1);
        }
        else if(type == 2){//h265
            // The copy starts at the given offset and takes exactly outsize bytes, moving the
            // buffer's position past them.
            encodedData.position(offset);
            byte[] data = new byte[outsize];
            encodedData.get(data);
            H265SurfaceEncoder.parsePPS(data,outsize);
            publishVideoFrame(data, outsize, 0, 0, type, 9);
        }
    }

    @Override
    public void OnEncodedDataAvailable(ByteBuffer encodedData, int offset, int outsize, long pts, long dts, int type) {
        if (encodedData == null || outsize <= 0)
            return;

        // The counter is shared with VideoEncodeRun, so the log interval counts frames from both
        // paths.
        if (mVideoDataCnt++ % VIDEO_DATA_LOG == 0)
            CameraLog.debug(this, "[Encoder]CameraClient::OnEncodedDataAvailable: "
                    + "frame count:" + mVideoDataCnt);

        if (type == 1) {
            PushEncodedData(mCameraCtx, encodedData, offset, outsize, pts, dts, 0);
        }
        else if(type == 2){//h265
            encodedData.position(offset);
            byte[] data = new byte[outsize];
            encodedData.get(data);
            // Any slice type other than 1 or 2 marks the frame as a key frame.
            int sliceType = H265SurfaceEncoder.parseSliceType(data, outsize);
            int isKeyFrame;
            if(sliceType !=1 && sliceType!=2)
            {
                isKeyFrame = 1;
            }else{
                isKeyFrame = 0;
            }
            // A zero dts is replaced by the outlet's current timestamp, and a zero pts then copies
            // that dts.
            if(dts == 0)
            {
                dts = OutletClient.getInstance().getOutlet().getTimestamp();
            }
            if (pts == 0) {
                pts = dts;
            }
            publishVideoFrame(data, outsize, pts, dts, type, isKeyFrame);
        }
    }

    @Override
    public void OnPreviewTextureAvailable(SurfaceTexture st) {
        setCameraST(st);
    }

    /**
     * One queued raw frame; a frame with null data is the exit signal for VideoEncodeRun.
     */
    static class VideoRawFrame {
        public byte[] data;
        public long pts;
    }

    /**
     * Consumer thread that takes raw frames from its own queue, hands them to native PushData, and
     * returns their buffers to the pool.
     */
    class VideoEncodeRun implements Runnable {
        LinkedBlockingQueue<VideoRawFrame> qframe = null;
        boolean isExit = false;
        int rotateAngle;

        public VideoEncodeRun(LinkedBlockingQueue<VideoRawFrame> qframe, int rotateAngle) {
            this.qframe = qframe;
            this.rotateAngle = rotateAngle;
        }

        /**
         * Sets the exit flag and also enqueues a null-data frame, so a thread blocked in take()
         * wakes up and stops.
         */
        public void pushExitMsg() {
            isExit = true;
            VideoRawFrame eFrame = new VideoRawFrame();
            eFrame.data = null;
            try {
                qframe.put(eFrame);
            } catch (Throwable e) {
                CameraLog.error(CameraClient.this, e);
            }
        }

        @Override
        public void run() {
            // Loops until the exit flag or sentinel appears; errors in one frame, including the
            // native call, are logged and the loop goes on.
            while (true) {
                try {
                    VideoRawFrame frame = qframe.take();
                    if (isExit || frame.data == null) {
                        break;
                    }

                    int PushRet = 1;
                    // GPU frames are already at encode size with no rotation applied, while camera
                    // frames are passed at preview size with the rotation captured at
                    // construction.
                    if (mGpuImageRender) {
                        PushRet = PushData(mCameraCtx, frame.data, frame.data.length, frame.pts, mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight, 0, true);
                    } else {
                        PushRet = PushData(mCameraCtx, frame.data, frame.data.length, frame.pts, mPreviewWidth,
                                mPreviewHeight, rotateAngle, false);
                    }
                    if (PushRet != 0) {
                        CameraLog.error(CameraClient.this, "[Encoder]CameraClient::VideoEncodeRun: Push video data failed!");
                    } else {
                        if (mVideoDataCnt++ % VIDEO_DATA_LOG == 0)
                            CameraLog.debug(CameraClient.this, "[Encoder]CameraClient::VideoEncodeRun: Push video data succ, "
                                    + "frame count:" + mVideoDataCnt);
                    }

                    // Only buffers of the pool's size go back to the pool, so a buffer of any
                    // other size is not released into it.
                    if (framePool.getBufferSize() == frame.data.length)
                        framePool.release(frame.data);
                } catch (Throwable e) {
                    CameraLog.error(CameraClient.this, e);
                }
            }
        }
    }


    /**
     * Timer task run once per frame interval. Before the encoder starts, or with hardware
     * encoding, it only asks the hardware way or render to encode a frame; otherwise it feeds the
     * software encoder queue.
     */
    class PreviewPushTask extends TimerTask {
        /**
         * Tick time of the last camera frame queued, used to skip a frame that has already been
         * sent.
         */
        long prevPts = 0;

        @Override
        public void run() {

            if (!mIsEncoderStarted || mUseHardwareEncode) {
                //硬编码
                if (mPureHardEncodeWay != null) {
                    mPureHardEncodeWay.encodeFrame();
                } else if (offRender != null) {
                    offRender.encodeFrame2();
                }
                Log.i(TAG,"encoder not start or using hardware encoder now.");
                return;
            }

            updateSoftwareEncoderRawStream();
        }

        private void updateSoftwareEncoderRawStream() {
            // The newest frame reference is read once so the null check and the copy below work on
            // the same array even if onPreviewFrame swaps in a newer one.
            byte[] buffer = mPreviewBuf;
            // In camera mode nothing is queued when no frame has arrived yet or the newest frame
            // has the same tick time as the last one sent.
            if (!mGpuImageRender && (buffer == null || prevPts == mPreviewTs)) {
                Log.e(TAG,"invalid params, abort going further.");
                return;
            }

            VideoRawFrame videoRawFrame = new VideoRawFrame();
            // A null result means no pool buffer is available, and the tick is skipped.
            byte[] buf = framePool.acquire();
            if (buf == null) {
                CameraLog.error(CameraClient.this, "Can't BorrowByteArray");
                return;
            }

            if (!mGpuImageRender) {
                prevPts = mPreviewTs;
                // Copying under mBufPushLock keeps onPreviewFrame from handing this array back to
                // the camera while it is being read; a size mismatch after a preview size change
                // skips the tick.
                synchronized (mBufPushLock) {
                    if (buffer == null || buf.length != buffer.length) {
                        Log.i(TAG, "invalid buffer.");
                        return;
                    }
                    System.arraycopy(buffer, 0, buf, 0, buffer.length);
                }
            } else {
                boolean bPrev = true;
                // GPU mode reads the rendered frame from the render, stamped with the current
                // tick; without a render, or when readback fails, the buffer goes back to the
                // pool.
                synchronized (mGpuRenderSwitchLock) {
                    if (offRender != null) {
                        mPreviewTs = ChannelSession.getTickCountLong();
                        bPrev = offRender.getPreviewData(buf);
                    } else {
                        framePool.release(buf);
                        return;
                    }
                }

                if (bPrev == false) {
                    framePool.release(buf);
                    return;
                }
            }

            // A frame the queue refuses is logged and its buffer returned to the pool.
            videoRawFrame.pts = mPreviewTs;
            videoRawFrame.data = buf;
            try {
                sqframe.put(videoRawFrame);
            } catch (Throwable e) {
                CameraLog.error(CameraClient.this, e);
                framePool.release(buf);
            }
        }
    }


    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        CameraLog.debug(this, "[Camera]CameraClient::surfaceCreated");

        try {
            setRotateAngle();

            sqframe = new LinkedBlockingQueue<VideoRawFrame>();
            veRun = new VideoEncodeRun(sqframe, mRotateAngle);
            Thread mapThread = new Thread(veRun);

            // A fixed initial surface size is given to the render or encoder here; surfaceChanged
            // replaces it with the real size.
            mSurfaceWidth = 180;
            mSurfaceHeight = 320;

            if (!mGpuImageRender) {
                if (mUseHardwareEncode) {
                    CameraLog.debug(this, "[Encoder]CameraClient::surfaceCreated: use pure hard encoder, "
                            + "width:" + mVideoConfig.mEncodeWidth + ", heigh:" + mVideoConfig.mEncodeHeight);
                    mPreview.setPicSize(
                            mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
                            mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                    // The hardware encode way takes the holder's Surface instead of a texture.
                    mPureHardEncodeWay = new PureHardEncodeWay(holder.getSurface(), mSurfaceWidth, mSurfaceHeight, this, mVideoConfig, mEncodeRotation);
                } else {
                    mPreview.setPicSize(
                            mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
                            mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                    synchronized (mCameraReleasLock) {
                        if (mCamera != null) {
                            mCamera.setPreviewDisplay(holder);
                            mCamera.startPreview();
                            mCamera.setPreviewCallbackWithBuffer(this);
                            mCamera.addCallbackBuffer(
                                    new byte[mPreviewHeight * mPreviewWidth * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8]);
                        }
                    }
                }
            } else {
                synchronized (mGpuRenderSwitchLock) {
                    if (offRender == null && mCamera != null) {
                        CameraLog.debug(this, "[Encoder]CameraClient::surfaceCreated: use double screen render, "
                                + "width:" + mVideoConfig.mEncodeWidth + ", heigh:" + mVideoConfig.mEncodeHeight);
                        offRender = new DoublescreenRender(mCallerThreadHandler, this, mDegrees, this, mVideoConfig, mUseHardwareEncode, mEncodeRotation);
                        offRender.setPreviewSize(mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                        // Unlike the TextureView path, the render gets the config's already
                        // orientation-swapped sizes with an output rotation of 0.
                        offRender.setOutPicParam(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight, mCameraType == CAMERA_TYPE_FRONT, 0);
                        mPreview.setPicSize(
                                mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
                                mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                        offRender.setPreviewSurface(holder.getSurface(), mSurfaceWidth, mSurfaceHeight);
                    }
                }
            }

            mPushTimer = new Timer();
            mPreviewPushTask = new PreviewPushTask();
            mPushTimer.schedule(mPreviewPushTask, 0, (long) (1000.0 / mFrameRate));
            mapThread.start();

            mCallerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (statusListener != null) {
                        statusListener.onPreviewStartSuccess();
                    }
                }
            });
        } catch (Exception e) {
            CameraLog.error(this, e.getMessage());
            mCallerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (statusListener != null) {
                        statusListener.onPreviewStartFailed();
                    }
                }
            });
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        CameraLog.debug(this, "CameraClient::surfaceChanged: format:" + format + ", width:" + width + ", heigh:" + height);
        mPreview.setSurfaceSize(width, height);
        if (mPureHardEncodeWay != null) {
            mPureHardEncodeWay.OnPreviewSizeChanged(width, height, mPreview.getScaleMode());
        }
        if (offRender != null) {
            offRender.setViewport(width, height, mPreview.getScaleMode());
        }

        mSurfaceWidth = width;
        mSurfaceHeight = height;

        mPreview.adjustScale();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraLog.debug(this, "CameraClient::surfaceDestroyed");
        if (offRender != null) {
            offRender.release();
            offRender = null;
        }
        if (mPureHardEncodeWay != null) {
            mPureHardEncodeWay.release();
            mPureHardEncodeWay = null;
        }
        synchronized (mCameraReleasLock) {
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();

                if (mPushTimer != null) {
                    mPushTimer.cancel();
                    mPreviewPushTask.cancel();
                    mPushTimer = null;
                }

                if (veRun != null) {
                    veRun.pushExitMsg();
                }
            }
        }
    }

    /**
     * Result type of the native CalcFitSize.
     */
    public static class Size {

        public int width;
        public int height;

        public Size(int w, int h) {
            width = w;
            height = h;
        }
    }
    /**
     * Reports a measured preview frame rate to the native context; it needs a video config, so it
     * must come after a successful startCamera.
     */
    public void NotifyCameraFps(float fps) {
        PushCameraPreviewInfo(mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight, fps);
    }
    /**
     * Rounds to the nearest integer before the native call: 29.6 fps gives 30 and 29.4 gives 29.
     */
    public void PushCameraPreviewInfo(int width, int height, float fps) {
        PushCameraPreviewInfo(mCameraCtx, width, height, (int)(fps + 0.5));
    }
    /**
     * Frame rate and bit rate are each rounded to the nearest integer the same way.
     */
    public void PushHardwareEncoderVideoInfo(int width, int height, float fps, float bitrate) {
        PushHardwareEncoderVideoInfo(mCameraCtx, width, height, (int)(fps + 0.5), (int)(bitrate + 0.5));
    }


    /**
     * Treats two or more cameras as proof of a front camera; openFrontCamera still looks for the
     * front-facing one.
     */
    private boolean hasFrontCamera() {
        return getCameraCount() >= 2;
    }
}

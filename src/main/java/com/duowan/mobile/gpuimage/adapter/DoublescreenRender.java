/*
 * Runs a dedicated GL thread that turns camera frames into a filtered texture, shows it on a
 * preview surface and optionally feeds it to a hardware encoder. Caller-thread methods only post
 * messages to the thread's RenderHandler, so all GL work happens on the thread whose EGL context
 * is current. Setting a preview texture or surface starts the thread, blocks until its looper, EGL
 * core and optional encoder exist, then builds the camera texture and hands it to the host. Each
 * camera frame is drawn off screen, optionally read back as a screenshot or YUV copy, then drawn
 * letterboxed to the preview window. release() empties the queue, posts a shutdown and waits
 * briefly for GL cleanup.
 */
package com.duowan.mobile.gpuimage.adapter;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.duowan.mobile.Constant;
import com.duowan.mobile.mediaproxy.CameraClient;
import com.duowan.mobile.mediaproxy.ChannelSession;
import com.duowan.mobile.mediaproxy.PureHardEncodeWay;
import com.duowan.mobile.mediaproxy.TextureMovieEncoder;
import com.duowan.mobile.utils.CameraLog;
import com.duowan.mobile.utils.FpsCounter;
import com.duowan.mobile.utils.ScaleUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicBoolean;

import yy.co.cyberagent.android.gpuimage.Rotation;
import yy.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Public methods run on the caller's thread; most return false or do nothing until mThreadReady is
 * set, because mRenderThread and its handler do not exist before that.
 */
public class DoublescreenRender {

    private static final String TAG = "OffscreenRender";

    private RenderThread mRenderThread = null;

    private WeakReference<CameraClient> mWeakHost;
    private Handler mCallerThreadHandler;

    private Bitmap mScreenShot;

    private Rotation mRotation = Rotation.NORMAL; // Initially 0 degree
    private int mOutWitdh = 480;
    private int mOutHeight = 320;
    private int mPreviewWitdh;
    private int mPreviewHeight;
    private int mDegrees;
	private int mCalibrate;
    private boolean mIsFrontCam;

	/**
	 * Kept on the outer object so a filter chosen before the render thread starts is still picked
	 * up by initFilterRender when the preview surface arrives.
	 */
	private GPUImageFilter mCurFilter = new GPUImageFilter();
	
	PureHardEncodeWay.OnHardEncodeWaySyncListener encodeListener;
	TextureMovieEncoder.VideoConfig videoConfig;
	
	private int mEncodeRotation = 0;
	
	/**
	 * Native converter from RGBA pixels to a YUV byte array; the caller must size the output as in
	 * frameAvailable, width * height * 3 / 2 bytes.
	 */
	public static native void RBGAtoYUV(byte[] input, int width, int height, byte[] output);
	
	/**
	 * 
	 * @param parentHandler  the handler of the calling thread
	 * @param host           the host of this renderer, used as a callback to notify user 
	 * @param degrees        used to correct surface orientation
	 * @param listener       passed to the hardencode way
	 * @param mVideoConfig   used to initialize hardencode way
	 * @param isrecord       used to decide whether should do hardencode
	 * @param encodeDegrees  used to decide encodedRgb direction
	 */
    public DoublescreenRender(Handler parentHandler,
    		CameraClient host, int degrees,
    		PureHardEncodeWay.OnHardEncodeWaySyncListener listener,
    		TextureMovieEncoder.VideoConfig mVideoConfig,
    		boolean isrecord,
    		int encodeDegrees) {
        // Only stores the configuration; the render thread and encoder are not created until
        // setPreviewTexture or setPreviewSurface.
        mCallerThreadHandler = parentHandler;
        mWeakHost = new WeakReference<CameraClient>(host);
        mDegrees = degrees;
        recordEnabled = isrecord;
        videoConfig = mVideoConfig;
        encodeListener = listener;
        mEncodeRotation = encodeDegrees;
    }

    FpsCounter fpsCounter = new FpsCounter();
    
    boolean recordEnabled = false;
    
    /**
     * Set only after the render thread has signalled ready and cleared first in release(), so any
     * method that sees true can use mRenderThread.getHandler().
     */
    private AtomicBoolean mThreadReady = new AtomicBoolean(false);

    /**
     * Wraps raw RGBA32 data in a WaterMark and posts it; the encoder applies it later on the
     * render thread, so true only means the message was queued.
     */
    public boolean sendWaterMarkData(byte[] buffer, int width, int height, int offsetx, int offsety, Constant.WaterMarkOrigin origin) {
        if(!mThreadReady.get()) {
            return false;
        }
        TextureMovieEncoder.WaterMark waterMark = new TextureMovieEncoder.WaterMark();
        waterMark.height = height;
        waterMark.width = width;
        waterMark.rgba32data = buffer;
        waterMark.offsetx = offsetx;
        waterMark.offsety = offsety;
        waterMark.origin = origin;
        mRenderThread.getHandler().sendMessage(mRenderThread.getHandler().obtainMessage(RenderHandler.MSG_SET_WATERMARK, waterMark));
        return true;
    }

    public boolean sendWaterMark(TextureMovieEncoder.WaterMark waterMark) {
        if(!mThreadReady.get()) {
            return false;
        }

        mRenderThread.getHandler().sendMessage(mRenderThread.getHandler().obtainMessage(RenderHandler.MSG_SET_WATERMARK, waterMark));
        return true;
    }

    /**
     * The new bitrate reaches movieEncoder.handleSetBitrate on the render thread through arg1 of
     * the message.
     */
    public boolean setBitrate(int bitrate) {
        if(!mThreadReady.get()) {
            return false;
        }
        mRenderThread.getHandler().sendMessage(mRenderThread.getHandler().obtainMessage(RenderHandler.MSG_DYNAMIC_BITRATE, bitrate, 0, null));
        return true;
    }

    /**
     * Signalled by the render thread once its looper has quit and GL and EGL are released;
     * release() waits on it.
     */
    final Object releaseNotify = new Object();
    /**
     * Before the thread is ready this returns whatever bitmap was last captured, possibly null.
     * Otherwise it raises the request flag, which the next drawn frame reads, and waits up to 2000
     * ms for that frame's notify; if no frame comes, the previous bitmap is returned.
     */
    public Bitmap getScreenShot() {
        Bitmap screenshot;
        if(!mThreadReady.get()) {
            screenshot = mScreenShot;
        } else {
            mIsNeedScreenShot.set(true);
            synchronized (mScreenShotLock) {
                try {
                    mScreenShotLock.wait(2000);
                } catch (Throwable e) {
                    CameraLog.error(this, e.getMessage());
                }
            }
            screenshot = mScreenShot;
        }
        return screenshot;
    }

    private final Object mScreenShotLock = new Object();
    private AtomicBoolean mIsNeedScreenShot = new AtomicBoolean(false);

    /**
     * Starts the render thread on first use (blocking until it is ready), then queues the surface
     * so surfaceChanged builds the window and camera texture on the render thread.
     */
    public void setPreviewTexture(SurfaceTexture _tex, int inputwidth, int inputheight) {
        startRenderThread();
        mRenderThread.getHandler().sendSurfaceTexture(_tex, inputwidth, inputheight);
    }

    public void setPreviewSurface(Surface _tex, int inputwidth, int inputheight) {
        startRenderThread();
        mRenderThread.getHandler().sendSurface(_tex, inputwidth, inputheight);
    }

    /**
     * Returns true only when a YUV frame converted since the last successful copy was available
     * and the buffer was large enough; frames are produced only when recording is off.
     */
    public boolean getPreviewData(byte[] buffer) {
        if(!mThreadReady.get()) {
            return false;
        }

        return mRenderThread.copyPreviewData(buffer);
    }

    /**
     * Asks the render thread to encode the most recent filtered frame; encodeFrame may still skip
     * it, so true only means the request was queued.
     */
    public boolean encodeFrame2() {
        if(!mThreadReady.get()) {
            return false;
        }

        RenderHandler handler = mRenderThread.getHandler();
        handler.sendMessage(handler.obtainMessage(RenderHandler.MSG_ENCODE_FRAME));
        return true;
    }

    /**
     * waitReady blocks the caller until run() has created the handler, so the handler call right
     * after this in setPreviewTexture is never made on a null handler.
     */
    private void startRenderThread() {
        if(!mThreadReady.get()) {
            mRenderThread = new RenderThread();
            mRenderThread.setName("Offscreen render");
            mRenderThread.start();
            mRenderThread.waitReady();
            mThreadReady.set(true);
        }
    }

    /**
     * Gives the camera texture to the host so the camera can stream into it; if the host has been
     * collected the texture is left unbound and no frames arrive.
     */
    public void bindCameraTexture(SurfaceTexture cameraTexture) {
        CameraClient host = mWeakHost.get();
        if (host == null) {
            Log.d(TAG, "##################");
            return;
        }

        host.setCameraST(cameraTexture);
    }

	/**
	 * A null filter is ignored. With no running thread the filter is only stored and applied when
	 * the renderer is built.
	 */
	public void setFilter(GPUImageFilter filter, int width) {
		if (filter != null) {
			mCurFilter = filter;
			if(mThreadReady.get()) {
				mRenderThread.getHandler().sendFilter(mCurFilter, width);
			}
		}
	}

    /**
     * Fits the encode size into the view size with the given scale mode; the resulting offset and
     * scaled size become the glViewport used when drawing to the preview window. Ignored until the
     * thread is ready.
     */
    public void setViewport(int viewx, int viewy, Constant.ScaleMode mode) {
		if (mThreadReady.get()) {
			mRenderThread.surfaceWidth = viewx;
			mRenderThread.surfaceHeight = viewy;
			ScaleUtils.ScaledRect scale = ScaleUtils.calculateScale(videoConfig.mEncodeWidth, videoConfig.mEncodeHeight, viewx, viewy, mode);
			mRenderThread.mViewX = scale.offsetX;
			mRenderThread.mViewY = scale.offsetY;
			mRenderThread.mViewWidth = scale.scaledWidth;
			mRenderThread.mViewHeight = scale.scaledHeight;
		}
    }

	public void setPreviewSize(int width, int height) {
		mPreviewWitdh = width;
		mPreviewHeight = height;
	}
	
	/**
	 * Sets the off-screen output size; it must be called before the preview surface is set, since
	 * doStartCameraAndReadyOffscreen reads these values to size pixelBuffer and the renderer
	 * output.
	 */
	public void setOutPicParam(int wid, int high, boolean bFront, int orient) {
		CameraLog.infoFormat(TAG, "[Render]setOutPicParm():: width = %d, height = %d", wid, high);
		mOutWitdh = wid;
		mOutHeight = high;
		mIsFrontCam = bFront;
		
        // Front camera example: orient 90 with mDegrees 90 gives 180, mirrored to (360 - 180) %
        // 360 = 180, then 180 + 270 = 450 % 360 = 90 and mCalibrate = 270. Back camera with the
        // same inputs: (90 - 90 + 360) % 360 = 0, then 270, mCalibrate = 90.
        int oris = orient;
		if (mIsFrontCam) {
            oris += mDegrees;
			oris = (360 - oris % 360) % 360;
		} else {
			oris = (orient - mDegrees + 360) % 360;
		}
		oris += 270;
		oris = oris % 360;
        mCalibrate = 360 - oris;
        mRotation = Rotation.fromInt(oris);
		if(mDegrees == 0)
			mRotation = Rotation.NORMAL;
        mRotation = Rotation.NORMAL;
	}

    /**
     * Has no readiness check, so it needs the render thread already started by setPreviewTexture
     * or setPreviewSurface.
     */
    public void startRecord2(int isRecord, File file) {
        mRenderThread.getHandler().sendRecord(isRecord, file);
    }

	public void release() {
        CameraLog.info(this, "releaseOrder DoublescreenRender.release timestamp = " + System.currentTimeMillis() + ", threadId = " + Thread.currentThread().getId());
        // Pending callers and queued messages are dropped first so the shutdown message is the
        // next one handled and no public method queues more work after the flag is cleared.
        mCallerThreadHandler = null;
        if(mThreadReady.get()) {
            mRenderThread.getHandler().removeCallbacksAndMessages(null);
            mThreadReady.set(false);

            // The lock is taken before posting shutdown: run() must acquire the same lock to
            // notify, so its notifyAll cannot happen before this wait begins. The wait gives up
            // after 500 ms.
            synchronized (releaseNotify) {
                try {
                    mRenderThread.getHandler().sendShutdown();
                    releaseNotify.wait(500);
                } catch (Throwable e) {
                    CameraLog.error(this, "mReleaseNotify.wait error");
                }
            }
        }

	}

    /**
     * Owns the EGL core, surfaces, camera texture and encoder; its GL fields are only touched from
     * its own looper. It also receives camera frame callbacks, which it reposts to its handler.
     */
    private class RenderThread extends Thread implements SurfaceTexture.OnFrameAvailableListener {

        private Object mStartLock = new Object();
        private boolean mReady = false;

        /**
         * Volatile because it is written in run() and read from caller threads through
         * getHandler().
         */
        private volatile RenderHandler mHandler;

        private int mCameraTextureID;
        private SurfaceTexture mCameraTexture = null;
        private EglCore mEglCore;
        private WindowSurface mPreviewTextureWindow;
        private OffscreenSurface mOffscreenSurface;
        private RectSpirit2d mFullScreen;
        ByteBuffer pixelBuffer;

        private TextureRender mRender;
        /**
         * True until a frame has been drawn with the current filter; encodeFrame refuses to encode
         * while it is set, and setParm sets it again on every filter change.
         */
        private boolean mIsFilteredTextureDirty = true;
        public TextureMovieEncoder movieEncoder = new TextureMovieEncoder();

        private int mViewX;
        private int mViewY;
        private int mViewWidth;
        private int mViewHeight;

        /**
         * identityMatrix is the base for transformMatrix, which run() turns into the orientation
         * transform passed to the encoder with every frame.
         */
        final float[] identityMatrix = {
                1,0,0,0,
                0,1,0,0,
                0,0,1,0,
                0,0,0,1,
        };
        final float[] transformMatrix = {
                1,0,0,0,
                0,1,0,0,
                0,0,1,0,
                0,0,0,1,
        };

        /**
         * timestamp and tickCount describe the latest drawn camera frame; lastEncodedTick
         * remembers the tick last sent to the encoder so a frame is not encoded twice.
         */
        long timestamp = 0;
        long tickCount = 0;
        long lastEncodedTick = 0;

        /**
         * Builds the filter renderer around the camera texture; the front camera gets
         * ROTATION_180, the back camera NORMAL with the third argument true.
         */
        public void initFilterRender(int previewTexture) {
            mRender = new TextureRender(mCurFilter, previewTexture);
            if (mIsFrontCam)
                mRender.setRotation(Rotation.ROTATION_180, false, false);
            else
                mRender.setRotation(Rotation.NORMAL, false, true);
        }

        @Override
        public void run() {
            // The looper must exist before the handler, which binds to this thread's looper, so
            // every posted message runs here.
            Looper.prepare();
            mHandler = new RenderHandler(this);
            mEglCore = new EglCore(null, 0);
            // With recording on, the transform first rotates 180 degrees about z, then 180 about
            // y, then translates by -1 in y, before any encode-rotation step.
            if(recordEnabled) {
            	Matrix.rotateM(transformMatrix, 0, identityMatrix, 0, 180.f, 0F, 0F, 1F);
            	Matrix.rotateM(transformMatrix, 0, 180.f, 0f, 1f, 0f);
            	Matrix.translateM(transformMatrix, 0, 0, -1, 0);
            	// For 90 or 270 the frame is turned a quarter turn, so the encoder config swaps
            	// width and height; an encode size of 640x360 becomes 360x640.
            	if(mEncodeRotation == 90 || mEncodeRotation == 270) {
            		Matrix.rotateM(transformMatrix, 0, mEncodeRotation, 0.f, 0.f, 1.f);
            		if(mEncodeRotation == 90)
                        Matrix.translateM(transformMatrix, 0, 0, -1, 0);
            		else
                        Matrix.translateM(transformMatrix, 0, -1, 0, 0);
            		TextureMovieEncoder.VideoConfig tmp = new TextureMovieEncoder.VideoConfig(videoConfig.mEncodeHeight,
            										  videoConfig.mEncodeWidth,
            										  videoConfig.mPreviewWidth,
            										  videoConfig.mPreviewHeight,
            										  videoConfig.mFrameRate,
            										  videoConfig.mBitRate,
            										  videoConfig.mCameraFacing);
            		movieEncoder.handleStartRecording(mEglCore, tmp, encodeListener);
            	}
            	else {
            		// 180 keeps the encode size and only adds a half turn plus a translate back
            		// into range; 0 and any other value leave the transform as built above.
            		if(mEncodeRotation == 180) {
                        Matrix.rotateM(transformMatrix, 0, mEncodeRotation, 0.f, 0.f, 1.f);
                        Matrix.translateM(transformMatrix, 0, -1, -1, 0);
            		}
            		
            		movieEncoder.handleStartRecording(mEglCore, videoConfig, encodeListener);
            	}
            }

            // Releases waitReady in startRenderThread only after the handler, EGL core and encoder
            // exist.
            synchronized (mStartLock) {
                mReady = true;
                mStartLock.notify();    // signal waitReady()
            }
            
            // Blocks here handling messages until shutdown() quits the looper; a throwable from a
            // handler is logged and the thread still falls through to cleanup.
            try {
            	Looper.loop();
            } catch (Throwable e) {
                CameraLog.error(this, "thread killed");
            }
            Log.d(TAG, "looper quit");
            // Cleanup runs in this order: stop the encoder, release GL objects while the EGL core
            // still exists, then release the core itself.
            if(recordEnabled) {
            	movieEncoder.handleStopRecording();
            }

            releaseGl();
            mEglCore.release();

            synchronized (mStartLock) {
                mReady = false;
            }
            
            // Wakes release() once all GL and EGL resources are gone.
            synchronized (releaseNotify) {
                releaseNotify.notifyAll();
            }
        }

        /**
         * Loops on mReady so a spurious wakeup does not return before run() has set it.
         */
        public void waitReady() {
            synchronized (mStartLock) {
                while (!mReady) {
                    try {
                        mStartLock.wait();
                    } catch (InterruptedException ie) { /* not expected */ }
                }
            }
        }

        private Object mPreviewDataLock = new Object();
        private boolean mRecodeDataUpdate = false;
        private ByteBuffer mYUVBuffer;

        /**
         * Hands each converted frame out at most once: clearing mRecodeDataUpdate after a copy
         * lets frameAvailable convert the next frame, and frameAvailable never overwrites a frame
         * that is still unread.
         */
        public boolean copyPreviewData(byte buffer[]) {
            boolean success = false;
            try {
                synchronized (mPreviewDataLock) {
                    if (mYUVBuffer == null)
                        return false;
                    if (mRecodeDataUpdate) {
                        // A buffer smaller than the YUV frame fails without copying and leaves the
                        // frame pending for the next call.
                        if (buffer.length >= mYUVBuffer.array().length) {
                            System.arraycopy(mYUVBuffer.array(), 0, buffer, 0, mYUVBuffer.array().length);
                            mRecodeDataUpdate = false;
                            success = true;
                        }
                    }
                }
            }
            catch (Throwable e) {
                Log.e("doublerender", "getPreviewData exception");
            }

            return success;
        }

        private SurfaceTexture mTextureViewSurfaceTexture;

        public RenderHandler getHandler() {
            return mHandler;
        }

        private final float[] mSTMatrix = new float[16];

        private boolean mShutdown = false;

        /**
         * Quitting the looper lets run() continue into its cleanup; mShutdown makes handlers still
         * running in this pass return early.
         */
        private void shutdown() {
            Log.d(TAG, "shutdown");
            mShutdown = true;
            Looper.myLooper().quit();
        }

        private File mOutputFile;

        /**
         * -1 marks that setViewport has not set a size yet, so the first surfaceChanged can store
         * the input size.
         */
        private int surfaceWidth = -1;
        private int surfaceHeight = -1;

        private void surfaceChanged(int inputwidth, int inputheight, SurfaceTexture _tex) {
            Log.d(TAG, "surfaceChanged " + inputwidth + "x" + inputheight);

            if(surfaceWidth == -1) {
                surfaceWidth = inputwidth;
                surfaceHeight = inputheight;
            }

            // The new window surface is made current before any texture or program is created,
            // because they need a current EGL context.
            mPreviewTextureWindow = new WindowSurface(mEglCore, _tex);
            mPreviewTextureWindow.makeCurrent();
            doStartCameraAndReadyOffscreen();
        }



        private void surfaceChanged(int inputwidth, int inputheight, Surface _tex) {
            Log.d(TAG, "surfaceChanged " + inputwidth + "x" + inputheight);

            if(surfaceWidth == -1) {
                surfaceWidth = inputwidth;
                surfaceHeight = inputheight;
            }

            mPreviewTextureWindow = new WindowSurface(mEglCore, _tex, false);
            mPreviewTextureWindow.makeCurrent();
            doStartCameraAndReadyOffscreen();
        }

        /**
         * Creates the external OES texture the camera writes into, the filter renderer reading it
         * and the full-screen sprite that copies the filtered output to the preview window. The
         * frame listener is registered last, so no frame is handled before sizes and buffers are
         * set.
         */
        private void doStartCameraAndReadyOffscreen() {
            mFullScreen = new RectSpirit2d(RectSpirit2d.ProgramType.TEXTURE_2D);
            if (mIsFrontCam) {
                mFullScreen.setFlip(0, true, true);
            } else {
                mFullScreen.setFlip(0, false, true);
            }
            mCameraTextureID = GlUtil2.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            initFilterRender(mCameraTextureID);
            mCameraTexture = new SurfaceTexture(mCameraTextureID);
            // Four bytes per RGBA pixel at the output size, e.g. 480 x 320 x 4 = 614400 bytes,
            // shared by screenshot and YUV readback.
            pixelBuffer = ByteBuffer.allocateDirect(mOutWitdh*mOutHeight*4);
            pixelBuffer.order(ByteOrder.LITTLE_ENDIAN);
            mRender.setPreviewSize(mPreviewWitdh, mPreviewHeight);
            mRender.setOutputSize(mOutWitdh, mOutHeight);
            //set camera
            bindCameraTexture(mCameraTexture);
            
            fpsCounter.start(5000);
            mCameraTexture.setOnFrameAvailableListener(this);
        }

        /**
         * Must run on this thread while mEglCore is still valid; the camera texture id is set to
         * -1 so it is not deleted twice.
         */
        private void releaseGl() {
            mCurFilter.destroy();

            if (mPreviewTextureWindow != null) {
                mPreviewTextureWindow.release();
                mPreviewTextureWindow = null;
            }
            if (mOffscreenSurface != null) {
                mOffscreenSurface.release();
                mOffscreenSurface = null;
            }
            int textures[] = new int[1];
            if (mCameraTextureID > 0) {
                textures[0] = mCameraTextureID;
                GLES20.glDeleteTextures(1, textures, 0);
                mCameraTextureID = -1;
            }
            if (mFullScreen != null) {
                mFullScreen.release(false);
                mFullScreen = null;
            }
            pixelBuffer = null;
            mEglCore.makeNothingCurrent();
        }

        /**
         * The width argument is not used here; the new filter is installed and the output is
         * marked dirty so no frame rendered with the old filter gets encoded.
         */
        private void setParm(GPUImageFilter filter, int width) {
            if(mShutdown) {
                return;
            }

            if(mRender != null) {
                mRender.setFilter(filter);
                mIsFilteredTextureDirty = true;
            }
        }

        private boolean mRecordingEnabled = false;
        private void startRecord(int record, File file) {
            if(mShutdown) {
                return;
            }

            mOutputFile = file;
            if(record == 1) {
                mRecordingEnabled = true;
            } else {
                mRecordingEnabled = false;
            }
        }

        /**
         * Runs only after a frame has been drawn with the current filter and only if the camera
         * tick has advanced since the last encode; e.g. two requests between frames at tick 100
         * encode one frame.
         */
        private void encodeFrame() {
            if(mShutdown) {
                return;
            }

            if(mIsFilteredTextureDirty) {
                return;
            }

            if(lastEncodedTick == tickCount) {
                return;
            }

            lastEncodedTick = tickCount;
            movieEncoder.handleFrameAvailable(mRender.getOutputTexture(), transformMatrix, timestamp, tickCount);
        }

        /**
         * FPS is counted even after shutdown, but no GL work happens then.
         */
        private void frameAvailable(long len) {
            if(fpsCounter.tick()) {
                CameraClient host = mWeakHost.get();
                if (host != null) {
                    host.NotifyCameraFps(fpsCounter.getFps());
                }
            }

            if (mShutdown) {
                return;
            }

            // Latches the newest camera image into the external texture; this must happen on the
            // thread owning the GL context before the texture is read.
            mCameraTexture.updateTexImage();

            timestamp = mCameraTexture.getTimestamp();
            tickCount = ChannelSession.getTickCountLong();

            // The filter pass renders at the output size; the preview pass later switches to the
            // letterbox viewport from setViewport.
            GLES20.glViewport(0, 0, mOutWitdh, mOutHeight);
            mCameraTexture.getTransformMatrix(mSTMatrix);
            mRender.drawFrame(mSTMatrix);

            // The flag is cleared before reading so one request yields one capture; notifyAll
            // wakes getScreenShot waiting on mScreenShotLock.
            if (mIsNeedScreenShot.get()) {
                mIsNeedScreenShot.set(false);
                pixelBuffer.clear();
                GLES20.glReadPixels(0, 0, mOutWitdh, mOutHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
                mScreenShot = Bitmap.createBitmap(mOutWitdh, mOutHeight, Bitmap.Config.ARGB_8888);
                mScreenShot.copyPixelsFromBuffer(pixelBuffer);

                synchronized (mScreenShotLock) {
                    mScreenShotLock.notifyAll();
                }
            }

            // 取YUV数据
            if(!recordEnabled) {
                // The YUV copy is produced only when recording is off, reading the same
                // output-size RGBA pixels as the screenshot.
                pixelBuffer.clear();
                GLES20.glReadPixels(0, 0, mOutWitdh, mOutHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
                synchronized (mPreviewDataLock) {
                    if (mYUVBuffer == null) {
                        // Allocated once at 1.5 bytes per pixel; 480 x 320 gives 230400 bytes. It
                        // is not reallocated if the output size later changes.
                        mYUVBuffer = ByteBuffer.allocate(mOutWitdh * mOutHeight * 3 / 2);
                    }

                    // Skips conversion while a previous frame is still unread by copyPreviewData,
                    // so readers never see a half-written frame.
                    if (mRecodeDataUpdate == false) {
                        RBGAtoYUV(pixelBuffer.array(), mOutWitdh, mOutHeight, mYUVBuffer.array());

                        mRecodeDataUpdate = true;
                    }
                }
            }

            // Switches back to the default framebuffer and the preview window so the filtered
            // texture is drawn on screen, not into the off-screen target.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlUtil2.checkGlError("draw start");
            mPreviewTextureWindow.makeCurrent();
            GLES20.glViewport(mViewX, mViewY, mViewWidth, mViewHeight);
            GLES20.glClearColor(0.f, 0.f, 0.f, 1.f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            mFullScreen.drawFrame(mRender.getOutputTexture(), GlUtil2.IDENTITY_MATRIX);

            mPreviewTextureWindow.swapBuffers();

            // Cleared only after a full draw, allowing encodeFrame to send this output texture.
            mIsFilteredTextureDirty = false;
        }

        /**
         * Reposts the frame to the render handler so updateTexImage and drawing happen on the
         * thread holding the EGL context.
         */
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            mHandler.sendFrame(1000);
        }
    }


    /**
     * Static with a weak reference so queued messages do not keep a finished RenderThread alive;
     * messages arriving after it is collected are dropped.
     */
    private static class RenderHandler extends Handler {

        private WeakReference<RenderThread> mWeakRenderThread;

        private static final int MSG_SURFACETEXTURE_AVAIL   = 0;
        private static final int MSG_SET_PARM               = 1;
        private static final int MSG_DO_FRAME               = 2;
        private static final int MSG_START_CAM              = 3;
        private static final int MSG_SHUTDOWN               = 4;
        private static final int MSG_START_REC              = 5;
        private static final int MSG_SET_WATERMARK          = 6;
        private static final int MSG_DYNAMIC_BITRATE        = 7;
        private static final int MSG_ENCODE_FRAME           = 8;
        private static final int MSG_SURFACE_AVAIL          = 9;

        public RenderHandler(RenderThread rt) {
            mWeakRenderThread = new WeakReference<RenderThread>(rt);
        }

        public void sendSurfaceTexture(SurfaceTexture surfaceTexture, int inputwidth, int inputheight) {
            sendMessage(obtainMessage(MSG_SURFACETEXTURE_AVAIL, inputwidth, inputheight, surfaceTexture));
        }

        public void sendSurface(Surface surface, int inputwidth, int inputheight) {
            sendMessage(obtainMessage(MSG_SURFACE_AVAIL, inputwidth, inputheight, surface));
        }

        public void sendFilter(GPUImageFilter filter, int width) {
            sendMessage(obtainMessage(MSG_SET_PARM, width, 0, filter));
        }

        /**
         * A long does not fit in one message field, so it is split into high and low 32-bit halves
         * in arg1 and arg2.
         */
        public void sendFrame(long len) {
            int hi = (int)(len >> 32);
            int lo = (int)len;
            sendMessage(obtainMessage(MSG_DO_FRAME, hi, lo));
        }

        public void handleCameraOpen(Camera cam) {
            sendMessage(obtainMessage(MSG_START_CAM, cam));
        }

        public void sendShutdown() {
            sendMessage(obtainMessage(MSG_SHUTDOWN));
        }

        public void sendRecord(int isRecord, File file) {
            sendMessage(obtainMessage(MSG_START_REC, isRecord, 0, file));
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

            RenderThread renderThread = mWeakRenderThread.get();
            if (renderThread == null) {
                Log.w(TAG, "RenderHandler.handleMessage: weak ref is null");
                return;
            }

            switch (what) {
                case MSG_SURFACETEXTURE_AVAIL:
                    renderThread.surfaceChanged(msg.arg1, msg.arg2, (SurfaceTexture)msg.obj);
                    break;
                case MSG_SURFACE_AVAIL:
                    renderThread.surfaceChanged(msg.arg1, msg.arg2, (Surface)msg.obj);
                    break;
                case MSG_SET_PARM:
                    renderThread.setParm((GPUImageFilter)msg.obj, msg.arg1);
                    break;
                case MSG_DO_FRAME:
                    // The mask stops the low half's sign bit from spreading: for len 0x180000000,
                    // arg1 is 1 and arg2 is negative, and masking rebuilds 0x180000000 instead of
                    // setting all upper bits.
                    long len = (((long)msg.arg1) << 32) | (msg.arg2 & 0xffffffffL);
                    renderThread.frameAvailable(len);
                    break;

                case MSG_SHUTDOWN:
                    renderThread.shutdown();
                    break;
                case MSG_START_REC:
                    renderThread.startRecord(msg.arg1, (File)msg.obj);
                    break;
                case MSG_SET_WATERMARK:
                    TextureMovieEncoder.WaterMark waterMark = (TextureMovieEncoder.WaterMark)msg.obj;
                    renderThread.movieEncoder.handleSetVideoWaterMarkRGBA32WithOrigin(waterMark.rgba32data, waterMark.width, waterMark.height, waterMark.offsetx, waterMark.offsety, waterMark.origin);
                    break;
                case MSG_DYNAMIC_BITRATE:
                    renderThread.movieEncoder.handleSetBitrate(msg.arg1);
                    break;
                case MSG_ENCODE_FRAME:
                    renderThread.encodeFrame();
                    break;
                default:
                    throw new RuntimeException("unknown message " + what);
            }
        }
    }
}

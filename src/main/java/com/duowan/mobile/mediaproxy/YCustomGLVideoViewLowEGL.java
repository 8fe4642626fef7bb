/*
 * Renders the planar YUV frames of a linked stream, taken from a RenderFrameBuffer, onto this
 * SurfaceView with OpenGL ES 2.0 on a dedicated looper thread that owns the EGL context. Most
 * requests and all SurfaceHolder callbacks are posted as messages to RenderHandler once mReady is
 * set, so GL and rendering state are touched only on that thread. Startup, quit and screenshot
 * requests block the caller for up to 500 ms on a lock that the render thread notifies. Each vsync
 * from VsyncRelay fetches the current frame and uploads its three planes as luminance textures. It
 * rebuilds the texture transform and viewport when sizes change, then draws with either the YUV
 * program or the VR renderer. Creating a window surface registers for vsync and destroying it
 * unregisters, so drawing happens only while a surface exists.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.duowan.mobile.Constant;
import com.duowan.mobile.glesunder43.Texture2dProgram;
import com.duowan.mobile.glesunder43.EglCore;
import com.duowan.mobile.glesunder43.VideoScreenRenderer;
import com.duowan.mobile.glesunder43.WindowSurface;
import com.duowan.mobile.media.SmoothnessCounter;
import com.duowan.mobile.media.VsyncRelay;
import com.duowan.mobile.statistics.ViewLiveStatManager;
import com.duowan.mobile.utils.MediaTypes;
import com.duowan.mobile.utils.ScaleUtils;
import com.duowan.mobile.utils.CameraLog;
import com.yy.vr.VRRenderer;
import com.bratevik.outlet.OutletClient;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements Runnable so the view itself is the render thread's body; the Callback2 and
 * VsyncNotifier callbacks arrive on other threads and are forwarded as messages.
 */
public class YCustomGLVideoViewLowEGL extends SurfaceView implements
        SurfaceHolder.Callback2, VsyncRelay.VsyncNotifier,
        YSpVideoView, Runnable {

    /**
     * Log throttle: the frame counter and the failure counter each log on the 1st, 501st, 1001st
     * event, and so on.
     */
    private static final int VIDEO_DATA_LOG = 500;
    private static final String TAG = "YCustomGLVideoView";

    /**
     * Created in InitEGL and released in DeInitEGL on the render thread; drawCurrentFrame calls
     * DrawNotify on it before each draw.
     */
    private PlayNotify mPlayNotify;
    /**
     * Message codes handled by RenderHandler; the holder callbacks and most public requests map
     * onto these, and MSG_QUIT is handled without touching the view.
     */
    private static final int MSG_QUIT = 0;
    private static final int MSG_SURFACE_REDRAWNEEDED = 1;
    private static final int MSG_SURFACE_CREATED = 2;
    private static final int MSG_SURFACE_CHANGED = 3;
    private static final int MSG_SURFACE_DESTROYED = 4;
    private static final int MSG_SET_SCALEMODE = 5;
    private static final int MSG_GET_SCREENSHOT = 6;
    private static final int MSG_SET_PLAYLISTENER = 7;
    private static final int MSG_LINKTOSTREAM = 8;
    private static final int MSG_UNLINKTOSTREAM = 9;
    private static final int MSG_SET_ORIENTATION = 10;
    private static final int MSG_VSYNC_ARRIVED = 11;
    /**
     * Set only on the render thread once the handler and EGL exist, and cleared when the looper
     * ends; the message-sending methods drop their request while it is false, so calls made before
     * startup finishes or after quit are ignored.
     */
    private AtomicBoolean mReady = new AtomicBoolean(false);
    /**
     * mStartLock, mQuitLock and mScreenShotLock each pair a caller's timed wait with a notifyAll
     * from the render thread; the caller starts or sends while holding the lock, so the notify
     * cannot land before the wait begins.
     */
    private final Object mStartLock = new Object();
    private final Object mQuitLock = new Object();
    private final Object mScreenShotLock = new Object();
    private final Object mSurfaceDestroyLock = new Object();
    /**
     * Null after release; isReleased and init test it.
     */
    private Thread mThread;
    /**
     * Created inside run, so it dispatches to the render thread's looper.
     */
    private RenderHandler mHandler;

    /**
     * The context plus an offscreen surface that keeps it current when no window surface is
     * attached.
     */
    private EglCore mEglCore;
    private EGLSurface mEnvSurface;
    private VideoScreenRenderer mVideoScreen;
    private VRRenderer mVRLibrary;
    /**
     * Exists only between handleSurfaceCreated and handleSurfaceDestroyed; drawCurrentFrame does
     * nothing while it is null.
     */
    private WindowSurface mVideoWindowSurface;
    /**
     * The render thread reads the frame and its plane layout from this on each vsync and for
     * screenshots.
     */
    private RenderFrameBuffer mFrameBuffer;

    /**
     * One luminance texture per plane; each pack's width and height remember the last allocated
     * size so uploads can reuse storage.
     */
    private TexturePack mYChannel;
    private TexturePack mUChannel;
    private TexturePack mVChannel;
    /**
     * Last seen visible width, height and row stride of the frame; a change in any of them
     * rebuilds mSrcTransform.
     */
    private int mImageWidth = 64;
    private int mImageHeight = 64;
    private int mImageStrideWidth = 64;
    /**
     * mSrcTransform crops and flips texture coordinates; mTransform is that matrix plus any
     * orientation rotation, and it is what the draw calls use.
     */
    private float[] mTransform;
    private float[] mSrcTransform;
    /**
     * Used as plain storage: weight0 and weight1 hold the image size, weight2 and weight3 the
     * surface size, and mode, level, profile and flags the viewport x, y, width and height
     * computed by updateDisplayRegion.
     */
    private MediaTypes.Params mVideoSizes = new MediaTypes.Params();
    /**
     * Scale mode, rotation, orientation and the current Surface; DeInitEGL sets it to null.
     */
    private SurfaceScaleInfo mSurfaceScaleInfo = new SurfaceScaleInfo();
    /**
     * Stays false until the first frame is uploaded, so redraws before that do not draw empty
     * textures.
     */
    private boolean mIsImageLoaded = false;
    /**
     * Set in handleLinktoStream and used as keys for statistics and reports.
     */
    private long mUserGroupId = 0;
    private long mStreamId = 0;
    /**
     * Smoothness is reported each time RenderOneFrame returns true, with the counter built with
     * 5000; it is reset whenever a new window surface is created.
     */
    private SmoothnessCounter mSmoothnessCounter = new SmoothnessCounter(5000);

    /**
     * First-frame bookkeeping; mFrames starts at -1, so it reads 0 when the first frame is
     * reported.
     */
    private boolean mFirstFrameRendered = false;
    private long mFirstFrameTs = 0;
    private int mFrames = -1;

    /**
     * mVideoDataCnt counts fetched frames and mRenderFailCnt counts vsyncs with no frame;
     * mVideoDataCnt equal to 1 marks the first frame for one-off statistic events.
     */
    private long mVideoDataCnt = 0;
    private long mRenderFailCnt = 0;

    /**
     * Each constructor registers the holder callback and starts the render thread through
     * InitThread, blocking up to 500 ms for it to become ready.
     */
    public YCustomGLVideoViewLowEGL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        InitThread();
    }

    public YCustomGLVideoViewLowEGL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InitThread();
    }

    public YCustomGLVideoViewLowEGL(Context context, AttributeSet attrs) {
        super(context, attrs);
        InitThread();
    }

    public YCustomGLVideoViewLowEGL(Context context) {
        super(context);
        InitThread();
    }

    @Override
    public void stopRender() {
        // Once set, every later vsync returns before touching the frame buffer or GL.
        mStopRender = true;
    }

    /**
     * Holding mStartLock across start means run cannot reach its notifyAll until wait has released
     * the lock, so the signal is not lost. If EGL setup takes longer than 500 ms, construction
     * returns with mReady still false and requests made meanwhile are dropped.
     */
    private void InitThread() {
        getHolder().addCallback(this);
        CameraLog.info(this, "[Render]YCustomGLVideoView construct");
        mThread = new Thread(this);
        mThread.setName(TAG);
        synchronized (mStartLock) {
            try {
                mThread.start();
                mStartLock.wait(500);
            } catch (Throwable t) {
                CameraLog.error(this, t.getMessage());
            }
        }
        CameraLog.info(this, "[Render]YCustomGLVideoView construct done Stack");
    }

    @Override
    public RenderFrameBuffer getRenderFrameBuffer() {
        // Assigned on the render thread in InitEGL; null before that has run.
        return mFrameBuffer;
    }

    private boolean mIsVrStream = false;
    @Override
    public void setVrStream(boolean isVrStream) {
        // Read by drawCurrentFrame on the render thread to choose the VR renderer over the YUV
        // program.
        mIsVrStream = isVrStream;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.CustomGLView;
    }

    @Override
    public boolean setScaleMode(Constant.ScaleMode mode) {
        // Returns true even when the request is dropped because the thread is not ready.
        if (mReady.get()) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_SCALEMODE, mode));
        }
        return true;
    }

    @Override
    public Constant.ScaleMode getScaleMode() {
        // Reads the render thread's settings directly, without a message.
        return mSurfaceScaleInfo.scaleMode;
    }

    @Override
    public Bitmap getVideoScreenshot() {
        // Returns null when the thread is not ready, when the wait ends before success is set, or
        // when the frame buffer had no picture.
        Bitmap bitmap = null;
        ScreenShotInfo shotInfo = new ScreenShotInfo();
        shotInfo.isSuccess = false;
        if (mReady.get()) {
            // The message is sent while holding the lock, so handleGetScreenShot's notifyAll can
            // only run after wait has released it.
            synchronized (mScreenShotLock) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_GET_SCREENSHOT, shotInfo));
                try {
                    mScreenShotLock.wait(500);
                } catch (Throwable t) {
                    CameraLog.info(this, t.getMessage());
                }
            }
        }
        if (shotInfo.isSuccess) {
            // The render thread fills shotInfo with tightly packed RGB565 data matching this
            // bitmap config, so the bytes copy straight in.
            bitmap = Bitmap.createBitmap(shotInfo.width, shotInfo.height, Bitmap.Config.RGB_565);
            bitmap.copyPixelsFromBuffer(shotInfo.pixelBuffer);
        }
        CameraLog.info(this, "[Render]YCustomGLVideoView GetScreenShot isSuccess " + shotInfo.isSuccess +
                                    " width " + shotInfo.width + " height " + shotInfo.height);
        return bitmap;
    }

    @Override
    public void setPlayListner(PlayNotify.PlayListner playListner) {
        if (mReady.get()) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_PLAYLISTENER, playListner));
        }
    }

    @Override
    public void linkToStream(long userGroupId, long streamId) {
        if (mReady.get()) {
            // The statistics event is recorded on the caller's thread before the link message is
            // queued.
            ViewLiveStatManager.getOrCreateManager(streamId).notifyEventTime(0, 2);
            StreamInfo info = new StreamInfo();
            info.userGroupId = userGroupId;
            info.streamId = streamId;
            mHandler.sendMessage(mHandler.obtainMessage(MSG_LINKTOSTREAM, info));
        }
    }

    @Override
    public void unLinkFromStream(long userGroupId, long streamId) {
        if (mReady.get()) {
            StreamInfo info = new StreamInfo();
            info.userGroupId = userGroupId;
            info.streamId = streamId;
            mHandler.sendMessage(mHandler.obtainMessage(MSG_UNLINKTOSTREAM, info));
            // Unlinking records its event after the message is queued.
            ViewLiveStatManager.getOrCreateManager(streamId).notifyEventTime(4, 2);
        }
    }

    @Override
    public void init() {
        // Recreates the render thread only after release has cleared mThread.
        if (mThread == null) {
            InitThread();
        }
    }

    @Override
    public void release() {
        // The callback is removed first, so no new surface messages are queued during shutdown.
        getHolder().removeCallback(this);
        if (mReady.get()) {
            synchronized (mQuitLock) {
                try {
                    // MSG_QUIT stops the looper; run's finally block then tears down EGL and
                    // notifies mQuitLock, ending this wait early.
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_QUIT));
                    mQuitLock.wait(500);
                    CameraLog.info(this, "[Render]YCustomGLVideoView Quit");
                } catch (Throwable t) {
                    CameraLog.error(this, "[Render]YCustomGLVideoView Quit throwable " + t.getMessage());
                }
            }
            // Cleared even if the wait timed out, so isReleased turns true and init can start a
            // fresh thread.
            mThread = null;
            ViewLiveStatManager.release2(mStreamId);
        }
    }

    @Override
    public void onPause() {
    }
    @Override
    public void onResume() {

    }

    @Override
    public void setOrientation(OrientationType orientationType, int rotateAngle, boolean bMirrorMode) {
        if (mReady.get()) {
            // arg1 carries the angle and arg2 the mirror flag as 1 or 0; the orientation type
            // rides in obj.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ORIENTATION, rotateAngle, (bMirrorMode ? 1: 0), orientationType));
        }
    }

    @Override
    public void onParentSizeChanged(int parentWidth, int parentHeight) {
    }

    @Override
    public boolean isReleased() {
        return mThread == null;
    }

    @Override
    public void OnVsyncArrived(long frameTimeNanos) {
        if (mReady.get()) {
            // Boxed into obj because the timestamp is a long and Message args are ints.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_VSYNC_ARRIVED, Long.valueOf(frameTimeNanos)));
        }
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
        if (mReady.get()) {
            // SurfaceHolder callbacks run on the UI thread; each forwards the Surface to the
            // render thread, which owns every EGL surface change.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SURFACE_REDRAWNEEDED, holder.getSurface()));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        CameraLog.info(TAG, "[Render]surface created");
        if (mReady.get()) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SURFACE_CREATED, holder.getSurface()));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        CameraLog.info(TAG, "[Render]surface changed width height " + width + " " + height);
        if (mReady.get()) {
            // The surface width and height travel in arg1 and arg2.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SURFACE_CHANGED, width, height, holder.getSurface()));
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraLog.info(TAG, "[Render]surface destroyed");
        if (mReady.get()) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SURFACE_DESTROYED, holder.getSurface()));
        }
    }

    @Override
    public void run() {
        try {
            // The handler is created after Looper.prepare so it binds to this thread; InitEGL then
            // makes the context current here, where every later GL call runs.
            Looper.prepare();
            mHandler = new RenderHandler(this);
            InitEGL();
            // Set before notifying mStartLock, so the constructor sees it when its wait returns.
            mReady.set(true);

            CameraLog.info(this, "[Render]YCustomGLVideoView construct done GLThread");
            synchronized (mStartLock) {
                mStartLock.notifyAll();
            }
            Looper.loop();
            // Runs once MSG_QUIT ends the loop, so requests arriving during teardown are dropped.
            mReady.set(false);
        } catch (Throwable t) {
            CameraLog.error(this, "[Render]YCustomGLVideoView end looper throwable " + t.getMessage());
        } finally {
            CameraLog.info(this, "[Render]YCustomGLVideoView end GLThread");
            try {
                // DeInitEGL runs on this thread even if setup or the loop threw, and its null
                // checks cover a partly finished InitEGL; mQuitLock is notified last, so release
                // returns only after teardown or its timeout.
                DeInitEGL();
            } catch (Throwable t) {
                CameraLog.error(this, "[Render]YCustomGLVideoView DeInitEGL throwable " + t.getMessage());
            }
            synchronized (mQuitLock) {
                mQuitLock.notifyAll();
            }
        }
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the view reachable; if the
     * view is gone, messages other than quit are logged and dropped.
     */
    private static class RenderHandler extends Handler {
        private WeakReference<YCustomGLVideoViewLowEGL> mWeakWay;

        public RenderHandler(YCustomGLVideoViewLowEGL way) {
            mWeakWay = new WeakReference<>(way);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == MSG_QUIT) {
                // The looper quits first and the queue is then cleared, discarding any vsync,
                // surface or screenshot messages still pending.
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                    removeCallbacksAndMessages(null);
                }
            } else {
                YCustomGLVideoViewLowEGL hardDecodeWay = mWeakWay.get();
                if (hardDecodeWay == null) {
                    CameraLog.warn(TAG, "[Render]YCustomGLVideoView RenderHandler.handleMessage: hardDecodeWay is null");
                } else {
                    switch (what) {
                        case MSG_SURFACE_REDRAWNEEDED:
                            hardDecodeWay.handleSurfaceRedrawNeeded((Surface) msg.obj);
                            break;
                        case MSG_SURFACE_CREATED:
                            hardDecodeWay.handleSurfaceCreated((Surface) msg.obj);
                            break;
                        case MSG_SURFACE_CHANGED:
                            hardDecodeWay.handleSurfaceChanged((Surface) msg.obj, msg.arg1, msg.arg2);
                            break;
                        case MSG_SURFACE_DESTROYED:
                            hardDecodeWay.handleSurfaceDestroyed((Surface) msg.obj);
                            break;
                        case MSG_SET_SCALEMODE:
                            hardDecodeWay.handleSetScaleMode((Constant.ScaleMode) msg.obj);
                            break;
                        case MSG_GET_SCREENSHOT:
                            hardDecodeWay.handleGetScreenShot((ScreenShotInfo) msg.obj);
                            break;
                        case MSG_SET_PLAYLISTENER:
                            hardDecodeWay.handleSetPlayListner((PlayNotify.PlayListner) msg.obj);
                            break;
                        case MSG_LINKTOSTREAM:
                            StreamInfo linkStreamInfo = (StreamInfo) msg.obj;
                            hardDecodeWay.handleLinktoStream(linkStreamInfo.userGroupId, linkStreamInfo.streamId);
                            break;
                        case MSG_UNLINKTOSTREAM:
                            StreamInfo unlinkStreamInfo = (StreamInfo) msg.obj;
                            hardDecodeWay.handleUnlinktoStream(unlinkStreamInfo.userGroupId, unlinkStreamInfo.streamId);
                            break;
                        case MSG_SET_ORIENTATION:
                            hardDecodeWay.handleSetOrientation(msg.arg1, (OrientationType) msg.obj);
                            break;
                        case MSG_VSYNC_ARRIVED:
                            hardDecodeWay.handleOnVsyncArrived((Long) msg.obj);
                            break;
                    }
                }
            }
        }
    }

    long vsyncT = 0;
    long vsyncCnt = 0;
    /**
     * Counts vsyncs and logs the total once more than 6000 ms have passed since the last log; the
     * first call always logs because vsyncT starts at 0.
     */
    public void handleOnVsyncArrived(long frameTimeNanos) {
        vsyncCnt ++;
        long now = System.currentTimeMillis();
        if(now - vsyncT > 6000) {
            vsyncT = now;
            CameraLog.verbose(this, "[Render]YCustomGLVideoView vsync count in 6 seconds " + vsyncCnt);
            vsyncCnt = 0;
        }

        handleVsync(frameTimeNanos);
    }

    private boolean mStopRender = false;
    /**
     * Fetches the current frame and skips the draw when there is none or it has not changed.
     * Otherwise it uploads and draws the frame, then updates first-frame and smoothness
     * statistics.
     */
    private void handleVsync(long frameTimeNanos) {
        if (mStopRender) {
            CameraLog.error(this, "YCustomGLVideoViewLowEGL Render stopped ...");
            return;
        }

        // The boolean from render acts as the changed flag, and getFrame is still checked: a null
        // frame counts as a decode error, while an unchanged frame is skipped without reporting.
        boolean frameChanged = mFrameBuffer.render();
        ByteBuffer frame = mFrameBuffer.getFrame();
        if (frame == null || !frameChanged) {
            if (frame == null) {
                ViewLiveStatManager.getOrCreateManager(mStreamId).reportDecError(0);
                // Post-increment means the first failure logs with count 1, then the 501st, and so
                // on.
                if (mRenderFailCnt++ % VIDEO_DATA_LOG == 0) {
                    CameraLog.info(this, "[Decoder]YCustomGLVideoView handleVsync failed, frameChanged:" + frameChanged + ", count " + mRenderFailCnt);
                }
            }
            return;
        }

        ViewLiveStatManager.getOrCreateManager(mStreamId).reportFrameDecoded(0);
        if (mVideoDataCnt++ % VIDEO_DATA_LOG == 0) {
            CameraLog.info(this, "[Decoder]YCustomGLVideoView handleVsync frame count " + mVideoDataCnt);
        }

        if (!mFirstFrameRendered) {
            // Taken when the first frame starts processing, so the reported cost covers its upload
            // and draw.
            mFirstFrameTs =  System.currentTimeMillis();
        }

        // getPixWidth serves as the visible width and getWidth as the row stride. Any change, for
        // example a stream switching from 640 to 1280 wide, rebuilds the crop transform and
        // viewport.
        if (mImageWidth != mFrameBuffer.getPixWidth() || mImageHeight != mFrameBuffer.getHeight() || mImageStrideWidth != mFrameBuffer.getWidth()) {
            mImageWidth = mFrameBuffer.getPixWidth();
            mImageHeight = mFrameBuffer.getHeight();
            mImageStrideWidth = mFrameBuffer.getWidth();
            // The frame height is passed as the stride height, so only horizontal padding is
            // cropped; the vertical factor is (height - 1) / height.
            mSrcTransform = calcSrcTransform(mImageWidth, mImageHeight, mImageStrideWidth, mImageHeight);
            // mTransform is reset to the plain crop before updateDisplayRegion reapplies any
            // rotation.
            System.arraycopy(mSrcTransform, 0, mTransform, 0, 16);
            mVideoSizes.weight0 = mImageWidth;
            mVideoSizes.weight1 = mImageHeight;
            updateDisplayRegion();
        }
        if (mVideoDataCnt == 1) {
            ViewLiveStatManager.getOrCreateManager(mStreamId).notifyEvent(2, 3,
                    new ViewLiveStatManager.HeaderInfo(mImageStrideWidth, mImageHeight));
        }
        // Each call moves the shared buffer to its plane's offset just before its own upload,
        // since GL reads from the buffer's current position; U and V use the chroma plane size.
        loadDataToTexture(mYChannel, frame.position(mFrameBuffer.getOffsetY()), mFrameBuffer.getWidthY(), mFrameBuffer.getHeightY());
        loadDataToTexture(mUChannel, frame.position(mFrameBuffer.getOffsetU()), mFrameBuffer.getWidthUV(), mFrameBuffer.getHeightUV());
        loadDataToTexture(mVChannel, frame.position(mFrameBuffer.getOffsetV()), mFrameBuffer.getWidthUV(), mFrameBuffer.getHeightUV());
        // From here on, surface, scale and orientation changes can repaint the last uploaded
        // frame.
        mIsImageLoaded = true;
        drawCurrentFrame();
        ViewLiveStatManager.getOrCreateManager(mStreamId).reportFrameDecoded(1);
        if (mVideoDataCnt == 1) {
            ViewLiveStatManager.getOrCreateManager(mStreamId).notifyEventTime(3, 2);
        }
        long now = System.currentTimeMillis();
        // When RenderOneFrame returns true, the value from ComputeCoefficientOfVariationAndReset
        // is reported with the counter's interval length.
        if (mSmoothnessCounter.RenderOneFrame(now)) {
            double cov = mSmoothnessCounter.ComputeCoefficientOfVariationAndReset();
            OutletClient.getInstance().getMediaStats().reportRenderSmoothness(mUserGroupId, mStreamId, mSmoothnessCounter.GetIntervalMilliTs(), cov);
        }
        // mFrames is 0 at the first-frame report and then counts the frames drawn after it.
        mFrames++;
        if (!mFirstFrameRendered) {
            CameraLog.info(this, "[Decoder][fastVideo]YCustomGLVideoViewLowEGL handleVsync notify first frame out, cost = " + (now - mFirstFrameTs));
            OutletClient.getInstance().getMediaStats().notifyFirstFrameRendered(
                    mUserGroupId, mStreamId, now, now - mFirstFrameTs, mFrames);
            mFirstFrameRendered = true;
        }
    }

    /**
     * GL_LUMINANCE stores one byte per texel, so width and height are the plane's byte dimensions.
     * Storage is reallocated with glTexImage2D only when the size differs from the last upload;
     * otherwise glTexSubImage2D overwrites it in place. Starting sizes of -1 force the first
     * upload to allocate.
     */
    private void loadDataToTexture(TexturePack channel, Buffer data, int width, int height) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, channel.textureId);
        if (channel.width != width || channel.height != height) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE,
                    width, height,
                    0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE,
                    data);
            channel.height = height;
            channel.width = width;
        } else {
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0,
                    width, height,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE,
                    data);
        }
    }

    // Crops the stride padding off the texture and flips it vertically.
    private float[] calcSrcTransform(int imageWidth, int imageHeight, int imageStrideWidth, int imageStrideHeight) {
        // Starts from identity; the calls below post-multiply, so a coordinate is translated
        // first, then rotated, then scaled.
        float [] srcTransform = {
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f,
        };
        // Example: visible width 636 in a 640 stride gives (636 - 1) / 640 ≈ 0.992, and height 360
        // gives (360 - 1) / 360 ≈ 0.997.
        float scaleUConst = (imageWidth - 1) * 1.0f / imageStrideWidth;
        float scaleVConst = (imageHeight - 1) * 1.0f / imageStrideHeight;
        Matrix.scaleM(srcTransform, 0, scaleUConst, scaleVConst, 1.0f);
        // With the translate, a coordinate v becomes 1 - v before scaling, so v = 0 samples at
        // scaleVConst and v = 1 samples at 0.
        Matrix.rotateM(srcTransform, 0, 180f, 1, 0, 0);
        Matrix.translateM(srcTransform, 0, 0, -1.0f, 0);
        return srcTransform;
    }

    /**
     * Draws the textures as they stand, so surface, scale and orientation changes can redraw
     * without a new frame; it returns early before the first upload or without a window surface.
     */
    private void drawCurrentFrame() {
        if (mVideoWindowSurface == null || !mIsImageLoaded) {
            return;
        }

        try {
            if(mPlayNotify != null) {
                mPlayNotify.DrawNotify();
            }

            // gl render
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // The viewport is updateDisplayRegion's offset and scaled size, so under letterboxing
            // the cleared black border lies outside it.
            GLES20.glViewport(mVideoSizes.mode, mVideoSizes.level, mVideoSizes.profile, mVideoSizes.flags);

            if (!mIsVrStream) {
                mVideoScreen.drawFrame(mYChannel.textureId, mUChannel.textureId, mVChannel.textureId, mTransform);
            } else {
                // The VR path takes the same transform and textures, with -1 as its first
                // argument.
                mVRLibrary.draw(-1, mTransform, mYChannel.textureId, mUChannel.textureId, mVChannel.textureId);
            }
            // Presents to the window surface made current in handleSurfaceCreated.
            mVideoWindowSurface.swapBuffers();
        } catch (Throwable throwable) {
            CameraLog.error(this, throwable.getMessage());
            // Any GL or EGL failure tears down the window surface and stops vsync delivery;
            // drawing resumes only after the next surface-created message.
            handleSurfaceDestroyed(mSurfaceScaleInfo.surface);
        }
    }

    /**
     * Must run on the render thread before mReady is set. The 320x240 offscreen surface gives the
     * context something to be current on, which texture creation and renderer setup here need, and
     * surface teardown falls back to it later.
     */
    private void InitEGL() {
        mEglCore = new EglCore();
        mEnvSurface = mEglCore.createOffscreenSurface(320, 240);
        mEglCore.makeCurrent(mEnvSurface);

        mVideoScreen = new VideoScreenRenderer(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_YUV));
        mVRLibrary = new VRRenderer(getContext());
        mVRLibrary.init(false);

        mSrcTransform = new float [] {
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f,
        };
        // Until the first frame's sizes are known, the transform only flips vertically, with no
        // crop.
        Matrix.rotateM(mSrcTransform, 0, 180f, 1, 0, 0);
        Matrix.translateM(mSrcTransform, 0, 0, -1.0f, 0);
        mTransform = new float [16];
        System.arraycopy(mSrcTransform, 0, mTransform, 0, 16);
        // DeInitEGL nulls this, so a thread restarted through init recreates it here.
        if (mSurfaceScaleInfo == null) {
            mSurfaceScaleInfo = new SurfaceScaleInfo();
        }
        mYChannel = new TexturePack();
        mYChannel.textureId = genTexture();
        mUChannel = new TexturePack();
        mUChannel.textureId = genTexture();
        mVChannel = new TexturePack();
        mVChannel.textureId = genTexture();
        mFrameBuffer = new RenderFrameBuffer(true);

        mPlayNotify = new PlayNotify();
        mPlayNotify.Init();
    }


    /**
     * Clamp-to-edge wrapping and non-mipmap filtering are what OpenGL ES 2.0 requires for textures
     * whose sizes are not powers of two, such as video planes; the texture is left bound.
     */
    private int genTexture() {
        int textureIds [] = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        return textureIds[0];
    }

    private void releaseTexture(TexturePack channel) {
        // A textureId of -1 marks a released channel, so a second call does nothing; the sizes are
        // reset too, so any later upload would reallocate.
        if (channel.textureId >= 0) {
            GLES20.glDeleteTextures(1, new int[]{channel.textureId}, 0);
            channel.textureId = -1;
            channel.width = -1;
            channel.height = -1;
        }
    }

    /**
     * Runs on the render thread after the looper ends. GL objects are deleted while the context is
     * still current, then the context is unbound before the offscreen surface and EGL core are
     * released.
     */
    private void DeInitEGL() {
        CameraLog.info(this, "[Render]YCustomGLVideoView DeInitEGL");

        // Stops vsync callbacks now that nothing will render.
        VsyncRelay.getInstance().UnRegisterVsyncNotifier(this);
        if (mFrameBuffer != null) {
            mFrameBuffer.release();
        }

        if (mPlayNotify != null) {
            mPlayNotify.Release();
            mPlayNotify = null;
        }

        if (mSurfaceScaleInfo != null) {
            mSurfaceScaleInfo.videoView = null;
            mSurfaceScaleInfo.surface = null;
            mSurfaceScaleInfo = null;
        }

        if (mYChannel != null) {
            releaseTexture(mYChannel);
        }

        if (mUChannel != null) {
            releaseTexture(mUChannel);
        }

        if (mVChannel != null) {
            releaseTexture(mVChannel);
        }

        if (mVideoScreen != null) {
            mVideoScreen.release(true);
            mVideoScreen = null;
        }
        if (mVRLibrary != null) {
            mVRLibrary.destroy();
        }

        if (mVideoWindowSurface != null) {
            mVideoWindowSurface.release();
            mVideoWindowSurface = null;
        }

        if (mEnvSurface != null) {
            // The context is unbound before the offscreen surface is released, so that surface is
            // not released while bound.
            mEglCore.makeNothingCurrent();
            mEglCore.releaseSurface(mEnvSurface);
            mEnvSurface = null;
        }

        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
    }

    // Rotates the picture when forced, or in auto mode when the video and surface orientations differ.
    private void updateDisplayRegion() {
        // Null after DeInitEGL.
        if (mSurfaceScaleInfo == null) {
            return;
        }
        ScaleUtils.ScaledRect scaledRect;
        // Auto example: a 720x1280 video on a 1920x1080 surface gives true != false, so the
        // rotation branch runs; a 1280x720 video on the same surface does not.
        if (mSurfaceScaleInfo.orientationType == OrientationType.Force ||
                (mSurfaceScaleInfo.orientationType == OrientationType.Auto && (mVideoSizes.weight0 < mVideoSizes.weight1) != (mVideoSizes.weight2 < mVideoSizes.weight3))) {
            // For 90 or 270 degrees, the video's width and height are swapped before fitting,
            // because the rotated picture's sides trade places on screen.
            if (mSurfaceScaleInfo.rotateAngle == 0 || mSurfaceScaleInfo.rotateAngle == 180) {
                scaledRect = ScaleUtils.calculateScale(mVideoSizes.weight0, mVideoSizes.weight1,
                        mVideoSizes.weight2, mVideoSizes.weight3,
                        mSurfaceScaleInfo.scaleMode);
            } else {
                scaledRect = ScaleUtils.calculateScale(mVideoSizes.weight1, mVideoSizes.weight0,
                        mVideoSizes.weight2, mVideoSizes.weight3,
                        mSurfaceScaleInfo.scaleMode);
            }

            // Writes mSrcTransform times a translation into mTransform, then rotates and
            // translates back, so texture coordinates turn about the texture centre (0.5, 0.5)
            // before the crop and flip apply.
            Matrix.translateM(mTransform, 0, mSrcTransform, 0, 0.5f, 0.5f, 0);
            Matrix.rotateM(mTransform, 0, mSurfaceScaleInfo.rotateAngle, 0, 0, 1.0f);
            Matrix.translateM(mTransform, 0, -0.5f, -0.5f, 0);
        } else {
            // Other cases drop any earlier rotation by restoring the plain crop.
            System.arraycopy(mSrcTransform, 0, mTransform, 0, 16);
            scaledRect = ScaleUtils.calculateScale(mVideoSizes.weight0, mVideoSizes.weight1,
                    mVideoSizes.weight2, mVideoSizes.weight3, mSurfaceScaleInfo.scaleMode);
        }
        // Results land in the viewport slots read by drawCurrentFrame; every caller draws
        // afterwards.
        mVideoSizes.mode = scaledRect.offsetX;
        mVideoSizes.level = scaledRect.offsetY;
        mVideoSizes.profile = scaledRect.scaledWidth;
        mVideoSizes.flags = scaledRect.scaledHeight;
    }


    private void handleSurfaceRedrawNeeded(Surface surface) {
        // Repaints the last uploaded frame without fetching a new one.
        drawCurrentFrame();
    }

    private void handleSurfaceCreated(Surface surface) {
        // A create with no destroy before it first moves the context to the offscreen surface,
        // then releases the old window surface.
        if (mVideoWindowSurface != null) {
            mEglCore.makeCurrent(mEnvSurface);
            mVideoWindowSurface.release();
            mVideoWindowSurface = null;
        }

        try {
            mSurfaceScaleInfo.surface = surface;
            // If construction throws, the error is only logged and the steps below still run;
            // mVideoWindowSurface stays null, so drawCurrentFrame skips drawing.
            mVideoWindowSurface = new WindowSurface(mEglCore, mSurfaceScaleInfo.surface, false);
            mVideoWindowSurface.makeCurrent();
        } catch (Throwable t) {
            CameraLog.error(this, "[Render]YCustomGLVideoView handleSurfaceCreated throwable " + t.getMessage());
        }
        // Registering for vsync here starts per-frame rendering, and smoothness statistics restart
        // with each new surface.
        mSmoothnessCounter.ResetToInitialState();
        VsyncRelay.getInstance().RegisterVsyncNotifier(this);
    }

    private void handleSurfaceChanged(Surface surface, int width, int height) {
        // Stored in weight2 and weight3, which updateDisplayRegion compares against the image
        // size.
        mVideoSizes.weight2 = width;
        mVideoSizes.weight3 = height;
        if (mVRLibrary != null) {
            mVRLibrary.setViewport(mVideoSizes.weight2, mVideoSizes.weight3);
        }
        updateDisplayRegion();
        drawCurrentFrame();
    }

    private void handleSurfaceDestroyed(Surface surface) {

        // Vsync is unregistered first, and any vsync messages already queued find
        // mVideoWindowSurface null and skip drawing. The context moves to the offscreen surface
        // before the window surface is released.
        VsyncRelay.getInstance().UnRegisterVsyncNotifier(this);
        if (mVideoWindowSurface != null) {
            mEglCore.makeCurrent(mEnvSurface);
            mVideoWindowSurface.release();
            mVideoWindowSurface = null;
        }

        if (mSurfaceScaleInfo != null) {
            mSurfaceScaleInfo.videoView = null;
            mSurfaceScaleInfo.surface = null;
        }

        synchronized (mSurfaceDestroyLock) {
            mSurfaceDestroyLock.notifyAll();
        }
    }

    private void handleSetScaleMode(Constant.ScaleMode scaleMode) {
        // Recomputes the viewport for the new mode and repaints the current frame at once, without
        // waiting for a new frame.
        mSurfaceScaleInfo.scaleMode = scaleMode;
        updateDisplayRegion();
        drawCurrentFrame();
    }

    private void handleGetScreenShot(ScreenShotInfo shotInfo) {
        try {
            // isSuccess is set only after every field is filled, and the lock is notified on every
            // path, including exceptions, so a failure wakes the caller instead of leaving it to
            // time out.
            shotInfo.isSuccess = false;
            RenderFrameBuffer.RGB565ImageWithNoPadding image = new RenderFrameBuffer.RGB565ImageWithNoPadding();
            if (mFrameBuffer.GetCurrentPictureDataRGB565(image)) {
                shotInfo.height = image.mHeight;
                shotInfo.width = image.mWidth;
                // wrap shares the image's array rather than copying it.
                shotInfo.pixelBuffer = ByteBuffer.wrap(image.mData);
                shotInfo.isSuccess = true;
            }
        } catch (Throwable t) {
            CameraLog.error(this, "[Render]YCustomGLVideoView handleGetScreenShot throwable " + t.getMessage());
        }
        synchronized (mScreenShotLock) {
            mScreenShotLock.notifyAll();
        }
    }

    private void handleSetPlayListner(PlayNotify.PlayListner playListner){
        // Runs on the render thread, so the listener change is ordered with the DrawNotify calls
        // in drawCurrentFrame.
        mPlayNotify.setPlayListner(playListner);
    }

    private void handleLinktoStream(long userGroupId, long streamId) {
        // The ids are stored before the frame buffer is linked, so statistics in handleVsync use
        // the new stream; EndPlay(false) is called before the new ids are handed to mPlayNotify.
        mUserGroupId = userGroupId;
        mStreamId = streamId;
        mFrameBuffer.linkToStream(userGroupId, streamId);
        mPlayNotify.EndPlay(false);
        mPlayNotify.setVideoIds(userGroupId, streamId);
    }

    private void handleUnlinktoStream(long userGroupId, long streamId) {
        // Unlike linking, this keeps mUserGroupId and mStreamId, so release still reports
        // statistics under the last linked stream id.
        mFrameBuffer.unLinkFromStream(userGroupId, streamId);

        if(mPlayNotify != null) {
            mPlayNotify.EndPlay(true);
        }
    }

    private void handleSetOrientation(int rotateAngle, OrientationType orientationType) {
        // updateDisplayRegion reads the angle and orientation type, and the frame is repainted
        // immediately.
        mSurfaceScaleInfo.rotateAngle = rotateAngle;
        mSurfaceScaleInfo.orientationType = orientationType;
        updateDisplayRegion();
        drawCurrentFrame();
    }

    private static class TexturePack {
        /**
         * -1 means no texture, or no storage allocated yet.
         */
        public int textureId = -1;
        public int width = -1;
        public int height = -1;
    }

    /**
     * Filled on the render thread and read by getVideoScreenshot after its wait.
     */
    private static class ScreenShotInfo {
        public int width;
        public int height;
        public Buffer pixelBuffer;
        public boolean isSuccess;
    }

    private static class StreamInfo {
        public long userGroupId;
        public long streamId;
    }

    /**
     * Starts in normal orientation with AspectFit scaling and no rotation.
     */
    private static class SurfaceScaleInfo {
        public Surface surface;
        public View videoView;
        public int width = 64;
        public int height = 64;
        public int parentWidth = 64;
        public int parentHeight = 64;
        public int rotateAngle = 0;
        public OrientationType orientationType= OrientationType.Normal;
        public Constant.ScaleMode scaleMode = Constant.ScaleMode.AspectFit;
    }
}

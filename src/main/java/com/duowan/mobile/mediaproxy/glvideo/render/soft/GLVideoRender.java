/*
 * Draws decoded video frames from a RenderFrameBuffer onto a GL surface as a GLSurfaceView
 * renderer. Calls from the view store settings or forward stream linking to the frame buffer. The
 * GL thread callbacks build a VideoShader, a Camera and a Monitor in onSurfaceCreated and size
 * them in onSurfaceChanged. onDrawFrame then uploads the newest frame to the Monitor according to
 * its pixel format and draws it. mScaleMode and the orientation fields are written by caller
 * threads and read on the GL thread when the surface changes and on each draw, and counts and
 * smoothness are reported under the linked stream id.
 */
package com.duowan.mobile.mediaproxy.glvideo.render.soft;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.duowan.mobile.Constant;
import com.duowan.mobile.media.SmoothnessCounter;
import com.duowan.mobile.mediaproxy.PlayNotify;
import com.duowan.mobile.mediaproxy.RenderFrameBuffer;
import com.duowan.mobile.mediaproxy.YSpVideoView;
import com.duowan.mobile.mediaproxy.glutils.tools.Camera;
import com.duowan.mobile.mediaproxy.glutils.utils.CatchError;
import com.duowan.mobile.statistics.ViewLiveStatManager;
import com.duowan.mobile.utils.CameraLog;
import com.bratevik.outlet.OutletClient;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLVideoRender implements GLSurfaceView.Renderer {

    // Shader
    private VideoShader mVideoShader;
    private Camera mCamera;
    private Monitor mMonitor;
    Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;
    YSpVideoView.OrientationType mOrientationType = YSpVideoView.OrientationType.Normal;
    int mRotateAngle = 0;
    /**
     * Fed the wall-clock time of each uploaded frame; when RenderOneFrame returns true, its
     * coefficient of variation is reported and the counter resets.
     */
    private SmoothnessCounter mSmoothnessCounter = new SmoothnessCounter(5000L);
    PlayNotify playNotify;
    /**
     * Set when the surface changes, so the next draw uploads the current frame again even if the
     * buffer reports no change.
     */
    private boolean mNeedRepaint = false;

    private RenderFrameBuffer mFrameBuffer;
    /**
     * Only linkToStream sets these; unLinkFromStream leaves them unchanged, so reports keep the
     * last linked ids.
     */
    private long mUserGroupId = 0, mStreamId = 0;
    private final String mRenderName;


    public GLVideoRender(PlayNotify playNotify, boolean isVrStream) {
        mRenderName = "GLThread YYSDKGLVideoRender";
        this.playNotify = playNotify;
        mFrameBuffer = new RenderFrameBuffer(isVrStream);
    }

    /**
     * Rebinds to a new notifier and a fresh frame buffer; GL objects are not touched because they
     * are rebuilt in onSurfaceCreated.
     */
    public void init(PlayNotify playNotify, boolean isVrStream) {
        this.playNotify = playNotify;
        mFrameBuffer = new RenderFrameBuffer(isVrStream);
    }

    /**
     * Returns null when the buffer has no current picture. Otherwise the RGB565 data must hold at
     * least width*height*2 bytes, or copyPixelsFromBuffer throws.
     */
    public Bitmap getBitmap() {
        RenderFrameBuffer.RGB565ImageWithNoPadding image = new RenderFrameBuffer.RGB565ImageWithNoPadding();
        Bitmap bitmap = null;

        if (!mFrameBuffer.GetCurrentPictureDataRGB565(image)) {
            return bitmap;
        }
        bitmap = Bitmap.createBitmap(image.mWidth, image.mHeight, Bitmap.Config.RGB_565);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(image.mData));
        return bitmap;
    }

    public boolean setScaleMode(Constant.ScaleMode scaleMode) {
        mScaleMode = scaleMode;
        return true;
    }

    public Constant.ScaleMode getScaleMode() {
        return mScaleMode;
    }

    /**
     * Stored so that onSurfaceChanged can reapply it to a newly built Monitor, and forwarded at
     * once if a Monitor already exists.
     */
    public void setOrientation(YSpVideoView.OrientationType type, int rotateAngle, boolean isAnimation) {
        mOrientationType = type;
        mRotateAngle = rotateAngle;

        if (mMonitor != null) {
            mMonitor.setOrientation(type, rotateAngle, isAnimation);
        }
    }

    public void linkToStream(long user, long stream) {
        mUserGroupId = user;
        mStreamId = stream;
        mFrameBuffer.linkToStream(user, stream);
    }

    public void unLinkFromStream(long user, long stream) {
        mFrameBuffer.unLinkFromStream(user, stream);
    }

    public RenderFrameBuffer getRenderFrameBuffer() {
        return mFrameBuffer;
    }

    public void release() {
        mFrameBuffer.release();
    }

    /**
     * For example, a thread with id 42 named "GLThread 42" becomes "GLThread YYSDKGLVideoRender
     * 42". Threads whose names do not start with "GLThread" are left alone.
     */
    private void setThreadName() {
        Thread currentThread = Thread.currentThread();
        String currentName = currentThread.getName();
        final String GLThreadName = "GLThread" + " " + "YYSDKGLVideoRender " + currentThread.getId();
        if (currentName.startsWith("GLThread") && !currentName.equals(GLThreadName)) {
            currentThread.setName(GLThreadName);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 arg0, EGLConfig arg1) {
        CameraLog.info("GLVideoRender", "[Render]surface created");
        setThreadName();
        // Destroy if already created
        destroy();
        // Initialization
        init();
        mSmoothnessCounter.ResetToInitialState();
    }

    @Override
    public void onSurfaceChanged(GL10 arg0, int w, int h) {
        CameraLog.info("GLVideoRender", "[Render]surface changed width height " + w + " " + h);
        GLES20.glViewport(0, 0, w, h);
        mCamera.sharpFocusing(-1, 1);
        // The size is set first so that the reapplied orientation, with animation on, works from
        // the new dimensions.
        mMonitor.setSize(w, h, mScaleMode);
        mMonitor.setOrientation(mOrientationType, mRotateAngle, true);
        mNeedRepaint = true;
    }

    /**
     * mVideoDataCnt counts uploaded frames and mRenderFailCnt counts draws with no data; both
     * throttle logging and mark the first frame.
     */
    private long mVideoDataCnt = 0, mRenderFailCnt = 0;
    private static final int VIDEO_DATA_LOG = 500;

    @Override
    public void onDrawFrame(GL10 arg0) {
        // Clear the background color
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        boolean isChanged = mFrameBuffer.render();
        ByteBuffer data = mFrameBuffer.getFrame();

        // A frame is uploaded only when it is new or a repaint is pending. Unchanged data skips
        // the upload, but the refresh at the end still redraws the last texture.
        if (data != null && (isChanged || mNeedRepaint)) {
            ViewLiveStatManager.getOrCreateManager(mStreamId).reportFrameDecoded(0);
            if (mVideoDataCnt == 0) {
                ViewLiveStatManager.getOrCreateManager(mStreamId).notifyEvent(2, 3, new ViewLiveStatManager.HeaderInfo(mFrameBuffer.getWidth(), mFrameBuffer.getHeight()));
            }

            // The post-increment tests the old value, so logging happens on frames 1, 501, 1001
            // and so on, printing the new count.
            if(mVideoDataCnt ++ % VIDEO_DATA_LOG == 0) {
                CameraLog.info(this, "[Decoder]GLVideoRender onDrawFrame frame count " + mVideoDataCnt);
            }

            if (playNotify != null) {
                playNotify.DrawNotify();
            }

            mNeedRepaint = false;
            // Loads the view matrix into the shader before the texture upload and the final
            // refresh.
            mCamera.pressShutter(mVideoShader.mMatrixHandle);

            int pixFormat = mFrameBuffer.getFrameFormat();
            mMonitor.setRenderFormat(mVideoShader.mFormat, pixFormat);

            mMonitor.updateRenderSizeIfNeed(mFrameBuffer.getWidth(), mFrameBuffer.getHeight(), mFrameBuffer.getPixWidth(), mScaleMode);

            // Format 0 uploads bytes at the Y-plane size, format 3 uploads RGB565 at the frame
            // size, format 4 is only logged, and every other value goes through the YUV path.
            if(pixFormat == 0) {
                mMonitor.updateAsRGB(mFrameBuffer.getWidthY(), mFrameBuffer.getHeightY(), GLES20.GL_UNSIGNED_BYTE,  data);
            } else if(3 == pixFormat) {
                mMonitor.updateAsRGB(mFrameBuffer.getWidth(), mFrameBuffer.getHeight(), GLES20.GL_UNSIGNED_SHORT_5_6_5, data);
            }
            else if(4 != pixFormat) {
                mMonitor.updateAsYUV(mFrameBuffer);
            }
            else {
                CameraLog.error("GLVideoRender", "UNKNOWN FRAME FORMAT");
            }

            ViewLiveStatManager.getOrCreateManager(mStreamId).reportFrameDecoded(1);

            // The counter has already been incremented, so 1 here means this was the first
            // uploaded frame.
            if(mVideoDataCnt == 1) {
                ViewLiveStatManager.getOrCreateManager(mStreamId).notifyEventTime(3, 4);
            }

            long curTimemms = System.currentTimeMillis();
            if (mSmoothnessCounter.RenderOneFrame(curTimemms)) {
                double coefficientOfVariation = mSmoothnessCounter.ComputeCoefficientOfVariationAndReset();
                OutletClient.instance().getReporter().reportSmoothness(mUserGroupId, mStreamId, mSmoothnessCounter.GetIntervalMilliTs(), coefficientOfVariation);
            }
        } else  if (data == null) {
            ViewLiveStatManager.getOrCreateManager(mStreamId).reportDecError(0);
            if(mRenderFailCnt++ % VIDEO_DATA_LOG  == 0) {
                CameraLog.info(this, "[Decoder]GLVideoRender onDrawFrame failed, frameChanged:" + isChanged +", count " + mRenderFailCnt);
            }
        }

        // Render
        mMonitor.refresh(mVideoShader.mPositionHandle, mVideoShader.mTextureHandle, mVideoShader.mSampleY, mVideoShader.mSampleU, mVideoShader.mSampleV);
        // Logs any GL error pending after the draw, tagged with this callback's name.
        CatchError.catchError("onDrawFrame");
    }

    /**
     * The shader must exist and be in use before the Monitor, which takes its attribute handles.
     */
    private void init() {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        mVideoShader = new VideoShader();
        mVideoShader.use();

        mCamera = new Camera(1f, -1f, 1f, 1f * 2f, -1f);
        mMonitor = new Monitor(mVideoShader.mPositionHandle, mVideoShader.mTextureHandle, 1f, -1f, 1f - 1f);
        mCamera.setUp();

        GLOESReport();
    }

    /**
     * The Monitor is destroyed first because it needs the shader's handles, which are invalid
     * after the shader is destroyed.
     */
    private void destroy() {
        if (mMonitor != null) {
            mMonitor.destroy(mVideoShader.mPositionHandle, mVideoShader.mTextureHandle);
            mMonitor = null;
        }
        if (mVideoShader != null) {
            mVideoShader.destroy();
            mVideoShader = null;
        }
    }

    private void GLOESReport() {
    }


    /**
     * Counts consecutive slow frames. With fps 25 and min 50, the interval is 40 ms and the limit
     * is 50. A 60 ms frame increments the count, the count wraps to 0 once it passes 50, and any
     * fast frame resets it.
     */
    private class RenderSlowStatistics {
        private int mCount = 0;
        private int mCurrent = 0;
        private long mInterval = 0;
        private long mStart = 0;
        private long mMin = 50;

        public RenderSlowStatistics(int fps, long min) {
            // Expected milliseconds per frame
            mInterval = 1000 / fps;
            mCount = 2 * fps; // 总计数
            mMin = min;
        }

        public void start() {
            mStart = SystemClock.elapsedRealtime();
        }

        public void statistics() {
            long spend = SystemClock.elapsedRealtime() - mStart;
            if (spend > mInterval && spend >= mMin) {
                mCurrent++;
                if (mCurrent > mCount) {
                    mCurrent = 0;
                }
            } else {
                mCurrent = 0;
            }
        }
    }
}

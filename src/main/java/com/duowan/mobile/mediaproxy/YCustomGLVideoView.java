/*
 * Shows a decoded video stream in a SurfaceView by running OpenGL ES on a dedicated thread with
 * its own Looper. Every public call, surface callback and vsync tick becomes a message for
 * RenderHandler, so all EGL and GL work happens on that one thread, and calls made before the
 * thread reports ready are dropped. On each vsync the thread pulls the latest frame from a
 * RenderFrameBuffer and uploads its Y, U and V planes into three luminance textures. It then draws
 * them into a viewport that ScaleUtils sizes for the current scale mode and orientation.
 * Screenshots and shutdown block the caller on a lock, for at most 500 ms, until the render thread
 * answers.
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
import com.duowan.mobile.utils.MediaTypes;
import com.duowan.mobile.utils.ScaleUtils;
import com.duowan.mobile.utils.CameraLog;
import com.bratevik.outlet.OutletClient;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLSurface;

/**
 * Implements SurfaceHolder.Callback2 for surface events, VsyncRelay.VsyncNotifier for display
 * ticks, and Runnable as the body of its own render thread.
 */
public class YCustomGLVideoView extends SurfaceView implements SurfaceHolder.Callback2, VsyncRelay.VsyncNotifier, YSpVideoView, Runnable {
    @Override
    public void stopRender(){
    	// Read on the render thread at each vsync; once set, handleVsync logs and returns before
    	// touching the frame buffer, and nothing in this class clears it again.
    	mStopRender = true;
    }
	
	
    /**
     * Filled by handleGetScreenShot on the render thread and read by getVideoScreenshot after its
     * wait; width, height and pixelBuffer only carry data when isSuccess is true.
     */
    private static class ScreenShotInfo {
        public boolean isSuccess;
        public Buffer  pixelBuffer;
        public int width;
        public int height;
    };

    /**
     * Per-surface display settings owned by the render thread; updateDisplayRegion reads
     * scaleMode, orientationType and rotateAngle from here, and DeInitEGL swaps in a fresh
     * instance with these defaults.
     */
    private static class SurfaceScaleInfo {
    	public Surface surface;
        public View videoView;
        public int width = 64;
        public int height = 64;
        public int parentWidth = 64;
        public int parentHeight = 64;
        public int rotateAngle = 0;
        public OrientationType orientationType = OrientationType.Normal;
        public Constant.ScaleMode scaleMode = Constant.ScaleMode.AspectFit;
    };
	
	private static final String TAG = "YCustomGLVideoView";
    /**
     * Message codes understood by RenderHandler; each code other than quit maps to one handle
     * method run on the render thread.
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
	 * Log interval for the frame counters: a counter is logged when its value before the increment
	 * is a multiple of this, so on the 1st, 501st, 1001st event and so on.
	 */
	private static final int VIDEO_DATA_LOG = 500;

	/**
	 * Both ids travel in one message object because a Message has only two int arguments and these
	 * are longs.
	 */
	private static class StreamInfo {
		public long userGroupId;
		public long streamId;
	}

	/**
	 * Runs on the render thread's Looper. The view is held through a WeakReference so queued
	 * messages do not keep a discarded view alive; if it is gone, the message is logged and
	 * dropped.
	 */
	private static class RenderHandler extends Handler {
		private WeakReference<YCustomGLVideoView> mWeakWay;

		public RenderHandler(YCustomGLVideoView way) {
			mWeakWay = new WeakReference<YCustomGLVideoView>(way);
		}

		@Override
		public void handleMessage(Message msg) {
			boolean isQuit = false;
			int what = msg.what;
			switch (what) {
			// Quit needs no view, so it is handled before the weak reference is resolved.
			case MSG_QUIT:
				isQuit = true;
				break;
			default:
				YCustomGLVideoView way = mWeakWay.get();
				if (way == null) {
					CameraLog.w(TAG, "[Render]YCustomGLVideoView RenderHandler.handleMessage: hardDecodeWay is null");
					return;
				}

				switch (what) {
				case MSG_SURFACE_REDRAWNEEDED:
					way.handleSurfaceRedrawNeeded((Surface) msg.obj);
					break;
				case MSG_SURFACE_CREATED:				
					way.handleSurfaceCreated((Surface) msg.obj);
					break;
				case MSG_SURFACE_CHANGED:
					way.handleSurfaceChanged((Surface) msg.obj, msg.arg1, msg.arg2);
					break;
				case MSG_SURFACE_DESTROYED:
					way.handleSurfaceDestroyed((Surface) msg.obj);
					break;
				case MSG_SET_SCALEMODE:
					way.handleSetScaleMode((Constant.ScaleMode) msg.obj);
					break;
				case MSG_GET_SCREENSHOT:
					way.handleGetScreenShot((ScreenShotInfo) msg.obj);
					break;
				case MSG_LINKTOSTREAM:
					StreamInfo streamInfo = (StreamInfo) msg.obj;
					way.handleLinktoStream(streamInfo.userGroupId, streamInfo.streamId);
					break;
				case MSG_UNLINKTOSTREAM:
					streamInfo = (StreamInfo) msg.obj;
					way.handleUnlinktoStream(streamInfo.userGroupId, streamInfo.streamId);
					break;
				case MSG_SET_PLAYLISTENER:
					way.handleSetPlayListner((PlayNotify.PlayListner) msg.obj);
					break;
				case MSG_SET_ORIENTATION:
					way.handleSetOrientation(msg.arg1, (OrientationType) msg.obj);
					break;
				case MSG_VSYNC_ARRIVED:
				    way.handleOnVsyncArrived((Long) msg.obj);
                    break;
				}
			}

			// Quitting makes Looper.loop() in run() return, which leads to DeInitEGL; any messages
			// still queued are removed as well.
			if (isQuit) {
				Looper eventLooper = Looper.myLooper();
				if (eventLooper != null) {
					eventLooper.quit();
					removeCallbacksAndMessages(null);
				}
			}
		}
	};

	/**
	 * One plane texture and the size last allocated for it. The -1 defaults mean no storage yet,
	 * so the first upload allocates with glTexImage2D; after releaseTexture a textureId of -1
	 * marks it deleted.
	 */
	private static class TexturePack{
		public int textureId;
		public int width;
		public int height;
		
		public TexturePack(){
			textureId = -1;
			width = -1;
			height = -1;
		}
	};
	
	private Thread  mThread;
	private RenderHandler mHandler;
	
	private RenderFrameBuffer mFrameBuffer;
	
	/**
	 * Set by run() only after the handler and EGL exist, and cleared when the loop ends; every
	 * public entry point checks it before using mHandler, so calls made earlier or after shutdown
	 * are silently ignored.
	 */
	private AtomicBoolean mReady = new AtomicBoolean(false);
	/**
	 * Start, quit and screenshot each use their own monitor, so a wait on one is woken only by the
	 * matching notifyAll on the render thread.
	 */
	private final Object mStartLock = new Object();
	private final Object mQuitLock = new Object();
	private final Object mScreenShotLock = new Object();
	private final Object mSurfaceDestroyLock = new Object();

	/**
	 * The EGL and GL objects below are created, used and released on the render thread.
	 */
	private  EglCore mEglCore;
	/**
	 * A 320x240 offscreen surface that keeps a context current when no window surface exists, so
	 * the program and textures can be created before the view's surface appears and released after
	 * it is gone.
	 */
	private  EGLSurface mEnvSurface ;
	private  WindowSurface mVideoWindowSurface;
	private  VideoScreenRenderer mVideoScreen;
	
	private TexturePack mYChannel;
	private TexturePack mUChannel;
	private TexturePack mVChannel;

	/**
	 * Size of the last uploaded frame as visible width, height and row stride; handleVsync
	 * compares each new frame against them to decide whether the transform and viewport must be
	 * recomputed.
	 */
	private int mImageWidth  = 64;
	private int mImageHeight = 64;
	private int mImageStrideWidth = 64;
	/**
	 * In this class weight0 and weight1 hold the image size and weight2 and weight3 the surface
	 * size, while updateDisplayRegion writes mode, level, profile and flags as the viewport x, y,
	 * width and height.
	 */
	private MediaTypes.Params mVideoSizes = new MediaTypes.Params();
	/**
	 * mSrcTransform holds the texture-coordinate flip and stride crop for the current frame size;
	 * mTransform is what gets drawn, either a copy of it or that plus a rotation about the texture
	 * centre.
	 */
	private float[] mSrcTransform;
	private float[] mTransform;
	private SurfaceScaleInfo mSurfaceScaleInfo = new SurfaceScaleInfo();

	private PlayNotify mPlayNotify;
	private boolean mIsImageLoaded = false;
	
	private long          mUserGroupId = 0;
	private long          mStreamId = 0;
	/**
	 * Built with a 5000 ms interval; handleVsync feeds it the time of each drawn frame and reports
	 * a coefficient of variation whenever RenderOneFrame returns true.
	 */
	private SmoothnessCounter mSmoothnessCounter = new SmoothnessCounter(5000L);
	private boolean mFirstFrameRendered = false;
	private long          mFirstFrameTs = 0;
	/**
	 * Starts at -1 and is incremented before the first-frame report, so that report receives 0 for
	 * the first frame drawn.
	 */
	private int          mFrames = -1;
	private long          mVideoDataCnt = 0;
	private long		  mRenderFailCnt = 0;
	
	private boolean mStopRender = false;

	public YCustomGLVideoView(Context context) {
		super(context);
		InitThread();
	}
	public YCustomGLVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitThread();
	}
	public YCustomGLVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		InitThread();
	}
	public YCustomGLVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		super(context, attrs, defStyleAttr, defStyleRes);
		InitThread();
	}
	
	/**
	 * Registers for surface callbacks, then starts the render thread and waits for run() to signal
	 * readiness. The lock is held across start() and wait(), and wait() releases it, so run()
	 * cannot reach its notifyAll before the wait has begun and the signal is not lost. If EGL
	 * setup takes longer than 500 ms, construction returns anyway and calls are dropped until
	 * mReady turns true.
	 */
	private void InitThread(){
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
        CameraLog.d(this, "[Render]YCustomGLVideoView construct");
		mThread = new Thread(this);
		mThread.setName("YCustomGLVideoView");
		synchronized (mStartLock) {
			try {
				mThread.start();
				mStartLock.wait(500);
			} catch (Throwable e) {
				CameraLog.e(this, e.getMessage());
			}
		}
        CameraLog.d(this, "[Render]YCustomGLVideoView construct done Stack");
	}
	
	@Override
	public RenderFrameBuffer getRenderFrameBuffer(){
		return mFrameBuffer;
	}

	@Override
	public void setVrStream(boolean vrStream) {
	}

	@Override
	public ViewType getViewType() {
		return ViewType.CustomGLView;
	}

	@Override
	public boolean isReleased() {
		// A view counts as released once release() has cleared mThread; init() uses the same test
		// to decide whether to start a new render thread.
		return mThread==null;
	}
	
	@Override
	public boolean setScaleMode(Constant.ScaleMode mode) {
        // The mode is applied on the render thread, so getScaleMode returns the old value until
        // that message has been handled; true is returned even when the call is dropped.
        if (mReady.get())
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_SCALEMODE, mode));
        return true;
    }

    @Override
    public Constant.ScaleMode getScaleMode() {
        return mSurfaceScaleInfo.scaleMode;
    }

    @Override
    public Bitmap getVideoScreenshot() {
    	Bitmap bitmap = null;
        ScreenShotInfo info = new ScreenShotInfo();
        info.isSuccess = false;
        // The message is sent while mScreenShotLock is held, so the render thread's notifyAll in
        // handleGetScreenShot cannot run until this thread is inside wait(). When not ready, or
        // after 500 ms without a reply, info.isSuccess is still false and null is returned.
        if (mReady.get()){
        	synchronized (mScreenShotLock) {
        		mHandler.sendMessage(mHandler.obtainMessage(MSG_GET_SCREENSHOT, info));
             	try {
             		mScreenShotLock.wait(500);
             	} catch (Throwable e) {
             		CameraLog.d(this, e.getMessage());
             	}
        	}        	
        }
         
        if(info.isSuccess){
        	// The bitmap format must match the RGB565 data that handleGetScreenShot wraps, because
        	// copyPixelsFromBuffer copies raw bytes without converting them.
        	bitmap = Bitmap.createBitmap(info.width, info.height, Bitmap.Config.RGB_565);
        	bitmap.copyPixelsFromBuffer(info.pixelBuffer);
        }

        CameraLog.d(this,"[Render]YCustomGLVideoView GetScreenShot isSuccess "+info.isSuccess+" width "+info.width+" height "+info.height);
        return bitmap;
    }

    @Override
    public void setPlayListner(PlayNotify.PlayListner listner) {
    	if (mReady.get())
    		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_PLAYLISTENER, listner));
    }
    
    @Override
    public void linkToStream(long userGroupId, long streamId){
    	if(mReady.get()){
    		// The ids are packed into StreamInfo and applied on the render thread, where they are
    		// also kept for the statistics reports.
    		StreamInfo streamInfo = new StreamInfo();
    		streamInfo.userGroupId = userGroupId;
    		streamInfo.streamId = streamId;
    	    mHandler.sendMessage(mHandler.obtainMessage(MSG_LINKTOSTREAM, streamInfo));
    	}
    }
   
    @Override
    public void unLinkFromStream(long userGroupId, long streamId){
    	if(mReady.get()){
    		StreamInfo streamInfo = new StreamInfo();
    		streamInfo.userGroupId = userGroupId;
    		streamInfo.streamId = streamId;
    	    mHandler.sendMessage(mHandler.obtainMessage(MSG_UNLINKTOSTREAM, streamInfo));
    	}
    }

    @Override
    public void init() {
    	// Starts a new render thread only after release() has cleared mThread; while a thread is
    	// alive this does nothing.
    	if(mThread==null)
    		InitThread();
    }

    @Override
    public void release() {
    	SurfaceHolder holder = getHolder();
    	// Removing the callback first stops further surface events from being queued behind the
    	// quit message.
    	holder.removeCallback(this);
    	
    	// Same lock-before-send order as the screenshot. run() notifies mQuitLock only at the end
    	// of its finally block, after DeInitEGL, so a wake-up before the 500 ms timeout means
    	// teardown has finished. mThread is cleared only when the thread was ready.
    	if (mReady.get()) {
			synchronized (mQuitLock) {
				try {
					mHandler.sendMessage(mHandler.obtainMessage(MSG_QUIT));
					mQuitLock.wait(500);
					  CameraLog.d(this,"[Render]YCustomGLVideoView Quit");
				} catch (Throwable e) {
					 CameraLog.e(this,"[Render]YCustomGLVideoView Quit throwable " + e.getMessage());
				}
			}
	        mThread = null;
		}
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setOrientation(OrientationType type, int rotateAngle, boolean flag) {
    	// The rotate angle travels in arg1 and the flag in arg2, with the orientation type as the
    	// message object.
    	if (mReady.get())
    		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ORIENTATION, rotateAngle, flag ? 1 : 0, type));
    	 
    }
    
    @Override
    public void onParentSizeChanged(int parentWidth, int parentHeight) {
    }

    @Override
    public void OnVsyncArrived(long timeStampInNanos) {
    	// Forwards each tick to the render thread so that drawing happens where the EGL context is
    	// current.
    	if (mReady.get())
    	   mHandler.sendMessage(mHandler.obtainMessage(MSG_VSYNC_ARRIVED, timeStampInNanos));
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
    	// Surface callbacks forward the holder's Surface to the render thread so that every EGL
    	// call stays on that thread.
    	if (mReady.get()){
    		mHandler.sendMessage(mHandler.obtainMessage(MSG_SURFACE_REDRAWNEEDED, holder.getSurface()));
    	}
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        CameraLog.d(TAG,"[Render]surface created");
    	if (mReady.get()){
    		mHandler.sendMessage(mHandler.obtainMessage(MSG_SURFACE_CREATED, holder.getSurface()));
    	}
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    	 CameraLog.d(TAG,"[Render]surface changed width height "+width+" "+height);
    	if (mReady.get()){
    		// Width and height ride in arg1 and arg2 and become the surface size used for scaling.
    		mHandler.sendMessage(mHandler.obtainMessage(MSG_SURFACE_CHANGED, width, height, holder.getSurface()));
    	}
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraLog.d(TAG,"[Render]surface destroyed");
    	if (mReady.get()){
    		mHandler.sendMessage(mHandler.obtainMessage(MSG_SURFACE_DESTROYED, holder.getSurface()));
    	}
    }

	@Override
	public void run() {
	     try {
	          // The Looper and handler must exist before mReady is set, since every public method
	          // uses mHandler as soon as it sees mReady true.
	          Looper.prepare();
	          mHandler = new RenderHandler(this);
	          
	          // EGL, the shader program and the textures are created here so they belong to this
	          // thread's current context.
	          InitEGL();
	          
	          mReady.set(true);
	          CameraLog.d(this,"[Render]YCustomGLVideoView construct done GLThread");
	         
	          // Wakes the constructor waiting in InitThread.
	          synchronized (mStartLock) {
	        	  mStartLock.notifyAll();
	          }
	
	          //loop
	          Looper.loop();
	          // Reached after MSG_QUIT stops the loop; from here on, public calls are ignored.
	          mReady.set(false);
	     }
	     catch(Throwable e){
	    	CameraLog.e(this,"[Render]YCustomGLVideoView end looper throwable " + e.getMessage());
	     }finally {
	        	CameraLog.d(this,"[Render]YCustomGLVideoView end GLThread");
	        	// Runs even when setup or the loop threw, so GL state is released and release() is
	        	// woken in every case; the notify comes last, so the waiter resumes only after
	        	// teardown.
	        	try{
	        		DeInitEGL();
	        	}
	        	catch(Throwable e){
	        		CameraLog.e(this,"[Render]YCustomGLVideoView DeInitEGL throwable " + e.getMessage());
	        	}
	        	
	        	synchronized (mQuitLock) {
	        		mQuitLock.notifyAll();
				}
	     }
	}
	
    /**
     * Vsync statistics kept on the render thread: the time of the last log and the count of ticks
     * since then.
     */
    long vsyncT = 0;
    long vsyncCnt = 0;
    public void handleOnVsyncArrived(long timeStampInNanos) {
    	vsyncCnt++;
    	long tm = System.currentTimeMillis();
    	// Logs the count at most once every 6 s; since vsyncT starts at 0, the very first tick
    	// logs a count of 1.
    	if(tm-vsyncT>6000){
    		vsyncT = tm;
    		CameraLog.i(this,"[Render]YCustomGLVideoView vsync count in 6 seconds "+vsyncCnt);
    		vsyncCnt = 0;
    	}
        handleVsync(timeStampInNanos);
    }
	
    private void handleVsync(long timestamp) {
    	if(mStopRender){
    		CameraLog.e(this, "YCustomGLVideoView  Render stopped ...");
    		return;
    	}
    	
    	// render() reports whether a new frame replaced the previous one; when it has not, nothing
    	// is uploaded or drawn on this tick.
    	boolean frameChanged = mFrameBuffer.render();
    	ByteBuffer frame = mFrameBuffer.getFrame();
        if ((frame != null) && frameChanged) {
            if((mVideoDataCnt++)%VIDEO_DATA_LOG==0)
        	     CameraLog.d(this,"[Decoder]YCustomGLVideoView handleVsync frame count "+mVideoDataCnt);
            
        	// The first-frame timestamp is taken when the first changed frame is seen here, so the
        	// reported cost covers the resize handling, upload and drawing of that frame.
        	if(!mFirstFrameRendered)
        		mFirstFrameTs = System.currentTimeMillis();
            // A change in visible width, height or stride rebuilds the crop transform and
            // viewport. Example: a 640x360 frame with stride 704 arriving after the 64x64 defaults
            // gives a new mSrcTransform, weight0=640 and weight1=360, and then updateDisplayRegion
            // fits that into the current surface.
            if(mImageWidth!=mFrameBuffer.getPixWidth() || 
               mImageHeight!=mFrameBuffer.getHeight() || mImageStrideWidth!=mFrameBuffer.getWidth()){
            	mImageWidth = mFrameBuffer.getPixWidth();
            	mImageHeight = mFrameBuffer.getHeight();
            	mImageStrideWidth = mFrameBuffer.getWidth();
	        	mSrcTransform = calcSrcTransform(mImageWidth,mImageHeight,mImageStrideWidth,mImageHeight);
        	    System.arraycopy(mSrcTransform, 0, mTransform, 0, 16);
            	mVideoSizes.weight0 = mImageWidth;
        	    mVideoSizes.weight1 = mImageHeight;
            	updateDisplayRegion();
            }
        	
            // Each plane is read from the same frame buffer by moving its position to that plane's
            // offset; U and V share one size, given by getWidthUV and getHeightUV.
            loadDataToTexture(mYChannel,((Buffer) frame).position(mFrameBuffer.getOffsetY()),mFrameBuffer.getWidthY(),mFrameBuffer.getHeightY());
            loadDataToTexture(mUChannel,((Buffer) frame).position(mFrameBuffer.getOffsetU()),mFrameBuffer.getWidthUV(),mFrameBuffer.getHeightUV());
            loadDataToTexture(mVChannel,((Buffer) frame).position(mFrameBuffer.getOffsetV()),mFrameBuffer.getWidthUV(),mFrameBuffer.getHeightUV());
            // Lets drawCurrentFrame run from the surface, scale and orientation handlers, which
            // redraw these textures without a new frame.
            mIsImageLoaded = true;
            
            drawCurrentFrame();
            
            long now = System.currentTimeMillis();
            if(mSmoothnessCounter.RenderOneFrame(now)){
            	double coefficient = mSmoothnessCounter.ComputeCoefficientOfVariationAndReset();
            	OutletClient.getInstance().getStatistics().reportSmoothness(mUserGroupId, mStreamId, mSmoothnessCounter.GetIntervalMilliTs(), coefficient);
            }

            mFrames++;
            if(!mFirstFrameRendered) {
                long firstFrameCost = now-mFirstFrameTs;
                CameraLog.d(this, "[Decoder][fastVideo]YCustomGLVideoView handleVsync notify first frame out, cost = " + firstFrameCost);
                OutletClient.getInstance().getStatistics().reportFirstFrame(mUserGroupId, mStreamId, now, firstFrameCost, mFrames);
                mFirstFrameRendered = true;
            }       
        }
        else if(frame==null && (mRenderFailCnt++)%VIDEO_DATA_LOG==0){
             CameraLog.d(this,"[Decoder]YCustomGLVideoView handleVsync failed, frameChanged:" + frameChanged + ", count " + mRenderFailCnt);
        }
    }
    
    private void loadDataToTexture(TexturePack texturePack,Buffer buffer,int width,int height){
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texturePack.textureId);
        // glTexSubImage2D only replaces texels inside existing storage, so it is used when the
        // plane size matches the last allocation; otherwise glTexImage2D reallocates and the new
        // size is recorded. GL_LUMINANCE with unsigned bytes reads one byte per texel.
        if(texturePack.width==width && texturePack.height==height)
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, buffer);
        else{
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, buffer);
            texturePack.height = height;
            texturePack.width = width;
        }
    }

    /**
     * Builds the texture-coordinate matrix for a frame whose visible area is narrower than its
     * stride. The matrix is S*R*T, so a coordinate is first shifted by -1 in y and then rotated
     * 180 degrees about x, turning (x, y) into (x, 1-y), and then scaled. Example: 640x360 with
     * stride 704 gives sx=639/704≈0.908 and sy=359/360≈0.997, so (1,0) maps to about (0.908,
     * 0.997) and the padding on the right is not sampled.
     */
    private float[] calcSrcTransform(int pixelWidth,int pixelHeight,int strideWidth,int strideHeight) {
        float[] matrix = new float[] {
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f,
        };
         
        //抛弃右侧，让矩形处于v[0.0,0.0]-v[0.0,1.0]-v[1.0,1.0]-v[1.0,0.0]
        Matrix.scaleM(matrix, 0, (pixelWidth-1)*1.0f/strideWidth, (pixelHeight-1)*1.0f/strideHeight, 1.0f);

        Matrix.rotateM(matrix, 0, 180, 1, 0, 0);
        Matrix.translateM(matrix, 0, 0, -1, 0);
        return matrix;
    }

    private void drawCurrentFrame(){
    	// A redraw needs both a window surface and at least one uploaded frame; without them it
    	// returns without touching GL.
    	if(mVideoWindowSurface==null)
    		return;
    	if(!mIsImageLoaded)
    		return;
    	
    	try{
			if (mPlayNotify != null)
				mPlayNotify.DrawNotify();

	        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
	        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
	        
	        // The viewport is the rectangle computed by updateDisplayRegion; the rest of the
	        // surface keeps the black clear colour.
	        GLES20.glViewport(mVideoSizes.mode, mVideoSizes.level, mVideoSizes.profile, mVideoSizes.flags);
	   
	        mVideoScreen.draw(mYChannel.textureId, mUChannel.textureId, mVChannel.textureId, mTransform);
	        mVideoWindowSurface.swapBuffers();
    }
    catch(Throwable e){
    	// Any failure while drawing or swapping is handled as a lost surface: vsync delivery stops
    	// and the window surface is released until the next surfaceCreated.
    	CameraLog.e(this, e.getMessage());
        handleSurfaceDestroyed(mSurfaceScaleInfo.surface);
    }
}
    
    
    private void InitEGL(){
        mEglCore = new EglCore();
        // The offscreen surface is made current first so that the shader program and textures
        // below can be created before any window surface exists.
        mEnvSurface = mEglCore.createOffscreenSurface(320, 240);
        mEglCore.makeCurrent(mEnvSurface);

        mVideoScreen = new VideoScreenRenderer(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_YUV));
        // Default transform before the first frame: the same y flip as calcSrcTransform without a
        // crop, mapping (x, y) to (x, 1-y).
        mSrcTransform = new float[] {
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f,  
        };
        //预先做了翻转，全局统一为不翻
        Matrix.rotateM(mSrcTransform, 0, 180, 1, 0, 0);
        Matrix.translateM(mSrcTransform, 0, 0, -1, 0);
        
        mTransform = new float[16];
        System.arraycopy(mSrcTransform, 0, mTransform, 0, 16);
    
        mYChannel = new TexturePack();	
        mYChannel.textureId = genTexture();
        mUChannel = new TexturePack();
        mUChannel.textureId = genTexture();
        mVChannel = new TexturePack();
        mVChannel.textureId = genTexture();
        
        // The frame buffer and PlayNotify are created here, before mReady is set, so they exist by
        // the time callers can link a stream or set a listener.
        mFrameBuffer = new RenderFrameBuffer(true);
        
        mPlayNotify = new  PlayNotify();
        mPlayNotify.Init();
     }
    
    /**
     * Creates one texture with linear filtering and edge clamping; clamping keeps filtering at a
     * border from blending in texels from the opposite edge.
     */
    private int genTexture(){
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }
    private void  releaseTexture(TexturePack pack){
    	// Deletes at most once: the -1 id left behind makes a second call do nothing, and the
    	// reset size forces reallocation if the pack is reused.
    	if(pack.textureId>=0){
    	    int[] tmpTexture = {pack.textureId};
     	    GLES20.glDeleteTextures(1, tmpTexture, 0);
     	    pack.textureId = -1;
     	    pack.width = -1;
     	    pack.height = -1;
    	}
    }
    
    private void DeInitEGL(){
    	
        // Vsync delivery is stopped first so that no further draw is triggered while resources are
        // freed.
        VsyncRelay.getInstance().UnRegisterVsyncNotifier(this);
        
        if(mFrameBuffer!=null)
        	mFrameBuffer.release();
        
        if(mPlayNotify!=null){
    	    mPlayNotify.Release();
    	    mPlayNotify = null;
        }
        
        if(mSurfaceScaleInfo!=null){
        	mSurfaceScaleInfo.videoView = null;
        	mSurfaceScaleInfo.surface = null;
        	// A fresh SurfaceScaleInfo drops the Surface reference and restores the default scale
        	// settings.
        	mSurfaceScaleInfo = new SurfaceScaleInfo();
        }
        
        if(mYChannel!=null)
        	releaseTexture(mYChannel);
        if(mUChannel!=null)
        	releaseTexture(mUChannel);
        if(mVChannel!=null)
        	releaseTexture(mVChannel);
        
        if(mVideoScreen!=null){
        	mVideoScreen.release(false);
        	mVideoScreen = null;
        }
        
        if(mVideoWindowSurface!=null){
        	mVideoWindowSurface.release();
        	mVideoWindowSurface = null;
        }
        
        // Textures, program and window surface are released while a context is still current; only
        // then is nothing made current, so that the offscreen surface and finally the EglCore can
        // be destroyed.
        if(mEnvSurface!=null){
	        mEglCore.makeNothingCurrent();
	        mEglCore.releaseSurface(mEnvSurface);
	        mEnvSurface = null;
        }
        if(mEglCore!=null){
	        mEglCore.release();
	        mEglCore = null;
        }	  
    }

    
    private void updateDisplayRegion() {
        if (mSurfaceScaleInfo != null) {
        	// Content is rotated when the orientation is Force, or when it is Auto and the image
        	// and surface differ in portrait versus landscape. Example: a 640x360 image on a
        	// 720x1280 surface gives (640<360)=false against (720<1280)=true, so Auto takes the
        	// rotation path.
        	boolean isResetContent = false;
        	if ( (mSurfaceScaleInfo.orientationType == OrientationType.Force) ||
        		 (mSurfaceScaleInfo.orientationType == OrientationType.Auto 
        		 && ((mVideoSizes.weight0<mVideoSizes.weight1) != (mVideoSizes.weight2<mVideoSizes.weight3))) ) {
        		isResetContent= true;
        	}
        	
        	ScaleUtils.ScaledRect rect;
        	if(!isResetContent) {
        		System.arraycopy(mSrcTransform, 0, mTransform, 0, 16);
        		rect = ScaleUtils.calculateScale(mVideoSizes.weight0, mVideoSizes.weight1,
        				mVideoSizes.weight2, mVideoSizes.weight3, mSurfaceScaleInfo.scaleMode);
        	} else {
        		if (mSurfaceScaleInfo.rotateAngle == 0 || mSurfaceScaleInfo.rotateAngle==180) {
        			rect = ScaleUtils.calculateScale(mVideoSizes.weight0, mVideoSizes.weight1,
        					mVideoSizes.weight2, mVideoSizes.weight3, mSurfaceScaleInfo.scaleMode);
        		} else {
        			// For any angle other than 0 or 180, scaling uses the swapped image
        			// dimensions, 360x640 in the example above, because the rotated picture stands
        			// the other way.
        			rect = ScaleUtils.calculateScale(mVideoSizes.weight1, mVideoSizes.weight0,
        					mVideoSizes.weight2, mVideoSizes.weight3, mSurfaceScaleInfo.scaleMode);
        		}
        		
        		// This builds mTransform = mSrcTransform * T(0.5,0.5) * R(angle) * T(-0.5,-0.5),
        		// so coordinates are rotated about the texture centre before the flip and crop are
        		// applied. The first translateM writes into mTransform from mSrcTransform, so
        		// earlier rotations do not accumulate.
        		Matrix.translateM(mTransform, 0, mSrcTransform, 0,0.5f,0.5f,0);
        		Matrix.rotateM(mTransform, 0, mSurfaceScaleInfo.rotateAngle, 0, 0, 1);
        		Matrix.translateM(mTransform, 0, -0.5f, -0.5f, 0);
        	}
            // The scaled rectangle becomes the viewport that drawCurrentFrame passes to
            // glViewport.
            mVideoSizes.mode = rect.offsetX;
            mVideoSizes.level = rect.offsetY;
            mVideoSizes.profile = rect.scaledWidth;
            mVideoSizes.flags = rect.scaledHeight;
        }
    }
     
	
    private void handleSurfaceRedrawNeeded(Surface surface) {
    	drawCurrentFrame();
    }

    private void handleSurfaceCreated(Surface surface) {
    	 // A leftover window surface is released after switching to the offscreen surface, so it
    	 // is not current while it is being destroyed.
    	 if (mVideoWindowSurface!= null) {
    		 mEglCore.makeCurrent(mEnvSurface);
    		 mVideoWindowSurface.release();
    		 mVideoWindowSurface = null;
    	 }

    	try {
	        mSurfaceScaleInfo.surface = surface;
	        mVideoWindowSurface = new WindowSurface(mEglCore, mSurfaceScaleInfo.surface, false);
	        mVideoWindowSurface.makeCurrent();
    	} catch(Throwable e){
    		CameraLog.e(this, "[Render]YCustomGLVideoView handleSurfaceCreated throwable " + e.getMessage());
    	}
        
        // Smoothness tracking restarts so that intervals measured before this surface existed are
        // discarded, and registering for vsync makes ticks start driving handleVsync.
        mSmoothnessCounter.ResetToInitialState();
        VsyncRelay.getInstance().RegisterVsyncNotifier(this);
    }


    private void handleSurfaceChanged(Surface surface, int width, int height) {
    	// Stores the new surface size for scaling, then redraws the last frame at once rather than
    	// waiting for a new one.
    	mVideoSizes.weight2 = width;
    	mVideoSizes.weight3 = height;
    	
        updateDisplayRegion();  
        drawCurrentFrame();
    }

    private void handleSurfaceDestroyed(Surface surface) {
        // Also reached from drawCurrentFrame on failure, so each step checks for state that may
        // already be cleared.
        VsyncRelay.getInstance().UnRegisterVsyncNotifier(this);

        if (mVideoWindowSurface!= null) {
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
        mSurfaceScaleInfo.scaleMode = scaleMode;
        updateDisplayRegion();
        drawCurrentFrame();
    }

    private void handleGetScreenShot(ScreenShotInfo screenInfo) {
    	 try {
    		 // Converts the current picture to RGB565 on the render thread and notifies on
    		 // success, failure and exception alike, so the waiting caller is released without
    		 // waiting out its 500 ms.
    		 screenInfo.isSuccess = false;
    		 RenderFrameBuffer.RGB565ImageWithNoPadding image = new RenderFrameBuffer.RGB565ImageWithNoPadding();
    	     if( mFrameBuffer.GetCurrentPictureDataRGB565(image) ){
    	    	 screenInfo.height = image.mHeight;
    	    	 screenInfo.width  = image.mWidth;
    	    	 screenInfo.pixelBuffer = ByteBuffer.wrap(image.mData);
    	    	 screenInfo.isSuccess  = true;
    	     }
         } catch(Throwable e){
        	 CameraLog.e(this, "[Render]YCustomGLVideoView handleGetScreenShot throwable " + e.getMessage());
         }
         synchronized (mScreenShotLock) {
        	 mScreenShotLock.notifyAll();
         }
    }

    private void handleSetPlayListner(PlayNotify.PlayListner listner){
    	mPlayNotify.setPlayListner(listner);
    }
    
    private void handleLinktoStream(long userGroupId, long streamId){
    	// The ids are kept for the smoothness and first-frame reports; the previous play
    	// notification is ended before the new ids are set.
    	mUserGroupId = userGroupId;
    	mStreamId = streamId;
    	mFrameBuffer.linkToStream(userGroupId, streamId);
    	mPlayNotify.EndPlay(false);
    	mPlayNotify.setVideoIds(userGroupId, streamId);
    }
    private void handleUnlinktoStream(long userGroupId, long streamId){
    	mFrameBuffer.unLinkFromStream(userGroupId, streamId);
    	if(mPlayNotify!=null)
    		mPlayNotify.EndPlay(true);
    }

    
    private void handleSetOrientation(int angle, OrientationType orientationType) {
        // Stores the angle and orientation mode, then rebuilds the transform and viewport and
        // redraws the last frame.
        mSurfaceScaleInfo.rotateAngle = angle;
        mSurfaceScaleInfo.orientationType = orientationType;
        updateDisplayRegion();
        drawCurrentFrame();
    }
}

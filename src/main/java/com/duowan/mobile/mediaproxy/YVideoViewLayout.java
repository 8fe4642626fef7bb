/*
 * Hosts one video rendering view in a FrameLayout and picks its class from the hardware decoder
 * config, GLES 2.0 support, SDK level and a cached result of an EGL window-surface probe. The
 * static probe builds and tears down an EGL context on a short-lived thread while the caller waits
 * up to 500 ms on a shared lock. Each clearAndCreateNew* method removes all children, releases the
 * previous view, applies the codec config, adds the chosen view and hands it the last size seen by
 * onSizeChanged. checkWindowsSurfaceSupport must run before creation for the custom GL views to be
 * picked.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.mobile.glesunder43.EglCore;
import com.duowan.mobile.glesunder43.WindowSurface;
import com.duowan.mobile.media.H264DecRender;
import com.duowan.mobile.mediaproxy.glutils.tools.GLVersionUtils;
import com.duowan.mobile.mediaproxy.glvideo.YGLVideoView;
import com.duowan.mobile.utils.CameraLog;
import com.norletix.video.HwCodecConfig;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLSurface;

/**
 * {@link FrameLayout} to hold a {@link YSpVideoView}
 */
public class YVideoViewLayout extends FrameLayout {
    private static final String TAG = "YVideoViewLayout";

    /**
     * Shared by all instances; stays false until checkWindowsSurfaceSupport stores a probe result,
     * so until then the GL branches below fall back to YGLVideoView.
     */
    private static boolean mIsWindowSurfaceCreationSupported = false;

    public YVideoViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The plain SurfaceView child stays only until a clearAndCreateNew* call runs
        // removeAllViews.
        addView(new SurfaceView(context));
    }

    public YVideoViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        addView(new SurfaceView(context));
    }

    public YVideoViewLayout(Context context) {
        super(context);

        addView(new SurfaceView(context));
    }

    /**
     * Blocks the calling thread for up to about 500 ms while the probe runs.
     */
    public static void checkWindowsSurfaceSupport() {
    	mIsWindowSurfaceCreationSupported = testWindowSurfaceCreation();
    	CameraLog.info(TAG, "[Render]mIsWindowSurfaceCreationSupported: " + mIsWindowSurfaceCreationSupported);
    }
    
    public static boolean isWindowSurfaceCreationSupport() {
    	return mIsWindowSurfaceCreationSupported;
    }

    /**
     * The caller holds this lock while starting the probe thread and only releases it inside wait,
     * so the task's notifyAll cannot run before the caller is waiting.
     */
    static final Object locker = new Object();
    private static class TestWindowSurfaceTask implements Runnable {
    	private AtomicBoolean mResult = null;
    	
    	public TestWindowSurfaceTask(AtomicBoolean waiter) {
    		mResult = waiter;
    	}
    	
		@Override
		public void run() {
			if(mResult != null) {
				try {
	            			mResult.set(false);
	            			EglCore eglCore = new EglCore();
	            			SurfaceTexture surfaceTexture = new SurfaceTexture(1);
	            			Surface surface = new Surface(surfaceTexture);
					EGLSurface egls = null;
	            			try {
		            			new WindowSurface(eglCore, surface, false).makeCurrent();
						egls = eglCore.createOffscreenSurface(320, 240);
						eglCore.makeCurrent(egls);
						eglCore.makeNothingCurrent();
						mResult.set(true);
	            			} catch (Throwable e) {
					mResult.set(false);
					CameraLog.error(TAG, "[Render]TestWindowSurfaceTask test surface throwable " + e.getMessage());
	            			} finally {
					if(egls!=null) {
						eglCore.releaseSurface(egls);
					}
					surface.release();
					surfaceTexture.release();
					eglCore.release();
	            			CameraLog.info(TAG, "[Render]TestWindowSurfaceTask waiter:" + mResult.get());
	            			}
	    		} catch (Throwable e) {
				CameraLog.error(TAG, "[Render]TestWindowSurfaceTask throwable " + e.getMessage());
	    		}
	        	
	        	// Runs on success and on failure, so the waiting caller wakes as soon as the probe
	        	// ends instead of waiting the full 500 ms.
	        	synchronized(locker){
	        		locker.notifyAll();
	        	}
			}
		}
	};
	/**
	 * Returns the flag's value when the wait ends; a probe still running after 500 ms that has not
	 * yet succeeded gives false, as does an exception thrown while starting or waiting.
	 */
	public static boolean testWindowSurfaceCreation(){
		boolean ret = false;
        final AtomicBoolean waiter = new AtomicBoolean(false);
        TestWindowSurfaceTask r = new TestWindowSurfaceTask(waiter);
        final Thread t = new Thread(r);
        synchronized(locker){
        	try{
        		t.start();
        		locker.wait(500);
        		ret = waiter.get();
        	}
        	catch(Exception e){}
        }
        CameraLog.info(TAG, "testWindowSurfaceCreation: ret:"+ret);
        return ret;
	}
	
	/**
	 * Static switch shared by every instance; in this class it is only stored and read back.
	 */
	private static boolean m360Render = false;
	public static void switch360Render(boolean is360RenderOn) {
		m360Render = is360RenderOn;
	}

	public static boolean get360Render() {
		return m360Render;
	}

	/**
	 * Also cast to View when added, so each class assigned here must be a View subclass or the
	 * cast throws ClassCastException.
	 */
	private YSpVideoView mVideoView = null;

	/**
	 * 1 selects YSurfaceVideoView, 0 selects the GL chain or YVideoView when GLES 2.0 is missing;
	 * any other value logs an error and returns null after the old children are already removed
	 * and the old view released.
	 */
	public YSpVideoView clearAndCreateNewView(int iPreferedView) {
		removeAllViews();
		if(mVideoView!=null) {
			mVideoView.release();
		}
		HwCodecConfig.applyConfig();
        if (iPreferedView == 1) {
        	mVideoView = new YSurfaceVideoView(getContext());
            CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YSurfaceVideoView selected");
        } else if (iPreferedView == 0 && GLVersionUtils.isGLES20Supported()){
			// Example: API 17 with a passed probe gives YCustomGLVideoViewLowEGL, API 19 with a
			// passed probe gives YCustomGLVideoView, and any level with a failed or never-run
			// probe gives YGLVideoView.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && mIsWindowSurfaceCreationSupported){
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					mVideoView = new YCustomGLVideoView(getContext());
		        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YCustomGLVideoViewHighEGL selected");
				} else {
					mVideoView = new YCustomGLVideoViewLowEGL(getContext());
		        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YCustomGLVideoView selected");
				}
				
			}
			else{
				mVideoView = new YGLVideoView(getContext());
	        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YGLVideoView selected");
			}
		} else if (iPreferedView == 0){
        	mVideoView = new YVideoView(getContext());
        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YVideoView selected");
        } else {
        	CameraLog.error(this, "[Render]YVideoViewLayout clearAndCreateNewView: no view selected");
        	return null;
        }
		
		
		// The view is added before it receives the size; if this layout has not been sized yet, it
		// receives the 64x64 defaults.
		addView((View)mVideoView);

		((View) mVideoView).setKeepScreenOn(true);

		mVideoView.onParentSizeChanged(width,height);

		return mVideoView;
	}

	/**
	 * Uses YSurfaceVideoView only when hardware H.264 decoding is enabled and H264DecRender
	 * reports it is available; otherwise it runs the same GL-or-software chain. Every branch
	 * assigns a view, so this variant never returns null.
	 */
	public YSpVideoView clearAndCreateNewView() {
		removeAllViews();

		if(mVideoView!=null) {
			mVideoView.release();
		}
		HwCodecConfig.applyConfig();
        if (HwCodecConfig.isH264HardwareDecoderEnabled() && H264DecRender.IsAvailable()) {
        	mVideoView = new YSurfaceVideoView(getContext());
            CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YSurfaceVideoView selected");
        } else if (GLVersionUtils.isGLES20Supported()){
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && mIsWindowSurfaceCreationSupported){
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					mVideoView = new YCustomGLVideoView(getContext());
		        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YCustomGLVideoViewHighEGL selected");
				} else {
					mVideoView = new YCustomGLVideoViewLowEGL(getContext());
		        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YCustomGLVideoViewLowEGL selected");
				}
				
			}
			else{
				mVideoView = new YGLVideoView(getContext());
	        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YGLVideoView selected");
			}
		} else {
			mVideoView = new YVideoView(getContext());
        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YVideoView selected");
		}
		
		
		addView((View)mVideoView);

		((View) mVideoView).setKeepScreenOn(true);

		mVideoView.onParentSizeChanged(width,height);
		
		return mVideoView;
	}
	
	/**
	 * Returns the cached view, or else scans the children in order, caches the first YSpVideoView
	 * found and returns it; returns null when no child matches.
	 */
	public YSpVideoView getExistingView() {
		
		if(mVideoView==null) {
			
			int iNum = getChildCount();
			for(int i=0; i<iNum; ++i) {
				if(getChildAt(i) instanceof YSpVideoView) {
					mVideoView = (YSpVideoView)getChildAt(i);
					
					CameraLog.info(this, "[Render]YVideoViewLayout getExistingView mVideoView exist");
					
					return mVideoView;
				}
			}
			
			CameraLog.info(this, "[Render]YVideoViewLayout getExistingView mVideoView not exist!");
			return null;
		}
		else {
			CameraLog.info(this, "[Render]YVideoViewLayout getExistingView mVideoView exist");
			return mVideoView;
		}
		
	}

	/**
	 * Delegates to the no-argument clearAndCreateNewView, so it picks the same views.
	 */
	public YSpVideoView clearAndCreateNewViewPreferSurfaceView() {
		return clearAndCreateNewView();
	}

	/**
	 * Same selection as clearAndCreateNewView(), except that the hardware-decoder branch builds a
	 * YTextureVideoView instead of a YSurfaceVideoView.
	 */
	public YSpVideoView clearAndCreateNewViewPreferTextureView() {
		removeAllViews();

		if(mVideoView!=null) {
			mVideoView.release();
		}
		HwCodecConfig.applyConfig();
        if (HwCodecConfig.isH264HardwareDecoderEnabled() && H264DecRender.IsAvailable()) {
        	mVideoView = new YTextureVideoView(getContext());
            CameraLog.info(this, "[Render]YSpVideoView: YTextureVideoView selected");
        } else if (GLVersionUtils.isGLES20Supported()){
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && mIsWindowSurfaceCreationSupported){
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					mVideoView = new YCustomGLVideoView(getContext());
		        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YCustomGLVideoViewHighEGL selected");
				} else {
					mVideoView = new YCustomGLVideoViewLowEGL(getContext());
		        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YCustomGLVideoView selected");
				}
				
			}
			else{
				mVideoView = new YGLVideoView(getContext());
	        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YGLVideoView selected");
			}
		} else {
			mVideoView = new YVideoView(getContext());
        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YVideoView selected");
		}
		
		addView((View)mVideoView);

		((View) mVideoView).setKeepScreenOn(true);

		mVideoView.onParentSizeChanged(width,height);
		
		return mVideoView;
	}

	public YSpVideoView clearAndCreateNewViewPreferSurfaceView(int iPreferedView) {
		return clearAndCreateNewView(iPreferedView);
	}

	/**
	 * Same mapping as clearAndCreateNewView(int), except that 1 builds a YTextureVideoView; values
	 * other than 0 and 1 return null.
	 */
	public YSpVideoView clearAndCreateNewViewPreferTextureView(int iPreferedView) {
		removeAllViews();

		if(mVideoView!=null) {
			mVideoView.release();
		}
		HwCodecConfig.applyConfig();
        if (iPreferedView == 1) {
        	mVideoView = new YTextureVideoView(getContext());
            CameraLog.info(this, "[Render]YSpVideoView: YTextureVideoView selected");
        } else if (iPreferedView == 0 && GLVersionUtils.isGLES20Supported()){
        	
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && mIsWindowSurfaceCreationSupported){
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					mVideoView = new YCustomGLVideoView(getContext());
		        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YCustomGLVideoViewHighEGL selected");
				} else {
					mVideoView = new YCustomGLVideoViewLowEGL(getContext());
		        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YCustomGLVideoView selected");
				}
				
			}
			else{
				mVideoView = new YGLVideoView(getContext());
	        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YGLVideoView selected");
			}
		} else if (iPreferedView == 0){
        	mVideoView = new YVideoView(getContext());
        	CameraLog.info(this, "[Render]YVideoViewLayout clearAndCreateNewView: YVideoView selected");
        } else {
        	CameraLog.error(this, "[Render]YVideoViewLayout clearAndCreateNewView: no view selected");
        	return null;
        }
		
		addView((View)mVideoView);

		((View) mVideoView).setKeepScreenOn(true);

		mVideoView.onParentSizeChanged(width,height);
		
		return mVideoView;
	}
	
	/**
	 * Last known layout size, 64x64 until the first onSizeChanged; each newly created view
	 * receives it.
	 */
	private int width = 64;
	private int height = 64;
	/**
	 * Records the new size and forwards it to the current view; views created later get the
	 * recorded size from the creation methods.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		width = w;
		height = h;

		if(mVideoView!=null) {
			mVideoView.onParentSizeChanged(width, height);
		}
	}
}

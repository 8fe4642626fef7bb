/*
 * A GLSurfaceView that plays one linked video stream through a GLVideoRender and reports playback
 * events. Each init creates a fresh PlayNotify. The first init builds a GLVideoRender and installs
 * it as the surface's renderer, and later inits reuse that attached renderer with the new
 * notifier. linkToStream and unLinkFromStream forward to the renderer and the notifier, and record
 * event times with the statistics manager for that stream id. release drops the renderer
 * reference, the notifier and the last linked stream's statistics, and a later init() can bring
 * the same view back.
 */
package com.duowan.mobile.mediaproxy.glvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import com.duowan.mobile.Constant;
import com.duowan.mobile.mediaproxy.PlayNotify;
import com.duowan.mobile.mediaproxy.RenderFrameBuffer;
import com.duowan.mobile.mediaproxy.YSpVideoView;
import com.duowan.mobile.mediaproxy.glvideo.render.soft.GLVideoRender;
import com.duowan.mobile.statistics.ViewLiveStatManager;
import com.duowan.mobile.utils.CameraLog;

public class YGLVideoView extends GLSurfaceView implements YSpVideoView  {
    private static final String TAG = "YGLVideoView";
    private GLVideoRender mVideoRender = null;
    /**
     * The renderer passed to setRenderer. It is kept across release because GLSurfaceView accepts
     * setRenderer only once per view, so later init calls re-initialise this object instead of
     * creating a new one.
     */
    private GLVideoRender mAttachedRender = null;
    /**
     * Set by linkToStream; release uses it to drop that stream's statistics manager.
     */
    private long mStreamId;

    PlayNotify playNotify = null;
    boolean mIsReleased = false;
    /**
     * The body is empty and does not call GLSurfaceView's onPause, so the GL rendering thread is
     * not paused from here.
     */
    @Override
    public void onPause () {
    }

    public void stopRender() {
    }

    public YGLVideoView(Context context) {
        super(context);
        init(true);
    }

    public YGLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(true);
    }


    /**
     * The other constructors and init() pass true for isVrStream.
     */
    public YGLVideoView(Context context, boolean isVrStream) {
        super(context);
        init(isVrStream);
    }


    @Override
    public void setVrStream(boolean isVrStream) {
        return;
    }

    @Override
    public void setOrientation(OrientationType type, int rotateAngle, boolean isAnimation) {
        if (mVideoRender != null) {
            mVideoRender.setOrientation(type, rotateAngle, isAnimation);
        }
    }


    @Override
    public void onParentSizeChanged(int w, int h) {
    }

    @Override
    public void linkToStream(long user, long stream) {
        // Saved before the statistics call below, and kept for release.
        mStreamId = stream;
        if (mVideoRender != null) {
            mVideoRender.linkToStream(user, stream);
        }
        // Ends the notifier's previous playback before tagging it with the new user and stream
        // ids.
        if (playNotify != null) {
            playNotify.EndPlay(false);
            playNotify.setVideoIds(user, stream);
        }

        ViewLiveStatManager.getOrCreateManager(mStreamId).notifyEventTime(0, 4);
    }

    @Override
    public void unLinkFromStream(long user, long stream) {
        if (mVideoRender != null) {
            mVideoRender.unLinkFromStream(user, stream);
        }

        if( playNotify != null) {
            playNotify.EndPlay(true);
        }

        // Uses the stream argument rather than mStreamId, so it records against the stream being
        // unlinked.
        ViewLiveStatManager.getOrCreateManager(stream).notifyEventTime(4, 4);
    }

    @Override
    public boolean isReleased() {
        return mIsReleased;
    }

	@Override
    public void release() {
    	// Set before teardown so isReleased reports true from here on, even though the attached
    	// renderer still exists for a later init.
    	mIsReleased = true;

        if( mVideoRender != null) {
            mVideoRender.release();
            mVideoRender = null;
        }

        if( playNotify != null ) {
            playNotify.Release();
            playNotify = null;
        }

        ViewLiveStatManager.release2(mStreamId);

        CameraLog.info(this, "[Render]YGLVideoView release");
    }

    @Override
    public void init() {
        init(true);
    }

    @Override
    public ViewType getViewType() {
         return ViewType.GLView;
    }

    @Override
    public boolean setScaleMode(Constant.ScaleMode scaleMode) {
        if (mVideoRender == null) {
		    Log.e(TAG, "not init yet, cannot set scale mode now.");
		    return false;
	    }
	    return mVideoRender.setScaleMode(scaleMode);
    }

    @Override
    public Constant.ScaleMode getScaleMode() {
        // There is no null check, so this throws NullPointerException before init or after
        // release; getVideoScreenshot below behaves the same way.
        return mVideoRender.getScaleMode();
    }

    @Override
    public Bitmap getVideoScreenshot() {
        return mVideoRender.getBitmap();
    }

    @Override
    public void setPlayListner(PlayNotify.PlayListner listener) {
        if (playNotify != null) {
            playNotify.setPlayListner(listener);
        }
    }

    private void init(boolean isVrStream) {
        CameraLog.info(this, "[Render]YGLVideoView init");

        playNotify = new PlayNotify();
        playNotify.Init();

        // setEGLContextClientVersion and setRenderer must run before the GL thread starts and only
        // once per view, so they run only on the first init.
        if( mAttachedRender == null ) {
            setEGLContextClientVersion(2);
            mVideoRender = new GLVideoRender(playNotify, isVrStream);
            mAttachedRender = mVideoRender;
            setRenderer(mVideoRender);
        }
        else {
            mVideoRender = mAttachedRender;
            mVideoRender.init(playNotify, isVrStream);
        }
		// Cleared last so that a re-init after release marks the view live again.
		mIsReleased = false;
    }

    @Override
    public RenderFrameBuffer getRenderFrameBuffer() {
        if (mVideoRender != null) {
            return mVideoRender.getRenderFrameBuffer();
        }
        return null;
    }
}

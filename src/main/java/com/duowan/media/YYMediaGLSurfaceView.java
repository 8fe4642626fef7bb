package com.duowan.media;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * A GL view that the native media output draws one video stream into. Its native view context
 * is made with the view and added to YYMediaOutput; linkToStream chooses the stream shown.
 */
public class YYMediaGLSurfaceView extends GLSurfaceView {
    private final long mViewContext;

    public YYMediaGLSurfaceView(Context context) {
        this(context, null);
    }

    public YYMediaGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        mViewContext = createViewContext();
        YYMediaRenderer renderer = new YYMediaRenderer();
        renderer.setGlSurfaceView(this);
        setRenderer(renderer);
        YYMediaOutput.addVideoView(mViewContext);
    }

    public long getViewContext() {
        return mViewContext;
    }

    /** Hands the view's current surface to the native side after a size change. */
    public void changeSurfaceByHolder() {
        if (mViewContext != 0) {
            surfaceChanged(mViewContext, getHolder().getSurface());
        }
    }

    public void linkToStream(long userGroupId, long streamId) {
        if (mViewContext != 0) {
            linkStream(mViewContext, userGroupId, streamId);
        }
    }

    public void unlinkFromStream() {
        if (mViewContext != 0) {
            unlinkStream(mViewContext);
        }
    }

    /** Draws the newest frame of the view's stream; called on the GL thread. */
    public static native void render(long viewContext);

    private static native long createViewContext();

    private static native void surfaceChanged(long viewContext, Object surface);

    private static native void linkStream(long viewContext, long userGroupId, long streamId);

    private static native void unlinkStream(long viewContext);
}

/*
 * Contract for a video render view that links to and unlinks from a stream identified by a gid and
 * sid pair. It follows activity resume and pause, and it handles orientation, scale mode, VR
 * streams, play notifications and screenshots. It reports its ViewType and ends with release,
 * which isReleased lets callers query.
 */
package com.duowan.mobile.mediaproxy;

import android.graphics.Bitmap;

import com.duowan.mobile.Constant;

public interface YSpVideoView {

    public enum OrientationType {
        Normal,
        Auto,
        Force
    }

    public enum ViewType {
        GLView,
        SFView,
        TXView,

        SFHardView,
        TXHardView,
        CustomGLView
    }

    public void release();
    public void unLinkFromStream(long gid, long sid);
    public void linkToStream(long gid, long sid);
    public void onResume();
    public void onPause();
    public void setVrStream(boolean vrstream);
    public void setOrientation(OrientationType mode, int orientation, boolean redraw);
    public RenderFrameBuffer getRenderFrameBuffer();
    public void setPlayListner(PlayNotify.PlayListner listener);
    public void stopRender();
    public Constant.ScaleMode getScaleMode();
    /**
     * The boolean result tells the caller whether the requested scale mode was taken.
     */
    public boolean setScaleMode(Constant.ScaleMode scaleMode);
    public boolean isReleased();
    public Bitmap getVideoScreenshot();
    public ViewType getViewType();
    public void onParentSizeChanged(int width, int height);
    public void setVisibility(int visibility);
    public void init();
}

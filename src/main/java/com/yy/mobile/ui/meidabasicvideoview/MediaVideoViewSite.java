/*
 * Mutable holder for where and how a video view is placed: a style flag, the video's pixel width
 * and height, x and y view offsets, and a mode value. Every field is read and written through
 * plain getters and setters with no validation or derived values.
 */
package com.yy.mobile.ui.meidabasicvideoview;

public class MediaVideoViewSite {
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_ALTERNATE = 1;

    public int style;
    public int videoWidth;
    public int videoHeight;

    /**
     * The view offsets are private and reachable only through setViewX/getViewX and
     * setViewY/getViewY, unlike the other fields, which are also public.
     */
    private int mViewX;
    private int mViewY;
    public int mode;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setViewX(int viewX) {
        this.mViewX = viewX;
    }

    public void setViewY(int viewY) {
        this.mViewY = viewY;
    }

    public int getViewX() {
        return mViewX;
    }

    public int getViewY() {
        return mViewY;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        // The labels carry an m prefix the fields lack, and the mode value is left out of the
        // string.
        return "MediaVideoViewSite{" +
                "mStyle=" + style +
                ", mViewX=" + mViewX +
                ", mViewY=" + mViewY +
                ", mVideoWidth=" + videoWidth +
                ", mVideoHeight=" + videoHeight +
                '}';
    }
}

/*
 * Acts as a camera preview SurfaceView that only records the preview settings pushed to it
 * (picture size, surface size, encode size, scale mode, orientation) and hands screenshot requests
 * to the CameraClient given at construction.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.duowan.mobile.Constant;
import com.duowan.mobile.utils.ScaleUtils;

public class YVideoPreview extends SurfaceView implements VideoPreview {
    Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;

    ScaleUtils.ScaledRect mEncodeSize;
    int mPicWidth = 0;
    int mPicHeight = 0;
    int mSurfaceWidth = 0;
    int mSurfaceHeight = 0;
    YSpVideoView.OrientationType mOrientationType = YSpVideoView.OrientationType.Normal;
    /**
     * Until setOrientation is called, the angle defaults to 90 rather than 0.
     */
    int mRotateAngle = 90;

    CameraClient mCameraClient;

    public YVideoPreview(Context context, CameraClient cameraClient) {
        super(context);
        mCameraClient = cameraClient;
    }

    @Override
    public void setPicSize(int picWidth, int picHeight, int rotateAngle, int bytesPerPixel) {
        mPicWidth = picWidth;
        mPicHeight = picHeight;
    }

    @Override
    public ScaleUtils.ScaledRect getVideoEncodeSize() {
        return mEncodeSize;
    }

    @Override
    public void setVideoEncodeSize(ScaleUtils.ScaledRect size) {
        mEncodeSize = size;
    }

    @Override
    public void setSurfaceSize(int surfaceWidth, int surfaceHeight) {
        mSurfaceWidth = surfaceWidth;
        mSurfaceHeight = surfaceHeight;
    }

    @Override
    public void setScaleMode(Constant.ScaleMode mode) {
        mScaleMode = mode;
    }

    @Override
    public Constant.ScaleMode getScaleMode() {
        return mScaleMode;
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // onSizeChanged and setSurfaceSize both write the surface size, so whichever runs last
        // wins.
        mSurfaceWidth = w;
        mSurfaceHeight = h;

        adjustScale();
    }

    @Override
    public void setOrientation(YSpVideoView.OrientationType orientationType, int rotateAngle, boolean isRotateByAngle) {
        mOrientationType = orientationType;
        mRotateAngle = rotateAngle;

        // adjustScale is reached here only when the rotation is given by angle.
        if (isRotateByAngle)
            adjustScale();
    }

    @Override
    public void adjustScale() {
    }

    @Override
    public Bitmap getPreviewScreenshot() {
        // mCameraClient comes from the constructor; if it is null, this throws a
        // NullPointerException.
        return mCameraClient.getPreviewScreenshot();
    }
}

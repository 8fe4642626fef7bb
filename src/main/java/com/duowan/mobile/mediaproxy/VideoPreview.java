package com.duowan.mobile.mediaproxy;

import android.graphics.Bitmap;

import com.duowan.mobile.Constant;
import com.duowan.mobile.utils.ScaleUtils;

/**
 * The camera's preview widget (a TextureView or SurfaceView): the sizes of the picture and the
 * encoded video, the scale mode and orientation, and a screenshot.
 */
public interface VideoPreview {
    void setPicSize(int picWidth, int picHeight, int srcWidth, int srcHeight);

    ScaleUtils.ScaledRect getVideoEncodeSize();

    void setVideoEncodeSize(ScaleUtils.ScaledRect rect);

    void setSurfaceSize(int surfaceWidth, int surfaceHeight);

    void setScaleMode(Constant.ScaleMode scaleMode);

    Constant.ScaleMode getScaleMode();

    void setOrientation(YSpVideoView.OrientationType type, int rotate, boolean update);

    void adjustScale();

    Bitmap getPreviewScreenshot();
}

package com.yy.mobile.ui.mobilelive.clipimage;

import android.graphics.Bitmap;

/** Drives a ClipImageView: the image file to show, the clip parameters, the clipped result. */
public interface IClipImagePresenter {
    void setClipImageView(ClipImageView clipImageView);

    void initClipParaInfo(ClipParaInfo clipParaInfo);

    void setClipImageViewBitmapPath(String sourceImagePath);

    Bitmap getClipBitmap();
}

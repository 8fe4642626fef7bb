/*
 * Displays video on a TextureView and fits the picture to the view by setting scale and rotation
 * on the view itself. Callers store picture, source and surface sizes, scale mode and orientation
 * in fields. adjustScale reads them later on the view's thread, so they should be set before it
 * runs. onSizeChanged and setOrientation with update set trigger it, while setPicSize and
 * setScaleMode do not.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.TextureView;

import com.duowan.mobile.Constant;
import com.duowan.mobile.utils.ScaleUtils;

import java.util.Locale;

public class TexVideoPreview extends TextureView implements VideoPreview {

    private static final String TAG = "TexVideoPreview";

    public TexVideoPreview(Context context) {
        super(context);
    }

    Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;
    int mPicWidth = 0, mPicHeight = 0;
    int mSrcPicWidth = 0, mSrcPicHeight = 0;
    int mSurfaceWidth = 0, mSurfaceHeight = 0;
    YSpVideoView.OrientationType mOrientationType = YSpVideoView.OrientationType.Normal;
    /**
     * Rotation in degrees applied when the picture is shown rotated; 90 unless setOrientation
     * changes it.
     */
    int mRotateAngle = 90;

    @Override
    public void setPicSize(int picWidth, int picHeight, int srcWidth, int srcHeight) {
        mPicWidth = picWidth;
        mPicHeight = picHeight;
        mSrcPicWidth = srcWidth;
        mSrcPicHeight = srcHeight;
    }

    ScaleUtils.ScaledRect mEncodeSize;
    @Override
    public ScaleUtils.ScaledRect getVideoEncodeSize() {
        return mEncodeSize;
    }


    @Override
    public void setVideoEncodeSize(ScaleUtils.ScaledRect rect) {
        mEncodeSize = rect;
    }

    @Override
    public void setSurfaceSize(int surfaceWidth, int surfaceHeight) {
        mSurfaceWidth = surfaceWidth;
        mSurfaceHeight = surfaceHeight;
    }

    @Override
    public void setScaleMode(Constant.ScaleMode scaleMode) {
        mScaleMode = scaleMode;
    }

    @Override
    public Constant.ScaleMode getScaleMode() {
        return mScaleMode;
    }

    @Override
    protected void onSizeChanged(int width,int height,int oldWidth,int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Tracks the real view size so the posted scale computation uses the current dimensions.
        mSurfaceWidth = width;
        mSurfaceHeight = height;

        adjustScale();
    }

    @Override
    public void setOrientation(YSpVideoView.OrientationType type, int rotate, boolean update) {
        mOrientationType = type;
        mRotateAngle = rotate;
        if (update) {
            adjustScale();
        }
    }

    @Override
    public void adjustScale() {
        Log.i(TAG, String.format(Locale.getDefault(),
                "picture size(%d, %d), src picture size(%d, %d), surface size(%d, %d)",
                mPicWidth, mPicHeight, mSrcPicWidth, mSrcPicHeight, mSurfaceWidth, mSurfaceHeight));
        
        // Posted so the computation runs on the view's thread and reads the fields as they are
        // then, not as they were at call time.
        post(new Runnable()
        {

			@Override
			public void run() {
		        float xFactor = 1.0f;
		        float yFactor = 1.0f;
		        // If any size is still zero or negative, scale and rotation are left as they were.
		        if (mPicHeight > 0 && mPicWidth > 0 && mSurfaceWidth > 0 && mSurfaceHeight > 0)
		        {
		            double xRatio = 1.0 * mPicWidth / mPicHeight;

		            // adjust scale factor after rotation
		            float forceXFactor = 1.0f;
		            float forceYFactor = 1.0f;
		            double yRatio;
		            // Rotates when forced, or in Auto when one of picture and surface is portrait
		            // and the other landscape; the rotated view's axes swap, so yRatio becomes
		            // height over width and forceXFactor and forceYFactor stretch the view to
		            // cover the swapped surface.
		            if (mOrientationType == YSpVideoView.OrientationType.Force
		                    || (mOrientationType == YSpVideoView.OrientationType.Auto
		                            && ((mPicWidth < mPicHeight) != (mSurfaceWidth < mSurfaceHeight))))
		            {
		                yRatio = 1.0 * mSurfaceHeight / mSurfaceWidth;
		                forceXFactor = 1.0f * mSurfaceHeight / mSurfaceWidth;
		                forceYFactor = 1.0f * mSurfaceWidth / mSurfaceHeight;

		                setRotation(mRotateAngle);
		            } else {
		                yRatio = 1.0 * mSurfaceWidth / mSurfaceHeight;
		                setRotation(0);
		            }

		            // AspectFit shrinks one axis so the whole picture shows, while ClipToBounds
		            // enlarges one so the surface is filled and the excess is cropped; unrotated,
		            // a 1280x720 picture on a 1080x1920 surface gives xRatio 1.778 and yRatio
		            // 0.5625, so AspectFit sets yFactor 0.316 and the picture occupies 1080x607.
		            if (mScaleMode == Constant.ScaleMode.AspectFit)
		            {
		                if (xRatio > yRatio) {
		                    yFactor = (float) (yRatio / xRatio);
		                } else {
		                    xFactor = (float) (xRatio / yRatio);
		                }
		            }
		            else if (mScaleMode == Constant.ScaleMode.ClipToBounds)
		            {
		                if (xRatio > yRatio) {
		                    xFactor = (float) (xRatio / yRatio);
		                } else {
		                    yFactor = (float) (yRatio / xRatio);
		                }
		            }
		            // Multiplying by source over picture size adjusts for a picture whose size
		            // differs from the source; in Auto the same 1280x720 picture on 1080x1920
		            // rotates, the ratios are equal, both factors stay 1, and the scale is (1.778,
		            // 0.5625) when source equals picture.
		            float mX = forceXFactor * xFactor * mSrcPicWidth / mPicWidth;
		            float mY = forceYFactor * yFactor * mSrcPicHeight / mPicHeight;
		            Log.i(TAG, String.format(Locale.getDefault(), "scale(%f, %f)", mX, mY));
		            setScaleX(mX);
		            setScaleY(mY);
		        }
				
			}
        	
        });
    }

    @Override
    public Bitmap getPreviewScreenshot() {
        // Captures the view content at the picture's size rather than the view's size.
        return getBitmap(mPicWidth, mPicHeight);
    }
}

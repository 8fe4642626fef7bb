/*
 * Renders a View into a cached Bitmap and writes it on a background thread to a temporary local
 * file or to the album. getBitmap builds and caches the bitmap, the generate and save methods
 * reuse that cache from the worker thread, and clear drops it so the next call renders again. The
 * local path is set only after the background save completes.
 */
package com.duowan.makefriends.common.util;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.mobile.util.log.LogFacade;

public class ShareImageViewUtils {
    /**
     * The view's class simple name, used as the prefix of every generated file name.
     */
    private String viewTag = "";
    /**
     * When either is 0 the view is captured at its own size instead.
     */
    private int mWidth, mHeight;

    @Nullable
    private View mView;
    @Nullable
    private Bitmap mBitmap;
    private String mImagePath = "";

    public ShareImageViewUtils(@NonNull View view) {
        mView = view;
        if (mView != null) {
            viewTag = view.getClass().getSimpleName();
        }
    }

    public void setWidthAndHeight(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * Renders only when the view has a width above 0 and there is no cached bitmap or
     * forceGenerate is set. Otherwise it logs and returns the cache, which is null if nothing has
     * been rendered yet.
     */
    @Nullable
    public Bitmap getBitmap(boolean forceGenerate) {
        if (mView != null) {
            if (mView.getWidth() > 0 && (mBitmap == null || forceGenerate)) {
                if (mWidth == 0 || mHeight == 0) {
                    mBitmap = YYImageUtils.getViewBitmap(mView);
                } else {
                    mBitmap = YYImageUtils.getViewBitmap(mView, mWidth, mHeight);
                }
            } else {
                LogFacade.info(this, "[getBitmap] tag: %s, with: %d", viewTag, mView.getWidth());
            }
        } else {
            LogFacade.error(this, "[getBitmap] null view");
        }

        return mBitmap;
    }

    // 生成图片到本地
    public void generateImage() {
        // Checked on the calling thread so no background job starts without a bitmap; the worker's
        // getBitmap(false) then returns the cached one.
        final Bitmap bmp = getBitmap(false);
        if (bmp != null) {
            TaskScheduler.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    mImagePath = YYImageUtils.saveImgToLocal(getBitmap(false), getTempFileName(), null);
                }
            });
        }
    }

    /**
     * finishCb is posted to the UI thread after the file is written, so getImagePath already
     * returns the new path when it runs.
     */
    public void generateImage(final Runnable finishCb) {
        final Bitmap bmp = getBitmap(false);
        if (bmp != null) {
            TaskScheduler.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    mImagePath = YYImageUtils.saveImgToLocal(getBitmap(false), getTempFileName(), null);
                    if (finishCb != null) {
                        TaskScheduler.runOnUIThread(finishCb);
                    }
                }
            });
        }
    }

    public void saveToAlbum() {
        final Bitmap bmp = getBitmap(false);
        if (bmp != null) {
            TaskScheduler.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    YYImageUtils.saveImgToAlbum(getBitmap(false), getFileName(), null, true);
                }
            });
        } else {
            LogFacade.error(this, "[saveToAlbum] null bitmap");
        }
    }

    /**
     * Simple class name plus current millis, e.g. "LinearLayout_1000".
     */
    public String getTempFileName() {
        return String.format("%s_%d", viewTag, System.currentTimeMillis());
    }

    public String getFileName() {
        return String.format("%s_%d", viewTag, System.currentTimeMillis());
    }

    /**
     * Stays "" until a generateImage background job has finished.
     */
    public String getImagePath() {
        return mImagePath;
    }

    /**
     * Drops only the cached bitmap; the stored image path is kept.
     */
    public void clear() {
        mBitmap = null;
    }
}

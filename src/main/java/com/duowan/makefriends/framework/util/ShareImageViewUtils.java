/*
 * Captures a view into a bitmap and saves it. getBitmap renders the view only once its width is
 * positive and caches the result, so all the save methods write the same cached bitmap unless a
 * caller forces a refresh. The asynchronous saves hand their work to TaskScheduler.a and store the
 * path in savedPath only when that work runs, so getSavedPath returns an empty string until then.
 */
package com.duowan.makefriends.framework.util;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.view.View;

import com.duowan.makefriends.framework.slog.SLog;
import com.silencedut.taskscheduler.TaskScheduler;

/**
 * WARNINGS: 操作跟View相关任务，请确保在UI线程中
 */
public class ShareImageViewUtils {
    private static final String TAG = "ShareImageViewUtils";
    private String tag = "";
    private String savedPath = "";
    private int width, height; // 指定需保存的图片宽高
    @Nullable
    private Bitmap bitmap;

    @Nullable
    private View view;

    public ShareImageViewUtils (@NonNull View view) {
        this.view = view;
        if (this.view != null) {
            // The view's simple class name prefixes every generated file name, giving names such
            // as TextView_ followed by the current milliseconds.
            tag = view.getClass().getSimpleName();
        }
    }

    /**
     * @param force true: 强制更新bitmap
     */
    @Nullable
    public Bitmap getBitmap(boolean force) {
        if (view != null) {
            // A zero-width view is not rendered, so a call made before layout leaves bitmap
            // unchanged (null on the first call); an existing bitmap is reused unless force is
            // true.
            if (view.getWidth() > 0 && (bitmap == null || force)) {
                // The zoomed capture is used only when both width and height are non-zero.
                if (width != 0 && height != 0) {
                    bitmap = YYImageUtils.getZoomedViewBitmap(view, width, height);
                } else {
                    bitmap = YYImageUtils.getViewBitmap(view);
                }
            } else {
                SLog.info(TAG, "[getBitmap] tag: %s, with: %d", tag, view.getWidth());
            }
        } else {
            SLog.error(TAG, "[getBitmap] null view");
        }
        return bitmap;
    }

    /**
     * 调用前请保证UI已绘制完成
     */
    public void saveImageAsync() {
        if (getBitmap(false) != null) {
            TaskScheduler.a(new Runnable() {
                @Override
                public void run() {
                    savedPath = YYImageUtils.saveBitmap(getBitmap(false), generateTempName(), null);
                }
            });
        }
    }

    /**
     * @param callback 保存完成后的回调，请勿放耗时任务
     */
    public void saveImageWithCallback(final Runnable callback) {
        if (getBitmap(false) != null) {
            TaskScheduler.a(new Runnable() {
                @Override
                public void run() {
                    savedPath = YYImageUtils.saveBitmap(getBitmap(false), generateTempName(), null);
                    // The callback is passed to TaskScheduler.b after savedPath has been assigned,
                    // so it can read getSavedPath; a null callback is skipped.
                    if (callback != null) {
                        TaskScheduler.b(callback);
                    }
                }
            });
        }
    }

    /**
     * 调用前请保证UI已绘制完成, 请勿在主线程调用
     */
    @WorkerThread
    public String saveImageSync() {
        return getBitmap(false) != null ? YYImageUtils.saveBitmapToAlbum(getBitmap(false), generateImageName(), null, true) : "";
    }

    public String generateTempName() {
        return String.format("%s_%d", tag, System.currentTimeMillis());
    }

    public String generateImageName(){
        return String.format("%s_%d", tag,System.currentTimeMillis());
    }

    public String getSavedPath() {
        return savedPath;
    }
}

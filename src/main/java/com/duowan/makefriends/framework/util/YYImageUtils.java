package com.duowan.makefriends.framework.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.slog.SLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Bitmaps of views, scaling, and saving bitmaps as JPEG files (in the app's cache or the photo album).
 */
public final class YYImageUtils {

    private static final String TAG = "YYImageUtils";

    private YYImageUtils() {
    }

    /** The view as drawn now, or null when it has no size. */
    public static Bitmap getViewBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap getZoomedViewBitmap(View view, int width, int height) {
        return zoomBitmap(getViewBitmap(view), width, height);
    }

    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Whether the file decodes as an image. */
    public static boolean isImageFile(String path) {
        Rect bounds = getBitmapBounds(path);
        return bounds.width() > 0 && bounds.height() > 0;
    }

    /** The image's size, read without decoding it (empty when it is no image). */
    public static Rect getBitmapBounds(String path) {
        if (TextUtils.isEmpty(path)) {
            return new Rect();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Rect(0, 0, Math.max(0, options.outWidth), Math.max(0, options.outHeight));
    }

    /** Saves the bitmap as name.jpg in dir (the app's cache when null); the file's path, or "" on failure. */
    public static String saveBitmap(Bitmap bitmap, String name, String dir) {
        Context context = AppContext.INSTANCE.getContext();
        File folder = dir != null ? new File(dir) : context.getCacheDir();
        return write(bitmap, new File(folder, name + ".jpg"));
    }

    /** Saves the bitmap in the pictures folder (dir when given) and, if toAlbum, tells the gallery. */
    public static String saveBitmapToAlbum(Bitmap bitmap, String name, String dir, boolean toAlbum) {
        File folder = dir != null ? new File(dir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String path = write(bitmap, new File(folder, name + ".jpg"));
        if (toAlbum && !path.isEmpty()) {
            AppContext.INSTANCE.getContext().sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
        return path;
    }

    private static String write(Bitmap bitmap, File file) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return "";
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            SLog.error(TAG, "save bitmap %s error", file, e);
            return "";
        }
    }
}

package com.yy.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.util.log.LogFacade;

import java.io.IOException;

/**
 * Bitmap helpers: image size and EXIF rotation of files, scaling, cropping, re-compressing a file.
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /** Width and height of the image file without decoding it; an empty rect when unreadable. */
    public static Rect getImageBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Rect(0, 0, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    public static Rect getImageSize(String path) {
        return getImageBounds(path);
    }

    public static boolean isValidImage(String path) {
        Rect bounds = getImageBounds(path);
        return bounds.width() > 0 && bounds.height() > 0;
    }

    /** The EXIF orientation tag of the file, ExifInterface.ORIENTATION_NORMAL when there is none. */
    public static int getExifOrientation(String path) {
        try {
            return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    /** Degrees (0, 90, 180, 270) the image must be turned clockwise to show upright. */
    public static int getExifRotation(String path) {
        switch (getExifOrientation(path)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    public static int getRotateDegree(String path) {
        return getExifRotation(path);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap scaled by the factor in both directions. */
    public static Bitmap resizeBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        return scaleBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)));
    }

    /** The part of the bitmap inside the rect (clipped to the bitmap). */
    public static Bitmap cropBitmap(Bitmap bitmap, Rect rect) {
        if (bitmap == null || rect == null) {
            return bitmap;
        }
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.isEmpty()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    /**
     * Decodes the file at most at the options' size, turns it upright, and writes it back (when
     * overwrite) in the options' format (ORIGINAL keeps JPEG unless the name ends in .png).
     */
    public static boolean compressImage(String path, boolean overwrite, ImageOptions options, int quality) {
        ImageConfig.ImageSize max = options.getSize();
        Rect bounds = getImageBounds(path);
        if (bounds.isEmpty()) {
            return false;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        int sample = 1;
        while (bounds.width() / (sample * 2) >= max.getWidth() && bounds.height() / (sample * 2) >= max.getHeight()) {
            sample *= 2;
        }
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) {
            return false;
        }
        int rotation = getExifRotation(path);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (!overwrite) {
            return true;
        }
        Bitmap.CompressFormat format = options.getFormat() == ImageOptions.Format.PNG
                || (options.getFormat() == ImageOptions.Format.ORIGINAL && path.toLowerCase().endsWith(".png"))
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        boolean saved = FileUtils.saveBitmap(bitmap, path, format, quality);
        if (!saved) {
            LogFacade.error(TAG, "compressImage failed for %s", path);
        }
        return saved;
    }
}

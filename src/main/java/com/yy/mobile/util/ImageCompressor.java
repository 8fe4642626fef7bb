/*
 * Decodes in two passes: a bounds-only pass reads the size, then a real decode subsamples by the
 * largest power of two that still leaves the transformed image at least the target size in both
 * directions. The decoded bitmap is drawn through the given matrix plus a final downscale and
 * written to dst. The source is fully decoded before dst is opened, which is what lets dst equal
 * src.
 */
package com.yy.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.yy.mobile.util.log.LogFacade;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture file to fit maxWidth x maxHeight (keeping its proportions, after the given
 * matrix, e.g. a rotation) and saves it as JPEG of the given quality (dst may be src).
 */
public class ImageCompressor {

    public static boolean compressImage(String src, String dst, int maxWidth, int maxHeight, Matrix matrix, int quality) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        RectF box = new RectF(0, 0, bounds.outWidth, bounds.outHeight);
        if (matrix != null) {
            // Mapping through the matrix makes a 90-degree rotation compare the swapped width and
            // height with the limits.
            matrix.mapRect(box);
        }
        // Doubles only while both halved sides stay at or above the limits. Example: 4000x3000
        // into 1000x1000 goes from 1 to 2 (2000 and 1500 are big enough), then stops since 750 <
        // 1000, decoding about 2000x1500.
        while (box.width() / (options.inSampleSize * 2) >= maxWidth
                && box.height() / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(src, options);
        if (decoded == null) {
            return false;
        }
        box.set(0, 0, decoded.getWidth(), decoded.getHeight());
        if (matrix != null) {
            matrix.mapRect(box);
        }
        // Capped at 1 so the picture is never enlarged; in the example min(1000/2000, 1000/1500) =
        // 0.5 gives 1000x750.
        float scale = Math.min(1f, Math.min(maxWidth / box.width(), maxHeight / box.height()));
        // Copies the caller's matrix so postScale leaves it unchanged.
        Matrix m = matrix != null ? new Matrix(matrix) : new Matrix();
        m.postScale(scale, scale);
        Bitmap out = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), m, true);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dst);
            return out.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } catch (IOException e) {
            LogFacade.error("ImageCompressor", "compress " + src + " failed: " + e);
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                    // closing a written file
                }
            }
        }
    }
}

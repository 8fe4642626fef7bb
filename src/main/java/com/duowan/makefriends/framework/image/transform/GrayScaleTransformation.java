/*
 * Draws the source through a zero-saturation colour matrix onto a pooled ARGB_8888 bitmap of the
 * same size, giving a grey copy for Glide; with no settings, its key, equality and hash are fixed.
 */
package com.duowan.makefriends.framework.image.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Turns the image into shades of grey.
 */
public class GrayScaleTransformation extends BitmapTransformation {
    private static final byte[] ID = "com.duowan.makefriends.framework.image.transform.GrayScaleTransformation".getBytes();

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Sized like the source; outWidth and outHeight are not used, so no scaling happens here.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each pixel's colour to a single grey level while leaving alpha as it
        // was.
        matrix.setSaturation(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Drawn at the origin with no matrix, so the copy covers the result pixel for pixel.
        new Canvas(result).drawBitmap(toTransform, 0, 0, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GrayScaleTransformation;
    }

    @Override
    public int hashCode() {
        return GrayScaleTransformation.class.getName().hashCode();
    }
}

/*
 * Circle-crops bitmaps for Glide by handing them to TransformationUtils.circleCrop; the
 * transformation has no settings, so its cache key, equality and hash are fixed.
 */
package com.duowan.makefriends.framework.image.transform;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops the image to a centred circle.
 */
public class CircleTransformation extends BitmapTransformation {
    private static final byte[] ID = "com.duowan.makefriends.framework.image.transform.CircleTransformation".getBytes();

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Crops to the requested target size outWidth by outHeight, taking bitmaps from pool.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        // All instances are equal, matching the fixed ID key and the class-name hash.
        return o instanceof CircleTransformation;
    }

    @Override
    public int hashCode() {
        return CircleTransformation.class.getName().hashCode();
    }
}

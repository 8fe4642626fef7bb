/*
 * Rounds a bitmap's corners for Glide through TransformationUtils.roundedCorners, using the radius
 * given at construction. The radius is part of the disk cache key, equals and hashCode, so images
 * with different radii are cached apart.
 */
package com.duowan.makefriends.framework.image.transform;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rounds the image's corners with the given radius (pixels).
 */
public class RoundedCornersScaleTransformation extends BitmapTransformation {
    private static final byte[] ID = "com.duowan.makefriends.framework.image.transform.RoundedCornersScaleTransformation".getBytes();
    private final int radius;

    public RoundedCornersScaleTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A radius of 0 or below is raised to 1; the target size outWidth by outHeight is not
        // used.
        return TransformationUtils.roundedCorners(pool, toTransform, Math.max(1, radius));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Four big-endian bytes of radius follow ID.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersScaleTransformation && ((RoundedCornersScaleTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal radii give equal hashes.
        return RoundedCornersScaleTransformation.class.getName().hashCode() * 31 + radius;
    }
}

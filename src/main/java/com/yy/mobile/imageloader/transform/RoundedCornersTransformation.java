/*
 * A Glide transformation that rounds the bitmap's corners with a fixed radius in pixels, 10 by
 * default. The radius is appended to the id. Transformations with different radii therefore have
 * different cache keys and are unequal, while equal radii share cached results.
 */
package com.yy.mobile.imageloader.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/** Rounds the picture's corners with the given radius (px; DEFAULT_RADIUS when none is given). */
public class RoundedCornersTransformation extends BaseBitmapTransformation {
    public static final int DEFAULT_RADIUS = 10;
    private final int mRadius;

    public RoundedCornersTransformation() {
        this(DEFAULT_RADIUS);
    }

    public RoundedCornersTransformation(int radius) {
        mRadius = radius;
    }

    @Override
    public String getId() {
        // For example, a radius of 10 gives the class name followed by "#10".
        return super.getId() + "#" + mRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the bitmap keeps its size and only its corners
        // are rounded.
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }
}

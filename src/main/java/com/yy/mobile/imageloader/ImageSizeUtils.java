package com.yy.mobile.imageloader;

import android.graphics.BitmapFactory;

/** Sizes for decoding images no larger than needed. */
public final class ImageSizeUtils {
    private ImageSizeUtils() {
    }

    /**
     * The largest power-of-two sample size that keeps the decoded image (bounds in options, from a
     * bounds-only decode) at least reqWidth x reqHeight; 1 when it is already small enough.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}

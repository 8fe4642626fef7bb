/*
 * Hands out portrait decoding options: the 240-pixel default, a 640-pixel large and a 100-pixel
 * small one, all with transparency and new on each call.
 */
package com.yy.mobile.image;

import android.graphics.Bitmap;

/**
 * Options for portraits: the normal, large and small sizes.
 */
public class FaceDisplayOptions {

    public static ImageOptions getOptions() {
        return ImageOptions.getPortraitOptions();
    }

    public static ImageOptions getLargePortraitOptions() {
        return new ImageOptions(640, 640, Bitmap.Config.ARGB_8888);
    }

    public static ImageOptions getSmallPortraitOptions() {
        return new ImageOptions(100, 100, Bitmap.Config.ARGB_8888);
    }
}

/*
 * The same conversion as DensityUtil, but value first and as unrounded floats, plus the screen
 * size from the context's display metrics.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to px conversion, value first, and the screen size in pixels.
 */
public class DensityUtil2 {

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dipToPx(float dp, Context context) {
        return dpToPx(dp, context);
    }

    /**
     * Inverse of dpToPx: at density 3, 90px gives 30dp.
     */
    public static float pxToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Pixel width from the context's display metrics; getScreenHeight reads heightPixels the same
     * way.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

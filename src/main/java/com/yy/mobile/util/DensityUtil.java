/*
 * Converts dp to pixels with the context's display metrics.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to px conversion, context first.
 */
public class DensityUtil {

    public static float dpToPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: density 1.5 and 3dp give
        // 4.5 + 0.5 = 5px.
        return (int) (dpToPxFloat(context, dp) + 0.5f);
    }

    /**
     * Alias of dip2px, as is dipToPx.
     */
    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}

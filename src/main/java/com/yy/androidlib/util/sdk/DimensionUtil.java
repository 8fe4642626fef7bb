/*
 * Converts dips to pixels and reads the screen width and dpi from the context's display metrics.
 */
package com.yy.androidlib.util.sdk;

import android.content.Context;

public class DimensionUtil {
    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}

/*
 * Converts pixels to sp or dp through the context's display metrics, rounding to whole units, and
 * treats a null collection as empty.
 */
package com.duowan.makefriends.framework.ui.widget.marquee;

import android.content.Context;

import java.util.Collection;

/**
 * Unit conversions and checks for MarqueeView.
 */
final class Utils {

    private Utils() {
    }

    static int px2sp(Context context, float px) {
        // Adding 0.5 before truncating rounds positive values to the nearest unit: 45px at
        // scaledDensity 2 gives 22.5 + 0.5, which becomes 23.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

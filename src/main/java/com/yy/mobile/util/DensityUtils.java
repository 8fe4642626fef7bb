package com.yy.mobile.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp to px conversion with the system display metrics, through one shared instance.
 */
public class DensityUtils {

    private static final DensityUtils INSTANCE = new DensityUtils();

    public static DensityUtils getInstance() {
        return INSTANCE;
    }

    public int dip2px(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    /** dp value in pixels. */
    public int getDimen(int dp) {
        return dip2px(dp);
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}

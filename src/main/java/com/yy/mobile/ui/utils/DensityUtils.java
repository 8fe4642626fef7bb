package com.yy.mobile.ui.utils;

import android.content.Context;

import com.yy.mobile.util.DensityUtil;

public class DensityUtils extends DensityUtil {

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    /**
     * Pixel size to the scaled (sp) value that TextView.setTextSize(float) takes.
     */
    public static float getTextSize(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}

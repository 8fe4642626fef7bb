/*
 * Converts dp to pixels by passing the value to DensityUtil.dip2px.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;

import com.yy.mobile.util.DensityUtil;

public class DpUtils extends DensityUtil {

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }
}

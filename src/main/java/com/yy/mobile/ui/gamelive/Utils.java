package com.yy.mobile.ui.gamelive;

import android.content.Context;

import com.yy.mobile.util.DensityUtil;

/**
 * Small view helpers of the game-live and moment screens.
 */
public class Utils {

    /** dp to pixels for the given context's display. */
    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}

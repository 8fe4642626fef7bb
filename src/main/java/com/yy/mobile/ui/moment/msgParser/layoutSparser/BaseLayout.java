package com.yy.mobile.ui.moment.msgParser.layoutSparser;

import android.content.Context;

import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.util.DensityUtil;

/**
 * Base of the moment entity layouts (image, video, live): the width an entity takes in a moment row,
 * that is the screen width less the row's side margins (12dp left, 8dp right, as MomentLayoutManager
 * sets them on the row's content).
 */
public class BaseLayout {
    private static final float ROW_MARGIN_LEFT_DP = 12f;
    private static final float ROW_MARGIN_RIGHT_DP = 8f;

    protected int getEntityImageLength(int screenWidth) {
        Context context = AppEnvironment.getInstance().getAppContext();
        return screenWidth - DensityUtil.dip2px(context, ROW_MARGIN_LEFT_DP) - DensityUtil.dip2px(context, ROW_MARGIN_RIGHT_DP);
    }

    protected int getEntityImageLength(Context context) {
        return getEntityImageLength(context.getResources().getDisplayMetrics().widthPixels);
    }
}

// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.0.5 API): dp to pixels (a = dp2px, the name the app calls).
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int a(float dpValue) {
        return dp2px(dpValue);
    }
}

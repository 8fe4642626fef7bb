/*
 * Formats a distance given in metres as kilometres for display, through a string resource.
 */
package com.duowan.makefriends.relation.util;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.relation.R;

public class DistUtil {

    /**
     * 把m格式化成km，但是不足0.01km按0.01km显示
     * */
    public static String formatDistance(int distance) {
        float dis = (float)distance / 1000;
        // Very short distances are raised to the floor: 5 m gives 0.005 km and is shown as 0.01,
        // while 1500 m passes through as 1.5.
        if (dis <= 0.01) dis = 0.01f;
        return AppContext.INSTANCE.getContext().getString(R.string.ww_nearby_people_distance, dis);
    }
}

/*
 * Maps small integer codes to resource ids through static lookups: tag codes to tag background
 * drawables, activity codes to activity icons, and a list position to a text color.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.R;

public class FaceHelper extends FaceHelperFactory {
    /**
     * Codes 1 to 5 use the fengyun_1 set and 6 to 10 the fengyun_0 set, each in the order tag1,
     * tag3, tag0, tag2, tag4, so code 3 gives fengyun_1_tag0; code 11 gives fengyun_2_tag0. Any
     * other code returns 0, which callers must treat as no drawable.
     */
    public static int getTagDrawable(int tag) {
        int drawable = 0;

        switch (tag) {
            case 1:
                drawable = R.drawable.bg_fengyun_1_tag1;
                break;
            case 2:
                drawable = R.drawable.bg_fengyun_1_tag3;
                break;
            case 3:
                drawable = R.drawable.bg_fengyun_1_tag0;
                break;
            case 4:
                drawable = R.drawable.bg_fengyun_1_tag2;
                break;
            case 5:
                drawable = R.drawable.bg_fengyun_1_tag4;
                break;

            case 6:
                drawable = R.drawable.bg_fengyun_0_tag1;

                break;
            case 7:
                drawable = R.drawable.bg_fengyun_0_tag3;

                break;
            case 8:
                drawable = R.drawable.bg_fengyun_0_tag0;

                break;
            case 9:
                drawable = R.drawable.bg_fengyun_0_tag2;

                break;
            case 10:
                drawable = R.drawable.bg_fengyun_0_tag4;
                break;
            case 11:
                drawable = R.drawable.bg_fengyun_2_tag0;
                break;
        }

        return drawable;
    }

    /**
     * Codes 1 to 6 map to act_icon_1 through act_icon_6; any other code returns 0.
     */
    public static int getActDrawable(int tag) {
        int drawable = 0;
        switch (tag) {
            case 1:
                drawable = R.drawable.act_icon_1;
                break;
            case 2:
                drawable = R.drawable.act_icon_2;
                break;
            case 3:
                drawable = R.drawable.act_icon_3;
                break;
            case 4:
                drawable = R.drawable.act_icon_4;
                break;
            case 5:
                drawable = R.drawable.act_icon_5;
                break;
            case 6:
                drawable = R.drawable.act_icon_6;
                break;
        }
        return drawable;
    }

    /**
     * Only position 13 gets white; every other position, including negative ones, gets
     * common_color_7.
     */
    public static int getColor(int position) {
        switch (position) {
            case 13:
                return R.color.white;
        }

        return R.color.common_color_7;
    }
}

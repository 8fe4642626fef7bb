/*
 * Maps a noble identity level (1 to 7) to drawable resource ids. getIconResId chooses an icon set
 * by size. getNobleClass returns a class badge for the same levels. getNobleLevelUpNumber returns
 * a digit image. Any value outside these ranges gives 0, except that the digit lookup falls back
 * to the 0 image.
 */
package com.yy.mobile.ui.utils;

import com.duowan.mobile.R;

public class EntIdentityIconSet {
    /**
     * These three sizes are the only switch keys in getIconResId. Size 46 picks the _25 drawables,
     * 120 picks _57 and 134 picks _67.
     */
    public static final int DEF_ICON_SIZE = 46;
    public static final int DEF_ICON_SIZE_BIG = 120;
    public static final int DEF_ICON_SIZE_LARGE = 134;

    /**
     * Uses the default 46 size, so it returns the _25 icon set.
     */
    public static int getIconResId(int identity) {
        return getIconResId(identity, DEF_ICON_SIZE);
    }

    /**
     * size must equal one of the three constants exactly, or the result is 0. For example,
     * getIconResId(3, 120) returns icon_noble_marquis_57, and getIconResId(3, 100) returns 0.
     */
    public static int getIconResId(int identity, int size) {
        int result = 0;
        // Within each size, only identities 1 to 7 set result. Any other identity, including 0 or
        // a negative value, leaves result at 0.
        switch (size) {
            case DEF_ICON_SIZE:
                if (identity == 1) {
                    result = R.drawable.icon_noble_king_25;
                } else if (identity == 2) {
                    result = R.drawable.icon_noble_duke_25;
                } else if (identity == 3) {
                    result = R.drawable.icon_noble_marquis_25;
                } else if (identity == 4) {
                    result = R.drawable.icon_noble_bocount_25;
                } else if (identity == 5) {
                    result = R.drawable.icon_noble_viscount_25;
                } else if (identity == 6) {
                    result = R.drawable.icon_noble_baron_25;
                } else if (identity == 7) {
                    result = R.drawable.icon_noble_lord_25;
                }
                break;
            case DEF_ICON_SIZE_BIG:
                if (identity == 1) {
                    result = R.drawable.icon_noble_king_57;
                } else if (identity == 2) {
                    result = R.drawable.icon_noble_duke_57;
                } else if (identity == 3) {
                    result = R.drawable.icon_noble_marquis_57;
                } else if (identity == 4) {
                    result = R.drawable.icon_noble_count_57;
                } else if (identity == 5) {
                    result = R.drawable.icon_noble_viscount_57;
                } else if (identity == 6) {
                    result = R.drawable.icon_noble_baron_57;
                } else if (identity == 7) {
                    result = R.drawable.icon_noble_lord_57;
                }
                break;
            case DEF_ICON_SIZE_LARGE:
                if (identity == 1) {
                    result = R.drawable.icon_noble_king_67;
                } else if (identity == 2) {
                    result = R.drawable.icon_noble_duke_67;
                } else if (identity == 3) {
                    result = R.drawable.icon_noble_marquis_67;
                } else if (identity == 4) {
                    result = R.drawable.icon_noble_count_67;
                } else if (identity == 5) {
                    result = R.drawable.icon_noble_viscount_67;
                } else if (identity == 6) {
                    result = R.drawable.icon_noble_baron_67;
                } else if (identity == 7) {
                    result = R.drawable.icon_noble_lord_67;
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 贵族等级
     *
     * @param identity
     * @return
     */
    public static int getNobleClass(int identity) {
        // Identity 1 to 7 chooses a class badge. Any other value sets result to 0, so callers must
        // treat 0 as "no badge".
        int result = 0;

        if (identity == 1) {
            result = R.drawable.noble_class_wang;
        } else if (identity == 2) {
            result = R.drawable.noble_class_gong;
        } else if (identity == 3) {
            result = R.drawable.noble_class_hou;
        } else if (identity == 4) {
            result = R.drawable.noble_class_bo;
        } else if (identity == 5) {
            result = R.drawable.noble_class_zi;
        } else if (identity == 6) {
            result = R.drawable.noble_class_nan;
        } else if (identity == 7) {
            result = R.drawable.noble_class_xun;
        } else {
            result = 0;
        }

        return result;
    }

    /**
     * 贵族冠贺礼升进阶，每个位数的icon
     *
     * @param number
     * @return
     */
    public static int getNobleLevelUpNumber(int number) {
        // Takes a single digit. Callers showing a multi-digit number must split it into digits
        // first. Any value outside 0 to 9, for example 12 or -1, falls back to the 0 image instead
        // of 0.
        int result = 0;

        switch (number) {
            case 0:
                result = R.drawable.noble_level_up_0;
                break;
            case 1:
                result = R.drawable.noble_level_up_1;
                break;
            case 2:
                result = R.drawable.noble_level_up_2;
                break;
            case 3:
                result = R.drawable.noble_level_up_3;
                break;
            case 4:
                result = R.drawable.noble_level_up_4;
                break;
            case 5:
                result = R.drawable.noble_level_up_5;
                break;
            case 6:
                result = R.drawable.noble_level_up_6;
                break;
            case 7:
                result = R.drawable.noble_level_up_7;
                break;
            case 8:
                result = R.drawable.noble_level_up_8;
                break;
            case 9:
                result = R.drawable.noble_level_up_9;
                break;
            default:
                result = R.drawable.noble_level_up_0;
                break;
        }

        return result;
    }

}

/*
 * Maps 1 to 10 onto the ten entries of romanNumerals; any other value gives an empty string.
 */
package com.duowan.makefriends.framework.util;

import android.support.annotation.IntRange;

/**
 * Desc: 罗马数字工具类
 */
public class RomeNumberUtils {

    public static String[] romanNumerals = {"I", "Ⅱ", "Ⅲ", "IV", "Ⅴ", "Ⅵ", "Ⅶ", "Ⅷ", "Ⅸ", "Ⅹ"};

    /**
     * 获取整数对应的罗马数字
     */
    public static String toRomanNumeral(@IntRange(from = 1, to = 10) int value){
        if (value < 1 || value > 10){
            return "";
        }
        // The index is value minus one, so 4 gives romanNumerals[3].
        return romanNumerals.length > value -1 ? romanNumerals[value - 1] : "";
    }
}

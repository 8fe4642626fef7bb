/*
 * Formats counts for display: values below 100000 print as plain digits, and larger ones print in
 * tens of thousands with one decimal and the 万 suffix, so 123456 becomes 12.3万.
 */
package com.duowan.makefriends.home.util;

import java.text.DecimalFormat;

public class CardViewUtils {

    public static long wanThreshold = 100000;
    public static long wanUnit = 10000;

    public static String formatCount(long count) {
        if (count < wanThreshold) {
            return String.valueOf(count);
        } else {
            float wan = count / (float)wanUnit;
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            return decimalFormat.format(wan) + "万";
        }
    }

}

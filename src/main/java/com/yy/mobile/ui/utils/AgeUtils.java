package com.yy.mobile.ui.utils;

/**
 * The age shown for a birthday given as yyyyMMdd (UserInfo.birthday), by the same rule as
 * UserUtils.formatIntAge (this year less the birth year; 18 when the value has no year).
 */
public class AgeUtils {

    public static int getAge(int birthday) {
        return Integer.parseInt(UserUtils.formatIntAge(birthday));
    }
}

package com.yy.yyappupdate.utility;

/**
 * String checks of the update service.
 */
public final class StringUtility {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

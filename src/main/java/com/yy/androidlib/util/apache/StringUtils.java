/*
 * Null-tolerant emptiness checks: null and a zero-length sequence both count as empty, while
 * whitespace does not.
 */
package com.yy.androidlib.util.apache;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }
}

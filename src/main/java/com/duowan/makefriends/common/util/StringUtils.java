package com.duowan.makefriends.common.util;

/**
 * String checks of the older screens. Empty and equal checks are the same as those of
 * com.duowan.makefriends.framework.util.StringUtils, to which they are handed.
 */
public class StringUtils {

    public static boolean isNullOrEmpty(CharSequence s) {
        return com.duowan.makefriends.framework.util.StringUtils.isNullOrEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isNullOrEmpty(s);
    }

    public static boolean equal(String a, String b) {
        return com.duowan.makefriends.framework.util.StringUtils.equal(a, b);
    }

    /** True for null, empty, or only whitespace. */
    public static boolean isBlank(CharSequence s) {
        return s == null || isAllWhitespaces(s);
    }

    /** True when every character is whitespace (an empty string included); false for null. */
    public static boolean isAllWhitespaces(CharSequence s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** String.format that gives the bare format back instead of throwing on a bad pattern. */
    public static String safeFormat(String format, Object... args) {
        if (format == null) {
            return "";
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }
}

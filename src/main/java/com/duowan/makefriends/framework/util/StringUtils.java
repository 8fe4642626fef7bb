package com.duowan.makefriends.framework.util;

import java.util.Locale;

/**
 * Null-safe string checks, formatting and cutting by display width (a character beyond Latin-1 is two wide).
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isNumeric(String s) {
        if (isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** String.format that gives back the pattern itself when the arguments don't fit it. */
    public static String format(String pattern, Object... args) {
        if (pattern == null) {
            return "";
        }
        try {
            return String.format(Locale.getDefault(), pattern, args);
        } catch (Exception e) {
            return pattern;
        }
    }

    /** At most max characters of s. */
    public static String limitLength(String s, int max) {
        if (s == null || s.length() <= max) {
            return s;
        }
        return s.substring(0, max);
    }

    /** s without control characters, which can't be measured or drawn. */
    public static String filterText(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isISOControl(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * {display width of text, index of the last character that still fits in limit (-1 for none)}.
     */
    public static int[] getLengthAndCutIndex(String text, int limit) {
        int width = 0;
        int cut = -1;
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                width += text.charAt(i) > 0xff ? 2 : 1;
                if (width <= limit) {
                    cut = i;
                }
            }
        }
        return new int[]{width, cut};
    }

    public static int[] calcCutPosition(String text, int limit) {
        if (text == null) {
            return null;
        }
        return getLengthAndCutIndex(text, limit);
    }
}

package com.duowan.makefriends.framework.util;

/**
 * Shortens user names for one-line labels. A cut name ends in "...". Null gives "".
 */
public final class InputLengthUtil {

    private static final String ELLIPSIS = "...";

    private InputLengthUtil() {
    }

    /** Keeps at most maxLength characters. */
    public static String getShort(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (maxLength < 0 || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + ELLIPSIS;
    }

    /** Same as {@link #getShort(String, int)}. */
    public static String limitLength(String text, int maxLength) {
        return getShort(text, maxLength);
    }

    /**
     * Keeps at most maxWidth in display width, where a Chinese (full-width) character counts as
     * one and two other characters count as one; e.g. width 2 keeps "ab", "abcd" or one Chinese
     * character and one half-width pair.
     */
    public static String truncateByWidth(String text, int maxWidth) {
        if (text == null) {
            return "";
        }
        int limit = maxWidth * 2;
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += text.charAt(i) > 0xFF ? 2 : 1;
            if (width > limit) {
                return text.substring(0, i) + ELLIPSIS;
            }
        }
        return text;
    }
}

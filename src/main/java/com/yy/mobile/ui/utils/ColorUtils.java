package com.yy.mobile.ui.utils;

import java.util.regex.Pattern;

public class ColorUtils {

    private static final Pattern RGB = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");

    /**
     * True for "#RRGGBB" and "#AARRGGBB", the forms Color.parseColor is given after this check.
     */
    public static boolean isRGB(String color) {
        return color != null && RGB.matcher(color.trim()).matches();
    }
}

/*
 * Static helpers that parse strings into numbers or booleans with a fallback value, clamp a value
 * into the range spanned by two bounds given in either order, test membership in such a range, and
 * extract the fractional part of a number.
 */
package com.duowan.makefriends.animplayer.common;

import android.text.TextUtils;

public class MathHelper {

    public static Float getFloat(String value, Float defaultValue) {
        Float f = defaultValue;
        if (!(TextUtils.isEmpty(value) || value == null)) {
            try {
                // The literal text "null" yields a null Float instead of the default; any other
                // text that fails to parse keeps the default.
                if (value.equals("null")) {
                    f = null;
                } else {
                    f = Float.valueOf(value);
                }
            } catch (NumberFormatException e) {
            }
        } else {
            f = defaultValue;
        }
        return f;
    }

    public static double getDouble(String value, double defaultValue) {
        double f = defaultValue;
        if (!(TextUtils.isEmpty(value) || value == null)) {
            try {
                f = Double.valueOf(value).doubleValue();
            } catch (NumberFormatException e) {
                f = defaultValue;
            }
        } else {
            f = defaultValue;
        }
        return f;
    }

    public static int getInteger(String value, int defaultValue) {
        int f = defaultValue;
        if (!(TextUtils.isEmpty(value) || value == null)) {
            try {
                f = Integer.valueOf(value).intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                f = defaultValue;
            }
        } else {
            f = defaultValue;
        }
        return f;
    }

    public static boolean getBoolean(String value, boolean defaultValue) {
        boolean f = defaultValue;
        if (!(TextUtils.isEmpty(value) || value == null)) {
            try {
                // Boolean.valueOf does not throw; any text other than "true", ignoring case, gives
                // false rather than the default.
                f = Boolean.valueOf(value).booleanValue();
            } catch (NumberFormatException e) {
            }
        } else {
            f = defaultValue;
        }
        return f;
    }

    /**
     * Clamps number into the range spanned by a and b, whichever bound is larger; between(10, 0,
     * 15) returns 10, between(10, 0, -3) returns 0, and a value already inside is returned
     * unchanged.
     */
    public static int between(int a, int b, int number) {
        if (number < a && number < b) {
            return Math.min(a, b);
        } else if (number > a && number > b) {
            return Math.max(a, b);
        } else {
            return number;
        }
    }

    public static long between(long a, long b, long number) {
        if (number < a && number < b) {
            return Math.min(a, b);
        } else if (number > a && number > b) {
            return Math.max(a, b);
        } else {
            return number;
        }
    }

    public static float between(float a, float b, float number) {
        if (number < a && number < b) {
            return Math.min(a, b);
        } else if (number > a && number > b) {
            return Math.max(a, b);
        } else {
            return number;
        }
    }

    /**
     * Inclusive at both ends and independent of bound order, so isBetween(5, 1, 5) and
     * isBetween(1, 5, 5) are both true.
     */
    public static boolean isBetween(int a, int b, int number) {
        if (number >= a && number <= b) {
            return true;
        } else if (number >= b && number <= a) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isBetween(float a, float b, float number) {
        if (number >= a && number <= b) {
            return true;
        } else if (number >= b && number <= a) {
            return true;
        } else {
            return false;
        }
    }

    public static float getDecimals(float f) {
        // The cast truncates toward zero, so the sign is kept: 2.75 gives 0.75 and -2.75 gives
        // -0.75.
        return f - (int) f;
    }

    public static double getDecimals(double f) {
        return f - (long) f;
    }
}

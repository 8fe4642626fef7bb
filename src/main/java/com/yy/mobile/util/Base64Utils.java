/*
 * Thin wrappers over android.util.Base64; the flags are passed on unchanged.
 */
package com.yy.mobile.util;

import android.util.Base64;

/**
 * Base64 with Android's flags.
 */
public class Base64Utils {

    public static String encodeToString(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }

    public static String encode(byte[] data, int flags) {
        return encodeToString(data, flags);
    }

    /**
     * Throws IllegalArgumentException when the text is not valid Base64.
     */
    public static byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }
}

package com.dalremex.utils;

/**
 * Base64 (standard alphabet, padded, no line breaks).
 */
public class Base64 {
    public static String encodeToString(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}

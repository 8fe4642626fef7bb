package com.yy.mobile.util;

/**
 * File digests (see {@link HashUtils}).
 */
public class FileHashUtils extends HashUtils {

    public static String computeSha1(String path) {
        return getFileSha1(path);
    }
}

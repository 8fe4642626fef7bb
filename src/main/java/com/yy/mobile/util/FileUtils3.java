package com.yy.mobile.util;

import java.io.File;

/**
 * File reading as bytes and text (see {@link FileUtils}).
 */
public class FileUtils3 {

    public static byte[] readFile(String path) {
        return path == null ? null : FileUtils.readFile(new File(path));
    }

    public static String readText(String path) {
        return FileUtils.readFile(path);
    }

    public static boolean isValidFile(String path) {
        return FileUtils.isValidFile(path);
    }
}

package com.yy.mobile.util;

/**
 * File helpers (see {@link FileUtils}).
 */
public class BitmapFileUtils extends FileUtils {
}

package com.yy.mobile.util;

/**
 * File helpers (see {@link FileUtils}).
 */
public class FileUtils2 extends FileUtils {
}

package com.yy.mobile.util;

/**
 * File name helpers (see {@link FileUtils}).
 */
public class FileNameUtils extends FileUtils {
}

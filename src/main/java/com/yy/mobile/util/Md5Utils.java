package com.yy.mobile.util;

/**
 * Digest helpers (see {@link HashUtils}).
 */
public class Md5Utils extends HashUtils {
}

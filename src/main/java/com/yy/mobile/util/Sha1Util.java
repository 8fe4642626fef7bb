package com.yy.mobile.util;

/**
 * Digest helpers (see {@link HashUtils}).
 */
public class Sha1Util extends HashUtils {
}

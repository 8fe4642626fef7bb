package com.yy.mobile.util;

/**
 * The null-safe equality helpers.
 */
public class EqualityUtil extends com.yy.mobile.util.CollectionUtils {
}

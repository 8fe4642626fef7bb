package com.yy.mobile.util;

/**
 * The number parsing helpers.
 */
public class NumberUtil extends com.yy.mobile.util.CollectionUtils {
}

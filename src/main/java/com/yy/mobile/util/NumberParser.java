package com.yy.mobile.util;

/**
 * The number parsing helpers.
 */
public class NumberParser extends com.yy.mobile.util.CollectionUtils {
}

package com.yy.mobile.util;

/**
 * The number parsing helpers.
 */
public class ParseUtils extends com.yy.mobile.util.CollectionUtils {
}

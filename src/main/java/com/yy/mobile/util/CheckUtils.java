package com.yy.mobile.util;

/**
 * The emptiness helpers as some screens name them.
 */
public class CheckUtils extends com.yy.mobile.util.CollectionUtils {
}

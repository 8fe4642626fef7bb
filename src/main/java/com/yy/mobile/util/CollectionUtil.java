package com.yy.mobile.util;

/**
 * The emptiness helpers under a shorter name.
 */
public class CollectionUtil extends com.yy.mobile.util.CollectionUtils {
}

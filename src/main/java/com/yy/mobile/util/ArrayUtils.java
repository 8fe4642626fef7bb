package com.yy.mobile.util;

/**
 * The emptiness and index helpers for arrays and lists.
 */
public class ArrayUtils extends com.yy.mobile.util.CollectionUtils {
}

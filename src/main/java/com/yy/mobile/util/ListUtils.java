package com.yy.mobile.util;

/**
 * The list helpers (emptiness, index, difference).
 */
public class ListUtils extends com.yy.mobile.util.CollectionUtils {
}

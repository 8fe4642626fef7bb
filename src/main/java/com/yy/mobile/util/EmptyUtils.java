package com.yy.mobile.util;

/**
 * The emptiness helpers as the search presenters name them.
 */
public class EmptyUtils extends com.yy.mobile.util.CollectionUtils {
}

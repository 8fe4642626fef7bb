package com.yy.mobile.util.valid;

/**
 * The emptiness helpers as the valid package names them.
 */
public class CollectionUtils extends com.yy.mobile.util.CollectionUtils {
}

package com.yy.mobile.util.valid;

/**
 * The emptiness checks of the valid package.
 */
public class ValidUtils extends com.yy.mobile.util.CollectionUtils {
}

package com.yy.mobile.util.valid;

/**
 * The string emptiness check.
 */
public class StringValidator extends com.yy.mobile.util.CollectionUtils {
}

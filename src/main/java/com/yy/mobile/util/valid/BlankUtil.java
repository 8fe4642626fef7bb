package com.yy.mobile.util.valid;

/**
 * The blank checks.
 */
public class BlankUtil extends com.yy.mobile.util.CollectionUtils {
}

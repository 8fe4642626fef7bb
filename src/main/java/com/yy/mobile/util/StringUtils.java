package com.yy.mobile.util;

/**
 * The string helpers under their plain name.
 */
public class StringUtils extends com.yy.mobile.util.CollectionUtils {
}

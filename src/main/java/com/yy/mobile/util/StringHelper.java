package com.yy.mobile.util;

/**
 * The string helpers as the login presenter names them.
 */
public class StringHelper extends com.yy.mobile.util.CollectionUtils {
}

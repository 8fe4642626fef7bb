package com.yy.mobile.util;

/**
 * The emptiness and equality helpers as the login screen names them.
 */
public class CommonUtils extends com.yy.mobile.util.CollectionUtils {
}

package com.yy.mobile.util;

/**
 * Keyboard helpers as the activities name them (see {@link InputMethodUtils}).
 */
public class ActivityUtils extends InputMethodUtils {
}

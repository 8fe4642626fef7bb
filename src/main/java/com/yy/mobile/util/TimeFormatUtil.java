package com.yy.mobile.util;

/**
 * Time formatting with word patterns (see {@link DateFormatUtils2}).
 */
public class TimeFormatUtil extends DateFormatUtils2 {
}

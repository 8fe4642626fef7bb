package com.yy.mobile.util;

import java.util.concurrent.TimeUnit;

/**
 * Time units of the delays.
 */
public class TimeUnitUtil {
    public static final TimeUnit SECONDS = TimeUnit.SECONDS;
}

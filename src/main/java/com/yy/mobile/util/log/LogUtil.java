package com.yy.mobile.util.log;

/**
 * Log helper of some screens: the levels of {@link Logger}.
 */
public class LogUtil extends Logger {
}

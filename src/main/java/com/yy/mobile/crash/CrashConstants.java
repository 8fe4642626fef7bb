/*
 * Shared string constants for crash handling: a log tag, key names for version and stack-trace
 * data, a file suffix, and the crash log name built from its base name.
 */
package com.yy.mobile.crash;

public class CrashConstants {

    public static final String crashTag = "CrashHandler";
    public static final String crashFileSuffix = ".cp";
    public static final String versionNameKey = "versionName";
    public static final String versionCodeKey = "versionCode";
    public static final String stackTraceKey = "STACK_TRACE";
    public static final String uncaughtExceptionName = "uncaught_exception";
    public static final String uncaughtExceptionFileName = uncaughtExceptionName + ".txt";
}

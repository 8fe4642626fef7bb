/*
 * Prefixes each message with one frame of the current call stack in brackets and forwards it, with
 * its arguments, to IMLog at the matching level under one shared tag.
 */
package com.dalremex.utils;

/**
 * 日志帮助类，统一管理日志输出
 */
public class IMLogHelper {

    private static String IMUTILS_TAG = "IMUTILS_MODULE" ;

    private static String getMethodName() {
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace() ;
        // Index 4 needs at least five frames, counted from getStackTrace itself, so a shorter or
        // null trace gets a fixed placeholder prefix instead.
        if (null == stacks || stacks.length < 5) return "[invalid method name] " ;
        return "["+stacks[4]+"] ";
    }

    public static void info(String format,  Object... args) {
        IMLog.info(IMUTILS_TAG,  getMethodName()+format, args);
    }

    public static void warn(String format,  Object... args) {
        IMLog.warn(IMUTILS_TAG, getMethodName() + format, args);
    }

    public static void error(String format,  Object... args) {
        IMLog.error(IMUTILS_TAG, getMethodName() + format, args);
    }

    public static void debug(String format, Object... args) {
        IMLog.debug(IMUTILS_TAG, getMethodName() + format, args);
    }

}

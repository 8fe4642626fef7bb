/*
 * Severity levels, ordered so a higher number is more severe, and the level tags that BaseLogger
 * passes to printers and AndroidLogPrinter matches by identity.
 */
package com.yy.mobile.util.log.logger;

/**
 * 日志 Level常量
 */
public class LogConstants {
    /* 最啰嗦的一档,几乎啥都会打印. 涉及到具体日志逻辑的内容 */
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;

    public static final String TAG_VERBOSE = "V/:";
    public static final String TAG_DEBUG = "D/:";
    public static final String TAG_INFO = "I/:";
    public static final String TAG_WARN = "W/:";
    public static final String TAG_ERROR = "E/:";

}

/*
 * Holds shared static logging objects for the rapid boot path: a BootLogger, an Android log
 * printer at INFO level tagged "RapidBoot", a TagPrinter with the same tag, and a Ticker labelled
 * with the current process ID.
 */
package com.yy.mobile.rapidboot;

import android.os.Process;
import android.util.Log;
import android.util.LogPrinter;
import android.util.Printer;

import com.yy.mobile.util.TagPrinter;
import com.yy.mobile.util.BootLogger;
import com.yy.mobile.util.Ticker;

/**
 * 秒开定义的一些静态对象
 */
public class RapidBootLoggers {
    public static final BootLogger logger = new BootLogger();
    public static final Printer logPrinter = new LogPrinter(Log.INFO, "RapidBoot");
    public static final Printer consolePrinter = new TagPrinter("RapidBoot");
    public static final Ticker processLogger = new Ticker(String.valueOf(Process.myPid()));

}

/*
 * Forwards Logger output to Core.log, mapping the levels VERBOSE to ERROR onto 0 to 4, and builds
 * log paths under external storage from static fields. The root path takes appName when it is
 * first requested, and the per-run directory is stamped with the time of its first request. Both
 * are cached, so init must run before the first path call to take effect.
 */
package com.yy.sdk;

import android.os.Environment;

import com.yy.androidlib.util.logging.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SdkAppender implements Logger.Appender {
	public static String appName = "undefined";
	public static String logRootPath = null;
	public static String logPath = null;
	public SdkAppender() {
	}
	
	@Override
	public void write(Logger.Level level, Object tag, String message) {
		switch (level) {
	    case VERBOSE:/**< The corresponding level is V. */
	    	Core.log(0, message);
	        break;
	    case DEBUG:/**< The corresponding level is D. */
	    	Core.log(1, message);
	        break;
	    case INFO:/**< The corresponding level is I. */
	    	Core.log(2, message);
	        break;
	    case WARN:/**< The corresponding level is W. */
	    	Core.log(3, message);
	        break;
	    case ERROR:/**< The corresponding level is E. */
	    	Core.log(4, message);
	        break;
	    default:
	    	// Levels outside the five handled ones go to the platform log instead of Core.log.
	    	android.util.Log.w("SdkAppender", String.format(
					"try to write log with unknown level, level: %s, message: %s", level, message));
	        break;
		}
	}
	
	public static void init (String appName) {
		SdkAppender.appName = appName;
	}
	
	public static String getLogDir () {
		if (SdkAppender.logPath == null) {
			Date nowTime = new Date();
			SimpleDateFormat time = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
			String timeStr = time.format(nowTime);
			// The path is cached after the first call, so every later call in the process returns
			// the same timestamped directory.
			SdkAppender.logPath = SdkAppender.getLogRootDir() + timeStr + File.separator;
		}
		return SdkAppender.logPath;
	}
	
	public static String getLogRootDir () {
		if (SdkAppender.logRootPath == null) {
			SdkAppender.logRootPath = Environment.getExternalStorageDirectory().getPath() + File.separator
					+ SdkAppender.appName + File.separator + "log" + File.separator;
		}
		return SdkAppender.logRootPath;
	}
	
	public static String getLogFilePath () {
		// For example, appName demo gives <external
		// storage>/demo/log/<yyyy_MM_dd_HH_mm_ss>/<pid>.log.
		return  getLogDir() + String.valueOf(android.os.Process.myPid()) + ".log";
	}

}

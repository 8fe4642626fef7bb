/*
 * Records uncaught exceptions before the default crash handling runs. The constructor installs the
 * handler as the JVM-wide default and keeps the handler passed in. uncaughtException turns the
 * throwable into trace text, logs it, appends it to uncaught_exception.txt in the log directory
 * and flushes the log. It then pauses and hands the same thread and throwable to the kept handler.
 */
package com.yy.mobile.crash;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.DateFormatUtils;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	private Thread.UncaughtExceptionHandler sDefaultHandler;

	/**
	 * The handler passed in runs after each crash is recorded; if it is null, nothing runs after
	 * recording.
	 */
	public CrashHandler(Thread.UncaughtExceptionHandler sDefaultHandler) {
		super();
		this.sDefaultHandler = sDefaultHandler;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

    @Override
	public void uncaughtException(Thread t, Throwable e) {
		try {
            String logdata = stackTraceToString(e);
            writeTraceToLog(logdata, e);
            LogFacade.flush();
			// The pause is 1500 ms in debuggable builds and 1000 ms otherwise, and it delays the
			// hand-off until after the flush.
			if(AppConfig.getInstance().isDebuggable()){
				Thread.sleep(1500);
			}else{
				Thread.sleep(1000);
			}
		} catch (Exception e1) {
            LogFacade.error(this, e);
		}

		// This runs even when recording failed, because the catch above does not return.
		if (sDefaultHandler != null) {
			sDefaultHandler.uncaughtException(t, e);
		}
	}

    public String stackTraceToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // A null throwable gives an empty string, and trim drops the trailing line break that
        // printStackTrace leaves.
        if (throwable != null) {
            throwable.printStackTrace(printWriter);
        }
        String stackTraceString = writer.toString();
        printWriter.close();
        return stackTraceString.trim();
    }

    private void writeTraceToLog(String stackTraceString, Throwable e) {
        String dt = "";
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            // kk is the 1–24 hour field. If formatting throws, the trace is logged here and dt
            // stays empty, so the entry below is still written, just without a timestamp.
            dt = DateFormatUtils.getDateFormat("yyyy-MM-dd kk:mm:ss.SSS").format(cal.getTime());
        } catch (Throwable ex) {
            LogFacade.error(this, stackTraceString);
        }
        try {
            if (dt == null) {
                dt = "";
            }
            LogFacade.error(this, stackTraceString);
            File crashFile = new File(LogFacade.getDir(), CrashConstants.uncaughtExceptionFileName);
            // start a fresh file once the old one exceeds 2 MB
            if (crashFile.exists() && crashFile.length() > 2097152L) {
                try {
                    crashFile.delete();
                    crashFile = new File(LogFacade.getDir(), CrashConstants.uncaughtExceptionFileName);
                } catch (Exception e1) {
                    LogFacade.error(CrashConstants.crashTag, " delete" + e1.toString());
                }
            }
            // Each entry is two newlines, the timestamp, a space and the trace, encoded with the
            // platform default charset.
            FileUtil.writeBytesToFile(crashFile,new StringBuilder().append("\n\n").append(dt).append(" ").append(stackTraceString).toString().getBytes(),true,true);
        } catch (Exception ex) {
            LogFacade.error(this, ex);
        }
    }
}

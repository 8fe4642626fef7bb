/*
 * Static entry point for update logging: info and error pass their level, format string and
 * arguments to the shared ULogImpl singleton, and setup configures its directory, writer and
 * engine.
 */
package com.yy.yyappupdate.log;

import android.util.Log;

import com.yy.yyappupdate.tasks.TaskEngine;

public final class ULog {

    public static void info(String message, Object... params){
        ULogImpl.getInstance().log(Log.INFO, message, params);
    }

    public static void error(String message, Object... params){
        ULogImpl.getInstance().log(Log.ERROR, message, params);
    }

    public static void setup(String logDir, LogWriter writer, TaskEngine engine) {
        ULogImpl.getInstance().setup(logDir, writer, engine);
    }
}

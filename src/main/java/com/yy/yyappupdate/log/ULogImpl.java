/*
 * Process-wide logger that either hands each call to an installed LogWriter or prints it to logcat
 * and keeps a timestamped copy in memory. Once fifty lines are buffered, they are handed to the
 * TaskEngine given in setup as a flush task that writes them under logDir. Until setup supplies an
 * engine, lines only accumulate in memory.
 */
package com.yy.yyappupdate.log;

import android.util.Log;

import com.yy.yyappupdate.tasks.TaskEngine;
import com.yy.yyappupdate.tasks.UpdateTaskFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

final class ULogImpl {
    private static final int FLUSH_LIST_SIZE = 50;

    private List<String> logLines;
    private SimpleDateFormat dateFormat;
    private LogWriter writer;
    private TaskEngine engine;
    private String logDir;

    private static final ULogImpl instance = new ULogImpl();
    public static ULogImpl getInstance(){
        return instance;
    }

    private ULogImpl() {
        logLines = new LinkedList<String>();
        // SimpleDateFormat is not thread-safe, so appendLine formats only while it holds the
        // logLines lock.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    public void setup(String logDir, LogWriter writer, TaskEngine engine) {
        this.logDir = logDir;
        this.engine = engine;
        this.writer = writer;
    }

    public void log(int priority, String message, Object... params) {
        if (writer != null) {
            writer.log(priority, message, params);
            return;
        }
        // Formatting happens only when arguments are given, so a message with a literal percent
        // sign and no arguments passes through unchanged.
        if (params.length > 0) {
            message = String.format(message, params);
        }
        Log.println(priority, "AppUpdate", message);
        appendLine(message);
        flushIfFull();
    }

    public void flush() {
        if (writer != null) {
            return;
        }
        if (logLines.isEmpty()) {
            return;
        }
        if (engine == null) {
            return;
        }
        // Holding the logLines lock keeps appendLine from adding lines while the flush task is
        // built from the list.
        synchronized (logLines) {
            Runnable runnable = UpdateTaskFactory.createFlushULogTask(logDir, logLines);
            engine.executeTask(runnable);
        }
    }

    private void appendLine(String message) {
        String sysTime;
        synchronized (logLines) {
            sysTime = dateFormat.format(new Date());
            String line = String.format("%s %s", sysTime, message);
            logLines.add(line);
        }
    }

    private void flushIfFull() {
        if (logLines.size() < FLUSH_LIST_SIZE) {
            return;
        }
        flush();
    }
}

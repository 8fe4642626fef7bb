package com.yy.yyappupdate.log;

/**
 * Where the update service's log lines go (priority as in android.util.Log).
 */
public interface LogWriter {
    void log(int priority, String message, Object... params);
}

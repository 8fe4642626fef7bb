package com.yy.mobile.util.log;

/**
 * Told the path of the current log file each time it changes.
 */
public interface LogPathListener {
    void onLogPath(String path);
}

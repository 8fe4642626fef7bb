package com.yy.mobile.util.log;

import com.yy.mobile.util.log.logger.printer.writer.LogPrinter2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps track of the current log file: tells the path listener when it changes and keeps at most
 * {@link LogFacade.Options#maxBackupCount} backup (.bak) files in the log directory.
 */
public class LogController {

    private static final LogController INSTANCE = new LogController();

    private volatile String mCurrentFile;
    private volatile LogPathListener mLogPathListener;
    private volatile LogPrinter2 mPrinter;

    public static LogController getInstance() {
        return INSTANCE;
    }

    public void setCurrentFile(String currentFile) {
        mCurrentFile = currentFile;
    }

    public String getCurrentFile() {
        return mCurrentFile;
    }

    public void setLogPathListener(LogPathListener listener) {
        mLogPathListener = listener;
    }

    /** Console printer for log lines; null prints nothing. */
    public void setPrinter(LogPrinter2 printer) {
        mPrinter = printer;
    }

    public LogPrinter2 getPrinter() {
        return mPrinter;
    }

    /** Deletes the oldest backup files beyond the configured count. */
    public void rotate() {
        String dir = LogFacade.getDir();
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return;
        }
        List<File> backups = new ArrayList<>();
        for (File file : files) {
            if (file.getName().endsWith(".bak")) {
                backups.add(file);
            }
        }
        Collections.sort(backups, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        int keep = LogFacade.getOptions() != null ? LogFacade.getOptions().maxBackupCount : backups.size();
        for (int i = Math.max(keep, 0); i < backups.size(); i++) {
            backups.get(i).delete();
        }
    }

    /** Tells the path listener the current log file. */
    public void refresh() {
        LogPathListener listener = mLogPathListener;
        if (listener != null && mCurrentFile != null) {
            listener.onLogPath(mCurrentFile);
        }
    }
}

/*
 * Appends a snapshot of buffered log lines, one per line, to a fixed log file in logDir, creating
 * the directory and the file when they are absent.
 */
package com.yy.yyappupdate.tasks;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

class FlushULogRunnable implements Runnable {
    private List<String> lines;
    private String logDir;
    private static final String LOG_FILE_NAME = "appupdatelog.txt";

    public FlushULogRunnable(String logDir, List<String> lines) {
        this.logDir = logDir;
        // The lines are copied at construction, so the caller's list can keep changing while this
        // task waits to run.
        this.lines = new LinkedList<String>();
        this.lines.addAll(lines);
    }

    @Override
    public void run() {
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File logFile = new File(logDir, LOG_FILE_NAME);

        BufferedWriter out = null;
        try {
            if (!logFile.exists()){
                logFile.createNewFile();
            }
            // Opening the FileWriter in append mode keeps the output of earlier flushes; any I/O
            // failure ends the write silently.
            out = new BufferedWriter(new FileWriter(logFile, true));
            for (String line : lines) {
                out.write(line);
                out.newLine();
            }

        } catch (Exception e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException io) {
                }
            }
        }
    }
}

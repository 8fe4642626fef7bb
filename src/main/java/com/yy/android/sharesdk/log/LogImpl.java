/*
 * Process-wide buffered file logger held as a single enum instance. saveLog timestamps each entry
 * into an in-memory list. Once more than ten entries are queued, or when flushLog is called, the
 * batch is copied and appended to a file on a new background thread. The directory defaults to a
 * folder under external storage only when storage is mounted; with no path set, batches are
 * dropped.
 */
package com.yy.android.sharesdk.log;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public enum  LogImpl {
    INSTANCE;

    private SimpleDateFormat simpleDateFormat;
    private List<String> logs;
    private String logPath;
    private String logName;
    private WriteLogThread writeLogThread;
    public static final String LOG_FOLDER = "/Pay/log";

    private static final int MAX_LOG_NUM = 10;

    LogImpl() {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        logs = new ArrayList<>();
        logName = "log.txt";

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            logPath = basePath + LOG_FOLDER;
        }
    }

    synchronized void saveLog(String log) {
        String logFormat = String.format("%s,%s", simpleDateFormat.format(new Date()), log);
        logs.add(logFormat);
        // The check is strictly greater, so the flush happens when the eleventh entry arrives.
        if (logs.size() > MAX_LOG_NUM) {
            flushLog();
        }
    }

    synchronized void flushLog() {
        // The runnable clones the list in its constructor, which lets the shared buffer be cleared
        // right after without losing the batch being written.
        writeLogThread = new WriteLogThread((ArrayList<String>) logs);
        new Thread(writeLogThread).start();
        logs.clear();
    }

    /**
     * Not synchronized. Each writer thread reads logPath and logName when it runs, so a change
     * here also applies to batches already handed off but not yet written.
     */
    void setLogPath(String path, String name) {
        this.logPath = path;
        logName = name;
    }

    class WriteLogThread implements Runnable {


        private ArrayList<String> logList;


        WriteLogThread(ArrayList<String> logs) {
            this.logList = (ArrayList<String>) logs.clone();

        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(logPath)) {
                logList.clear();
                return;
            }

            File file = new File(logPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            BufferedWriter writer = null;
            File logFile = new File(logPath,  logName);

            try {
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                // The file is opened in append mode, so each batch goes after earlier ones, one
                // entry per line.
                writer = new BufferedWriter(new FileWriter(logFile, true));
                for (String log : logList) {
                    writer.write(log);
                    writer.newLine();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            logList.clear();
        }
    }
}

/*
 * Collects regular, non-zip files from the LogFacade log directory that were modified no later
 * than a cut-off time. It keeps the newest of them, up to a limit, and writes them into one zip in
 * that same directory. compressLogs only starts a new thread; the scan, the zipping and every
 * listener call happen on that thread, and separate calls run in parallel. The single listener is
 * read through a volatile field, and when none is set the outcome is not reported.
 */
package com.yy.mobile.util.log;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the newest log files of the log directory into one zip, on a worker thread, for upload.
 */
public class LogCompressor {

    /**
     * The error numbers passed to onCompressError: no readable log directory, no file passing the
     * filters, or an I/O failure while zipping.
     */
    public static final int ERR_NO_LOG_DIR = 1;
    public static final int ERR_NO_LOG_FILE = 2;
    public static final int ERR_IO = 3;

    private static final LogCompressor INSTANCE = new LogCompressor();

    private volatile Context mContext;
    private volatile LogCompressListener mListener;

    public static LogCompressor getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.mContext = context == null ? null : context.getApplicationContext();
    }

    public void setCompressListener(LogCompressListener listener) {
        mListener = listener;
    }

    /**
     * Zips the newest {@code maxFiles} log files modified up to {@code timeMillis} into
     * logs-UID-TIME.zip beside them, then tells the listener.
     */
    public void compressLogs(final long timeMillis, final int maxFiles, final long uid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                compress(timeMillis, maxFiles, uid);
            }
        }, "LogCompressor").start();
    }

    private void compress(long timeMillis, int maxFiles, long uid) {
        String dir = LogFacade.getDir();
        // listFiles returns null when the path is not a directory or cannot be read; that is
        // reported the same way as a missing directory path.
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            notifyError(ERR_NO_LOG_DIR);
            return;
        }
        List<File> logs = new ArrayList<>();
        for (File file : files) {
            // Skipping .zip files keeps earlier archives, including those written here, out of a
            // new one.
            if (file.isFile() && !file.getName().endsWith(".zip") && file.lastModified() <= timeMillis) {
                logs.add(file);
            }
        }
        if (logs.isEmpty()) {
            notifyError(ERR_NO_LOG_FILE);
            return;
        }
        Collections.sort(logs, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are reversed, so the newest file sorts first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // A maxFiles below 1 is raised to 1, and the count is capped at the list size. With 5
        // matching files, maxFiles 0 keeps 1 and maxFiles 10 keeps all 5.
        List<File> chosen = logs.subList(0, Math.min(Math.max(maxFiles, 1), logs.size()));
        // The same uid and timeMillis give the same name, and FileOutputStream truncates an
        // existing file, so a repeat call replaces the earlier archive.
        File zip = new File(dir, "logs-" + uid + "-" + timeMillis + ".zip");
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : chosen) {
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            LogFacade.exception("LogCompressor", e);
            notifyError(ERR_IO);
            return;
        }
        // The listener is read into a local once, so a listener cleared by another thread between
        // the check and the call is not invoked as null.
        LogCompressListener listener = mListener;
        if (listener != null) {
            listener.onCompressFinished(zip.getAbsolutePath());
        }
    }

    private void notifyError(int errNo) {
        LogCompressListener listener = mListener;
        if (listener != null) {
            listener.onCompressError(errNo);
        }
    }
}

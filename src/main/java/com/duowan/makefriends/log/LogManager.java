/*
 * Holds one shared instance whose collect methods turn a pack name and a time window into a job on
 * a single worker thread. The job asks the provider for the app, SDK and extra files, keeps the
 * regular files in the window, and zips them next to the log directory. Results reach the listener
 * that was set when the job was queued.
 */
package com.duowan.makefriends.log;

import com.duowan.makefriends.common.provider.log.LogProvider.LogProvider;
import com.duowan.makefriends.common.provider.log.callback.LogCompressListener;
import com.duowan.makefriends.common.provider.setting.dir.IAppDirectory;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs log files into one zip for upload. The files come from the LogProvider (app, SDK and
 * extra logs); the pack is written on a worker thread and reported to the compress listener with
 * the pack's name and path, or with an error code.
 */
public class LogManager {
    /**
     * These negative codes are the values passed to onCompressError.
     */
    public static final int ERROR_NO_PROVIDER = -1;
    public static final int ERROR_NO_FILES = -2;
    public static final int ERROR_ZIP = -3;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static final LogManager INSTANCE = new LogManager();
    /**
     * A single thread runs packs one at a time, in the order they were requested.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * The provider and listener are volatile because setters may run on any thread, and collect
     * reads a snapshot of each.
     */
    private volatile LogCompressListener compressListener;
    private volatile LogProvider logProvider;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void setCompressListener(LogCompressListener listener) {
        compressListener = listener;
    }

    public void setLogProvider(LogProvider provider) {
        logProvider = provider;
    }

    public String getLogPath() {
        return Transfer.getImpl(IAppDirectory.class).getLogDir().getAbsolutePath();
    }

    /**
     * Packs the files changed in the overdueDay days before currTime, as pack logDirName_tag.
     */
    public boolean collectLogBySize(long currTime, int overdueDay, long tag, String logDirName) {
        // The window ends at currTime and reaches back whole days. For example, overdueDay 3 gives
        // a start of currTime minus 259200000 ms. DAY_MS is a long, so the product is computed in
        // long arithmetic.
        return collect(logDirName + "_" + tag, currTime - overdueDay * DAY_MS, currTime);
    }

    /**
     * Packs the files changed between startTime and endTime, as pack name_tag.
     */
    public boolean collectLogByTime(String name, long startTime, long endTime, long tag) {
        return collect(name + "_" + tag, startTime, endTime);
    }

    public boolean collectLogByTime(long startTime, long endTime, long tag) {
        return collect("log_" + tag, startTime, endTime);
    }

    /**
     * Returns true as soon as the job is queued, not when the zip is done. The snapshots keep the
     * job tied to the provider and listener of this moment.
     */
    private boolean collect(final String packName, final long from, final long to) {
        final LogProvider provider = logProvider;
        final LogCompressListener listener = compressListener;
        if (provider == null) {
            if (listener != null) {
                listener.onCompressError(ERROR_NO_PROVIDER);
            }
            return false;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                pack(provider, listener, packName, from, to);
            }
        });
        return true;
    }

    private void pack(LogProvider provider, LogCompressListener listener, String packName, long from, long to) {
        List<File> files = new ArrayList<>();
        // If any fill returns false, the job ends here, and this method sends no callback.
        if (!provider.fillAppLogs(files, listener) || !provider.fillSdkLogs(files, listener)
                || !provider.fillExtraFiles(files, listener)) {
            return;
        }
        List<File> chosen = new ArrayList<>();
        for (File f : files) {
            // An end time of zero or less turns off the time filter, so every file is taken. Both
            // bounds are inclusive, and directories are skipped.
            if (f.isFile() && (to <= 0 || (f.lastModified() >= from && f.lastModified() <= to))) {
                chosen.add(f);
            }
        }
        if (chosen.isEmpty()) {
            if (listener != null) {
                listener.onCompressError(ERROR_NO_FILES);
            }
            return;
        }
        // The zip is written beside the log directory as packName.zip. A file with that name is
        // overwritten.
        File zip = new File(new File(getLogPath()).getParentFile(), packName + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            byte[] buf = new byte[8192];
            for (File f : chosen) {
                out.putNextEntry(new ZipEntry(f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    int n;
                    // read returns -1 at end of file, which ends the copy loop.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            SLog.error("LogManager", "pack failed: " + e);
            // Any I/O failure during writing reports ERROR_ZIP and skips the finished callback.
            if (listener != null) {
                listener.onCompressError(ERROR_ZIP);
            }
            return;
        }
        if (listener != null) {
            // Success reports the pack name together with the zip's absolute path.
            listener.onCompressFinished(packName, zip.getAbsolutePath());
        }
    }
}

/*
 * Writes formatted log lines to a file chosen by a file strategy, through a file writer that is
 * repointed whenever the strategy's file changes. print formats the line, asks the strategy for
 * the current file, switches the writer and tells the listener when that file differs, then
 * writes. A write failure reopens the current file, and an open failure asks the strategy to force
 * a new one. flush and forceFlush only pass through to the writer's buffering and sync.
 */
package com.yy.mobile.util.log.logger.printer;

import com.yy.mobile.util.log.logger.LogConstants;
import com.yy.mobile.util.log.logger.LogUtils;
import com.yy.mobile.util.log.logger.printer.filestrategy.LogFileStrategy;
import com.yy.mobile.util.log.logger.printer.filestrategy.SectionFileStrategy;
import com.yy.mobile.util.log.logger.printer.transformation.SimpleLogFormatter;
import com.yy.mobile.util.log.logger.printer.transformation.LogFormatter;
import com.yy.mobile.util.log.logger.printer.writer.AbstractFileWriter;
import com.yy.mobile.util.log.logger.printer.writer.SyncFileWriter;
import com.yy.mobile.util.log.logger.printer.writer.LogPrinter2;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

/**
 * 本地文件日志输出器，内部持有一个 抽象的文件读写器 引用.
 */
public class LocalFilePrinter implements LogPrinter {
    private static final String TAG = "LocalFilePrinter";
    /**
     * 当前写入的日志文件
     */
    private File mCurruntLogFile;
    private AbstractFileWriter mWiter;
    private LogFormatter mLogTransformer;
    private LogFileStrategy mFileStrategy;
    private LogPrinter2 mListener;

    public LocalFilePrinter() {
        this(null, null, null);
    }

    /**
     * Each null argument is replaced by a default: section file strategy, synchronous writer,
     * simple formatter.
     */
    private LocalFilePrinter(LogFileStrategy fileStrategy, AbstractFileWriter writer, LogFormatter transformer) {
        if (fileStrategy == null) {
            mFileStrategy = new SectionFileStrategy();
        } else {
            mFileStrategy = fileStrategy;
        }

        if (writer == null) {
            mWiter = new SyncFileWriter();
        } else {
            mWiter = writer;
        }

        if (transformer == null) {
            mLogTransformer = new SimpleLogFormatter();
        } else {
            mLogTransformer = transformer;
        }

    }

    @Override
    public void print(final String lvlTag, final long timeMillis, final String threadName, final String logTag, final Throwable throwable, final String format, final Object... params) {
        String msg = mLogTransformer.format(lvlTag, timeMillis, threadName, logTag, throwable, format, params);
        // A null or empty formatted line writes nothing and does not consult the strategy.
        if (msg != null && msg.length() > 0) {
            File logFile = mFileStrategy.getLogFile();
            if (logFile != null) {
                // Files are compared by reference, so a strategy returning a new File object for
                // the same path also reopens the writer. The listener hears the new path only when
                // a file was actually opened.
                if (logFile != mCurruntLogFile) {//文件更新
                    updateNewFile(logFile);
                    if (mListener != null && mCurruntLogFile != null) {
                        mListener.print(mCurruntLogFile.getAbsolutePath());
                    }
                }
                try {
                    mWiter.write2(msg);
                } catch (IOException e) {
                    AndroidLogPrinter.printLog(LogConstants.TAG_ERROR, TAG, e, " writer error %s", logFile.getAbsolutePath());
                    // The failed line is not written again; the writer is reopened on the current
                    // file, and the listener is told only if that reopening moved to another file.
                    File current = mCurruntLogFile;
                    updateNewFile(mCurruntLogFile);
                    if (mListener != null && mCurruntLogFile != null && current != mCurruntLogFile) {
                        mListener.print(mCurruntLogFile.getAbsolutePath());
                    }
                }
            }
        }
    }

    @Override
    public void initLogFile(String logDir, String logName) {
        if (LogUtils.isEmpty(logDir) || LogUtils.isEmpty(logName)) {
            throw new RuntimeException("LocalFilePrinterlogDir and logName must be not empty!");
        }
        mFileStrategy.configure(logDir, logName);
    }

    @Override
    public String getLogFilePath() {
        // Empty until the first successful file switch during print.
        return mCurruntLogFile != null ? mCurruntLogFile.getAbsolutePath() : "";
    }

    @Override
    public void setListener(LogPrinter2 mListener) {
        this.mListener = mListener;
    }

    @Override
    public void flush(boolean isExternalCall) {
        // Passes the flag straight to setBuffered; GeneralLogger.flush sends false before its
        // queued flush and true after it.
        if (mWiter != null){
            mWiter.setBuffered(isExternalCall);
        }
    }

    @Override
    public void forceFlush(boolean sync) {
        if (mWiter != null) {
            try {
                mWiter.flushAndSync(sync);
            } catch (IOException e) {
                // The error is written through this same printer with a time of 0 and an empty
                // thread name, and also sent to Logcat.
                print(LogConstants.TAG_ERROR, 0, "", TAG, e, " flush error" + (sync ? "true" : "false"));
                AndroidLogPrinter.printLog(LogConstants.TAG_ERROR, TAG, e, " flush error" + (sync ? "true" : "false"));
            }
        }
    }

    private void updateNewFile(File file) {
        if (file != null) {
            // Creates missing parent directories and the file before the writer opens it.
            ensureFileExist(file);
            Writer writer = null;
            try {
                mCurruntLogFile = file;
                writer = mWiter.createWriter(mCurruntLogFile);
            } catch (IOException e) {
                AndroidLogPrinter.printLog(LogConstants.TAG_ERROR, TAG, e, " updateNewFile error %s", file.getAbsolutePath());
                // On failure the strategy is forced to provide a fresh file, tried once; if that
                // also fails mCurruntLogFile stays null, so the next print attempts a switch
                // again.
                mCurruntLogFile = null;
                File newFile = createNewFile();
                if (newFile != null) {
                    try {
                        mCurruntLogFile = newFile;
                        writer = mWiter.createWriter(mCurruntLogFile);
                    } catch (IOException e1) {
                        mCurruntLogFile = null;
                        AndroidLogPrinter.printLog(LogConstants.TAG_ERROR, TAG, e1, " updateNewFile error retry %s", newFile.getAbsolutePath());
                        writer = null;
                    }
                }
            }
            // The writer is replaced only after a successful open; if both attempts fail the
            // previous writer stays in place.
            if (writer != null) {
                mWiter.setWriter(writer);
            }
        }
    }

    private void ensureFileExist(File file) {
        LogUtils.createFileIfAbsent(file);
    }

    private File createNewFile() {
        return mFileStrategy.forceNewLogFile();
    }

    public static class LocalFilePrinterFactory implements LogPrinterFactory {
        private LogFileStrategy mFileStrategy;
        private AbstractFileWriter mWiter;
        private LogFormatter mLogTransformer;

        private LocalFilePrinterFactory(LogFileStrategy fileStrategy, AbstractFileWriter writer, LogFormatter transformer) {
            mFileStrategy = fileStrategy;
            mWiter = writer;
            mLogTransformer = transformer;
        }

        @Override
        public LogPrinter createPrinter() {
            // Every printer built here shares this factory's strategy, writer and formatter
            // objects; any that are null become fresh defaults per printer.
            return new LocalFilePrinter(mFileStrategy, mWiter, mLogTransformer);
        }
    }

}

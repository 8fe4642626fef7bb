/*
 * Writes log records to files. A transformation turns each record into text, a file strategy picks
 * the target file, and a file writer writes it; any missing collaborator defaults to
 * SectionFileStrategy, BufferedFileWriter or GeneralTransformation. On each log it asks the
 * strategy for the file. When that File object differs from the current one, it ensures the file
 * exists, opens a writer and reports the new path to the listener. When opening a writer fails, it
 * asks the strategy to force a new file and tries once more.
 */
package com.duowan.makefriends.log.logger.printer;

import com.duowan.makefriends.log.logger.Utils;
import com.duowan.makefriends.log.logger.printer.filestrategy.IFileStrategy;
import com.duowan.makefriends.log.logger.printer.filestrategy.SectionFileStrategy;
import com.duowan.makefriends.log.logger.printer.transformation.GeneralTransformation;
import com.duowan.makefriends.log.logger.printer.transformation.ILogTransformation;
import com.duowan.makefriends.log.logger.printer.writer.AbstractFileWriter;
import com.duowan.makefriends.log.logger.printer.writer.BufferedFileWriter;
import com.duowan.makefriends.log.logger.printer.writer.IPrinterListener;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

/**
 * 本地文件日志打印类
 */
public class LocalFilePrinter implements IPrinter {

    private IFileStrategy fileStrategy;
    private AbstractFileWriter fileWriter;
    private ILogTransformation transformation;

    /**
     * Null until a writer first opens, and again after both open attempts fail;
     * getCurrentLogFilePath then returns "".
     */
    private File currentFile;

    private IPrinterListener listener;

    public LocalFilePrinter() {
        this(null, null, null);
    }

    private LocalFilePrinter(IFileStrategy strategy,
                            AbstractFileWriter fileWriter,
                            ILogTransformation transformation) {
        if(strategy == null) {
            //指定策略的输出类
            //生成文件
            this.fileStrategy = new SectionFileStrategy();
        } else {
            this.fileStrategy = strategy;
        }

        if(fileWriter == null) {
            //输出器，输出方式是缓冲输出
            this.fileWriter = new BufferedFileWriter();
        } else {
            this.fileWriter = fileWriter;
        }

        if(transformation == null) {
            //序列化，转化成String，然后输出
            this.transformation = new GeneralTransformation();
        } else {
            this.transformation = transformation;
        }
    }

    @Override
    public void updatePath(String logDir, String logName) {
        // Only null or "" are rejected; whitespace-only values pass on to the strategy.
        if(Utils.isEmpty(logDir) || Utils.isEmpty(logName)) {
            throw new RuntimeException("LocalFilePrinterlogDir and logName must be not empty!");
        }
        fileStrategy.updatePath(logDir, logName);
    }

    @Override
    public String getCurrentLogFilePath() {
        return currentFile != null ? currentFile.getAbsolutePath() : "";
    }

    @Override
    public void setListener(IPrinterListener listener) {
        this.listener = listener;
    }

    @Override
    public void setBuffered(boolean buffered) {
        if(fileWriter != null) {
            // The flag is passed straight through as setAutoFlush with the same value.
            fileWriter.setAutoFlush(buffered);
        }
    }

    @Override
    public void flush(boolean force) {
        if(fileWriter != null) {
            try {
                fileWriter.syncFile(force);
            } catch (IOException e) {
                // The failure is written through this printer itself, with time 0 and an empty
                // thread name, and is also echoed to logcat.
                log("E/:", 0L, "", "LocalFilePrinter", e, " flush error" + (force ? "true" : "false"));
                AndroidPrinter.printLog("E/:", "LocalFilePrinter", e, " flush error" + (force ? "true" : "false"));
            }
        }
    }

    @Override
    public void log(String logLevel, long timeMillis, String threadName, String tag, Throwable t, String messageFormat, Object... args) {
        String content = transformation.log(logLevel, timeMillis, threadName, tag, t, messageFormat, args);

        // When the transformation yields nothing, no file is chosen or switched.
        if (content == null || content.length() <= 0) {
            //no content;
            return;
        }

        final File newFile = fileStrategy.getFile();
        if(newFile != null) {
            // Compared by identity, so a new File object for the same path still causes a reopen
            // and a listener call.
            if(newFile != currentFile) {
                updateFile(newFile);
                // currentFile can be null here when both opens failed. Then no callback is made,
                // and the write below goes to whatever writer fileWriter still holds.
                if(listener != null && currentFile != null) {
                    listener.onLogFileNameChanged(currentFile.getAbsolutePath());
                }
            }

            try {
                fileWriter.write(content);
            } catch (IOException ex) {
                // Recovery reopens the current file, which updateFile may replace with a forced
                // new one. The listener hears of it only if the file changed, and the failed
                // record is not written again.
                final File oldFile = currentFile;
                AndroidPrinter.printLog("E/:", "LocalFilePrinter", ex, " writer error %s", newFile.getAbsolutePath());
                updateFile(currentFile);
                if(listener != null && currentFile != null && oldFile != currentFile) {
                    listener.onLogFileNameChanged(currentFile.getAbsolutePath());
                }
            }
        }
    }

    private void updateFile(File file) {
        if(file == null) {
            return;
        }

        // The result is ignored; a file that still cannot be opened is handled by the createWriter
        // fallback.
        ensureFile(file);

        Writer writer = null;
        try {
            // Set before opening so that a successful open leaves it pointing at this file; each
            // failure path clears it.
            currentFile = file;
            writer = fileWriter.createWriter(currentFile);
        } catch (IOException e1) {
            AndroidPrinter.printLog("E/:", "LocalFilePrinter", e1, " updateNewFile error %s", file.getAbsolutePath());
            currentFile = null;
            // Second attempt: the strategy forces a fresh file, and one more open is tried.
            File newFile = createNewFile();
            if(newFile != null) {
                try {
                    currentFile = newFile;
                    writer = fileWriter.createWriter(currentFile);
                } catch (IOException e2) {
                    currentFile = null;
                    AndroidPrinter.printLog("E/:", "LocalFilePrinter", e2, " updateNewFile error retry %s", newFile.getAbsolutePath());
                }
            }
        }

        // A writer is installed only when an open succeeded; otherwise fileWriter keeps its
        // previous writer.
        if(writer != null) {
            fileWriter.setWriter(writer);
        }
    }

    private void ensureFile(File file) {
        Utils.ensureFileExists(file);
    }

    private File createNewFile() {
        return fileStrategy.createNewFileForce();
    }

    /**
     * Factory for LocalFilePrinter
     */
    public static class LocalFilePrinterFactory implements IPrinterFactory {

        /**
         * These fields have no setters, so getPrinter passes nulls and every printer gets the
         * default collaborators.
         */
        private IFileStrategy fileStrategy;
        private AbstractFileWriter fileWriter;
        private ILogTransformation transformation;

        @Override
        public IPrinter getPrinter() {
            return new LocalFilePrinter(fileStrategy, fileWriter, transformation);
        }
    }
}

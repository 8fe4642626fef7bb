/*
 * Asynchronous logger that hands each accepted record to one low-priority background thread, which
 * writes it through an IPrinter. log may first echo the record to logcat synchronously, then fills
 * a pooled LoggerRunnable and queues it; the worker runs the task and returns it to the pool.
 * flush calls setBuffered(false) at once, then queues a task that forces printer.flush(true) and
 * restores setBuffered(true), so the flush runs after the records already queued. stop clears the
 * queue and detaches the executor, after which records are silently dropped. Instances come from
 * Builder, since the constructor is private.
 */
package com.duowan.makefriends.log.logger;

import android.os.Process;
import android.util.Log;

import com.duowan.makefriends.log.logger.printer.AndroidPrinter;
import com.duowan.makefriends.log.logger.printer.IPrinter;
import com.duowan.makefriends.log.logger.printer.LocalFilePrinter;
import com.duowan.makefriends.log.logger.printer.writer.IPrinterListener;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 一般日志器实现
 */
public class GeneralLogger extends AbstractLogger {

    /**
     * Becomes null after stop; log and flush check this field, so they do nothing afterwards.
     */
    private IQueueExecutor executor;
    private boolean stopped;
    private IPrinter printer;
    private boolean consoleLogEnabled;

    private GeneralLogger(IPrinter printer, IQueueExecutor queue) {
        this.executor = queue;
        // Builder never sets its queueExecutor, so every built logger starts its own worker thread
        // here.
        if (this.executor == null) {
            startExecutor();
        }
        this.printer = printer;
    }

    public void updatePath(String logDir, String logName) {
        printer.updatePath(logDir, logName);
    }

    public String getCurrentLogFilePath() {
        return printer.getCurrentLogFilePath();
    }

    @Override
    public void flush() {

        if (printer != null) {
            printer.setBuffered(false);
        }
        if (executor != null) {
            executor.execute(new Runnable() {

                @Override
                public void run() {
                    if (printer != null) {
                        // The markers are written only for V and D levels. They go through log
                        // directly, skipping the level check. They are enqueued from the worker
                        // itself, so they are written after this task and the sync finish.
                        if (level < 3) {
                            log("I/:", System.currentTimeMillis(), "", "GeneralLogger", null, "flush!");
                        }
                        printer.flush(true);
                        printer.setBuffered(true);
                        if (level < 3) {
                            log("I/:", System.currentTimeMillis(), "", "GeneralLogger", null, "flush end!");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void stop() {
        if (executor != null) {
            // Only MyExcutor exposes clearQueue, so records already queued there are discarded
            // rather than written.
            if (executor instanceof MyExcutor) {
                ((MyExcutor) executor).clearQueue();
            }
        }
        executor = null;
        stopped = true;
    }

    @Override
    public void setLevel(int level) {
        super.setLevel(level);
    }

    public void setConsoleLogEnabled(boolean consoleLogEnabled) {
        this.consoleLogEnabled = consoleLogEnabled;
    }

    private void startExecutor() {
        executor = new MyExcutor();
        ((MyExcutor) executor).start();
    }

    @Override
    public void log(String level, long timeMillis, String threadName, String tag, Throwable t, String message, Object... args) {

        // Console output happens synchronously on the caller's thread, whether or not the file
        // path is still active.
        if (consoleLogEnabled) {
            AndroidPrinter.printLog(level, tag, t, message, args);
        }


        if (this.executor != null && this.printer != null) {
            // Reused from a pool rather than allocated for each record; the worker returns it
            // through recycle after printing.
            LoggerRunnable runnable = LoggerRunnable.obtain();
            runnable.printer = printer;
            runnable.throwable = t;
            runnable.level = level;
            runnable.timeMillis = timeMillis;
            runnable.threadName = threadName;
            runnable.tag = tag;
            runnable.message = message;
            // The args array is kept by reference and formatted later on the worker thread, so
            // mutable arguments show their state at write time.
            runnable.args = args;

            this.executor.execute(runnable);
        }

    }

    private static class MyExcutor extends Thread implements IQueueExecutor {

        /**
         * Unbounded, so put never blocks callers; the backlog grows without limit if the worker
         * falls behind.
         */
        private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
        private Runnable currentTask;
        /**
         * Counts failures from tasks other than InterruptedException and NullPointerException. On
         * the sixth failure the worker loop exits and execute refuses further tasks.
         */
        private int errorCount = 0;

        public MyExcutor() {
            super();
            this.setPriority(MIN_PRIORITY);
        }

        @Override
        public void start() {
            super.start();
        }

        public void clearQueue() {
            try {
                queue.clear();
            } catch (Exception e) {
                Log.e("GeneralLogger", "doStop() error", e);
            }
        }

        @Override
        public void execute(Runnable runnable) {
            // Once the worker has stopped after six failures, nothing would consume the queue, so
            // new tasks are dropped instead.
            if(errorCount > 5){
                Log.e("GeneralLogger", "GeneralLogger is stop working !");
                return;
            }
            try {
                queue.put(runnable);
            } catch (Exception e) {
                Log.e("GeneralLogger", "put log runnable error", e);
            }
        }

        @Override
        public void run() {
            setName("GeneralLog Thread");
            // Lowers the OS-level priority as well as the Java priority set in the constructor.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            while (true) {
                try {
                    // Blocks until a task arrives; after stop the thread stays parked here on the
                    // empty queue.
                    currentTask = queue.take();
                    if (currentTask != null) {
                        currentTask.run();
                    }
                } catch (InterruptedException e) {
                    // Interrupts and NullPointerExceptions are only logged and do not count toward
                    // errorCount, so the loop keeps going.
                    Log.e("GeneralLogger", "run error 1", e);
                } catch (NullPointerException e) {
                    Log.e("GeneralLogger", "run error 2", e);
                } catch (Throwable t) {
                    errorCount++;
                    if(errorCount > 5){
                        break;
                    }
                    Log.e("GeneralLogger", "run error 3", t);
                }
            }
        }

    }

    /**
     * Carries one record to the worker. Idle instances form a singly linked free list through
     * next, guarded by poolLock and capped at 100.
     */
    private static class LoggerRunnable implements Runnable {
        public Throwable throwable;
        public String level;// LogLevel
        public long timeMillis;
        public String threadName;
        public String tag;
        public String message;
        public Object[] args;
        public IPrinter printer;

        @Override
        public void run() {
            
            // Recycled only after a successful print. If printer.log throws, the instance is left
            // for garbage collection and the worker's catch handles the error.
            if (printer != null) {
                printer.log(level, timeMillis, threadName, tag, throwable, message, args);
                recycle();
            }
        }

        /**
         * Drops every reference so pooled objects do not keep messages, arguments, throwables or
         * the printer alive.
         */
        private void reset() {
            threadName = null;
            level = null;
            tag = null;
            message = null;
            args = null;
            timeMillis = 0L;
            throwable = null;
            printer = null;
        }

        private LoggerRunnable next;

        private static LoggerRunnable pool;
        private static int poolSize;
        private static final int MAX_POOL_SIZE = 100;
        private static final Object poolLock = new Object();

        void recycle() {
            reset();
            synchronized (poolLock) {
                // Beyond 100 idle instances, extra ones are not pooled and are left for garbage
                // collection.
                if (poolSize < MAX_POOL_SIZE) {
                    next = pool;
                    pool = this;
                    poolSize++;
                }
            }
        }

        static LoggerRunnable obtain() {
            synchronized (poolLock) {
                LoggerRunnable ret;
                if (pool != null) {
                    ret = pool;
                    pool = pool.next;
                    // Unlinks the handed-out instance so it no longer points into the free list.
                    ret.next = null;
                    poolSize--;
                } else {
                    ret = new LoggerRunnable();
                }
                return ret;
            }
        }
    }

    public static class Builder {
        private String logDir;
        private String logName;
        private IPrinter printer;
        private boolean consoleLogEnabled;
        /**
         * Defaults to 0, which is at or below every threshold, so all severities log unless
         * setLevel is called.
         */
        private int level;

        private IQueueExecutor queueExecutor;
        private IPrinterListener listener;

        private Builder(String logDir, String logName) {
            this.logDir = logDir;
            this.logName = logName;
        }

        public static Builder create(String logDir, String logName) {
            // Utils.isEmpty only rejects null and "", so whitespace-only values pass;
            // LocalFilePrinter.updatePath repeats the same check.
            if(Utils.isEmpty(logDir) || Utils.isEmpty(logName)) {
                throw new RuntimeException("GeneralLoggerlogDir and logName must be not empty!");
            }

            return new Builder(logDir, logName);
        }

        public Builder setConsoleLogEnabled(boolean consoleLogEnabled) {
            this.consoleLogEnabled = consoleLogEnabled;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setListener(IPrinterListener listener) {
            this.listener = listener;
            return this;
        }

        public GeneralLogger build() {
            // Builder has no setter for printer, so build always creates a LocalFilePrinter.
            if(printer == null) {
                //根据路径等生成FilePrinter
                printer = new LocalFilePrinter();
            }

            //设置路径等
            printer.updatePath(logDir, logName);
            //设置listener，回调设置路径回来
            printer.setListener(listener);

            //生成日志打印器
            GeneralLogger logger = new GeneralLogger(printer, queueExecutor);
            //设置日志等级
            logger.setLevel(level);
            //设置是否输出到控制台
            logger.setConsoleLogEnabled(consoleLogEnabled);

            return logger;
        }
    }
}

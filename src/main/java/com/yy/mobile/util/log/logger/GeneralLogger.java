/*
 * Turns filtered log calls into pooled task objects and runs them one at a time on an executor, by
 * default a single background thread, where a LogPrinter does the writing. print optionally echoes
 * to Logcat on the calling thread, then fills a LogMessage from the pool and queues it; when the
 * executor runs it, the message calls its printer and returns itself to the pool. flush and stop
 * act through the same executor. Instances come from GeneralLoggerBuilder, which checks the
 * directory and name and sets up the printer first.
 */
package com.yy.mobile.util.log.logger;

import android.util.Log;

import com.yy.mobile.util.log.logger.printer.AndroidLogPrinter;
import com.yy.mobile.util.log.logger.printer.LogPrinter;
import com.yy.mobile.util.log.logger.printer.LogPrinterFactory;
import com.yy.mobile.util.log.logger.printer.LocalFilePrinter;
import com.yy.mobile.util.log.logger.printer.writer.LogPrinter2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class GeneralLogger extends BaseLogger {

    /**
     * 用于打印自身的日志，和所有的日志无关，例如内部打印一些出错信息
     */
    private static final String TAG = "GeneralLogger";
    /**
     * 执行日志打印的Runnalbe的运行器引用，所有的具体Logger实现都会坐在我背后辛勤的工作.
     */
    private LogExecutor mExecutor;
    /**
     * 一个LogPrinter，具体的，比如输出到屏幕控制台，或者文件等等.
     */
    private LogPrinter mPrinter;
    /**
     * 是否已经停止工作了,不具线程安全性.
     */
    private boolean mStoped;
    /**
     * 是否也要在android的logcat输出日志.
     */
    private boolean mOpenAndroidLog;

    /**
     * A null executor means a private LogExecutorThread is created and started here, so messages
     * can be queued as soon as the constructor returns.
     */
    private GeneralLogger(LogPrinter logPrinter, LogExecutor executor) {
        mExecutor = executor;
        if (mExecutor == null) {
            initExecutor();
        }
        mPrinter = logPrinter;
    }

    public void setLogDirAndName(String logDir, String logName) {
        mPrinter.initLogFile(logDir, logName);
    }

    public void setPrinterListener(LogPrinter2 listener) {
        mPrinter.setListener(listener);
    }

    public String getLogFilePath() {
        return mPrinter.getLogFilePath();
    }

    /**
     * 刷新日志缓冲区。内部是异步刷新的.
     */
    @Override
    public void flush() {
        // Runs on the calling thread before the queued task below; for LocalFilePrinter this calls
        // setBuffered(false) on its writer.
        if (mPrinter != null) {
            mPrinter.flush(false);
        }
        if (mExecutor != null) {
            // Of the executors here only LogExecutorThread is a Thread; raising its priority means
            // the backlog queued ahead of the flush task runs at top priority.
            if (mExecutor instanceof Thread) {
                ((Thread) mExecutor).setPriority(Thread.MAX_PRIORITY);
            }
            // The flush is a queued task, so every message queued before this call is written
            // first and then flushed.
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (mPrinter != null) {
                        // Only levels below INFO, such as 2 for DEBUG, emit the markers; they call
                        // print directly and so skip BaseLogger's level check. print queues them
                        // behind this task, so both markers are written after the forced flush.
                        if (logLevel < LogConstants.LEVEL_INFO) {
                            print(LogConstants.TAG_INFO, System.currentTimeMillis(), "", TAG, null, "flush!");
                        }
                        Thread thread = Thread.currentThread();
                        if (thread.getPriority() != Thread.MAX_PRIORITY) {
                            thread.setPriority(Thread.MAX_PRIORITY);
                        }
                        // Forces the buffer out with sync set to true, then passes true to flush,
                        // which for LocalFilePrinter calls setBuffered(true) on its writer.
                        mPrinter.forceFlush(true);
                        mPrinter.flush(true);
                        if (logLevel < LogConstants.LEVEL_INFO) {
                            print(LogConstants.TAG_INFO, System.currentTimeMillis(), "", TAG, null, "flush end!");
                        }
                        // Restores normal priority on whichever thread ran the task, including the
                        // worker raised before queueing.
                        thread.setPriority(Thread.NORM_PRIORITY);
                    }
                }
            });
        }
    }

    /**
     * 停止日志的打印和Flush操作（注意，此后会丢弃新的日志打印请求）
     * 请在调用该方法之前执行flush操作
     */
    @Override
    public void stop() {
        // Drops every runnable still waiting, whether log messages or a queued flush task; the
        // worker thread itself keeps blocking on the now empty queue.
        if (mExecutor instanceof LogExecutorThread) {
            ((LogExecutorThread) mExecutor).clearQueue();
        }
        // With the executor null, print skips queueing and flush skips its task, so later messages
        // reach Logcat only, and only when that output is on.
        mExecutor = null;
        mStoped = true;
    }

    @Override
    public void setLogLevel(int logLevel) {
        super.setLogLevel(logLevel);
    }

    public void setOpenAndroidLog(boolean openAndroidLog) {
        mOpenAndroidLog = openAndroidLog;
    }

    private void initExecutor() {
        LogExecutorThread logThread = new LogExecutorThread();
        mExecutor = logThread;
        logThread.start();
    }

    /**
     * 内部提供了一个单Thread的实现
     */
    private static class LogExecutorThread extends Thread implements LogExecutor {
        /**
         * Number of unexpected failures tolerated: the sixth makes run return and the thread end,
         * after which execute refuses new work.
         */
        private static final int MAX_UNKNOWN_EXCEPTION = 5;
        /**
         * 用于在线程之间传递LogMessage
         * 同步队列，内部会阻塞的去实现吐槽和接收任务包.
         */
        private final BlockingQueue<Runnable> mQueue = new LinkedBlockingQueue<Runnable>();
        /**
         * 临时存储从当前从队列中取出的runnable，用于执行.
         */
        private Runnable mRunnableToRun;
        /**
         * 异常数，累计超过5次就stop工作了.
         */
        private int mCatchNum = 0;

        public LogExecutorThread() {
            super();
        }

        @Override
        public void start() {
            super.start();
        }

        public void clearQueue() {
            try {
                mQueue.clear();
            } catch (Exception e) {
                Log.e(TAG, "doStop() error", e);
            }
        }

        @Override
        public void execute(Runnable runnable) {
            // Once the worker has ended after its sixth failure, runnables are logged as rejected
            // and dropped instead of queued.
            if (mCatchNum > MAX_UNKNOWN_EXCEPTION) {
                Log.e(TAG, "GeneralLogger is stop working !");
            } else {
                try {
                    // The queue has no capacity bound, so put never waits for space; an
                    // InterruptedException here means the calling thread was interrupted.
                    mQueue.put(runnable);
                } catch (InterruptedException e) {
                    Log.e(TAG, "put log runnable error", e);
                }
            }
        }

        @Override
        public void run() {
            setName("GeneralLog Thread");
            do {
                try {
                    mRunnableToRun = mQueue.take();
                    if (mRunnableToRun != null) {
                        mRunnableToRun.run();
                    }
                } catch (InterruptedException e) {
                    // Interrupts and null pointer errors are logged and the loop goes on without
                    // counting them toward the limit.
                    Log.e(TAG, "run error 1", e);
                } catch (NullPointerException e) {
                    Log.e(TAG, "run error 2", e);
                } catch (Throwable e) {
                    // Any other throwable counts; with a limit of 5 the loop survives five of them
                    // and returns on the sixth.
                    mCatchNum++;
                    if (mCatchNum > MAX_UNKNOWN_EXCEPTION) {
                        return;
                    }
                    Log.e(TAG, "run error 3", e);
                }
            } while (true);
        }

    }

    public static class GeneralLoggerBuilder {

        private String mDir;
        private String mFileNamePrefix;
        private LogExecutor mExecutor;
        private boolean mOpenAndroidLog;
        private LogPrinter mPrinter;
        /**
         * Stays 0 unless setLogLevel is called, and build passes it on, replacing BaseLogger's
         * default of 1; 0 still lets every level through.
         */
        private int mLogLevel;
        private LogPrinter2 mPrinterListener;

        private GeneralLoggerBuilder(String logDir, String logName) {
            mDir = logDir;
            mFileNamePrefix = logName;
        }

        public static GeneralLoggerBuilder create(String logDir, String logName) {
            if (LogUtils.isEmpty(logDir) || LogUtils.isEmpty(logName)) {
                throw new RuntimeException("GeneralLoggerlogDir and logName must be not empty!");
            }
            return new GeneralLoggerBuilder(logDir, logName);
        }

        public GeneralLoggerBuilder setOpenAndroidLog(boolean openAndroidLog) {
            mOpenAndroidLog = openAndroidLog;
            return this;
        }

        public GeneralLoggerBuilder setLogLevel(int logLevel) {
            mLogLevel = logLevel;
            return this;
        }

        public GeneralLoggerBuilder setExecutor(LogExecutor executor) {
            mExecutor = executor;
            return this;
        }

        public GeneralLoggerBuilder setPrinterFactory(LogPrinterFactory factory) {
            if (factory != null) {
                // The printer is created right away; passing null puts build back on its default
                // LocalFilePrinter.
                mPrinter = factory.createPrinter();
            } else {
                mPrinter = null;
            }
            return this;
        }

        public GeneralLoggerBuilder setPrinterListener(LogPrinter2 listener) {
            mPrinterListener = listener;
            return this;
        }

        public GeneralLogger build() {
            if (mPrinter == null) {
                // 默认使用本地文件打印
                mPrinter = new LocalFilePrinter();
            }
            // 设置日志存储地址等
            mPrinter.initLogFile(mDir, mFileNamePrefix);
            mPrinter.setListener(mPrinterListener);
            GeneralLogger instance = new GeneralLogger(mPrinter, mExecutor);
            // 日志等级
            instance.setLogLevel(mLogLevel);
            instance.setOpenAndroidLog(mOpenAndroidLog);
            return instance;
        }
    }

    @Override
    public void print(String lvlTag, long timeMillis, String threadName, String logTag, Throwable throwable, String format, Object... params) {
        if (mOpenAndroidLog) {
            // Logcat output happens synchronously on the calling thread, formatting the message
            // there, independent of the queue.
            AndroidLogPrinter.printLog(lvlTag, logTag, throwable, format, params);
        }
        // 具体处理，可以交付给线程池或者MessageQueue去进行真正的输出
        if (mExecutor != null && mPrinter != null) {
            // The message comes from the pool and is returned to it by its own run; the params
            // array is kept as passed and formatted later by the printer.
            LogMessage logMessage = LogMessage.obtain();
            logMessage.throwable = throwable;
            logMessage.tag = lvlTag;
            logMessage.timeMillis = timeMillis;
            logMessage.threadName = threadName;
            logMessage.logTag = logTag;
            logMessage.format = format;
            logMessage.params = params;
            logMessage.printer = mPrinter;
            mExecutor.execute(logMessage);
        }
    }

    /**
     * 打印任务缓冲包(任务容器)
     * 每一次打印一行日志都会对应着一个LogMessage的实例。该实例被传入Excutor(实质上是一个存放log的容器)进行缓存之后，
     * 由于LogMessage继承自Runnable（内部重写了run方法）。直接在exector内部调用了该LogMessage的run方法，最终执行的逻辑和log打印相关. 所以说是任务包.
     *
     * 由于该实体类会在短期内会产生大量的实例, 所以使用了对象复用机制(obtain的时候会先尝试从对象池取)，避免了重复创建销毁的卡顿。但同时占用了内存.
     */
    private static class LogMessage implements Runnable {
        /**
         * 对象池的大小，每次取消息会先尝试从这个池子中取，如果为空就new一个出来。
         *
         * @see #obtain 取放的时候使用同步操作
         */
        private static final int MAX_POOL_SIZE = 100;
        /**
         * 复用池子的头结点，新来的回收消息放于头部.
         */
        private static LogMessage sPool;
        /**
         * 当前池中可用的对象数量.
         */
        private static int sPoolSize = 0;
        /**
         * 用于同步访问sPool的对象.
         */
        private static final Object sPoolSync = new Object();

        public Throwable throwable;

        public String tag;
        public String threadName;
        public String logTag;
        public String format;
        public Object[] params;
        public long timeMillis;
        public LogPrinter printer;

        /**
         * 该链表会在pool的使用时候被强行改变头结点，因此必须清理.
         */
        private LogMessage mNext;

        /**
         * 开始单次日志打印任务
         */
        @Override
        public void run() {
            // A message without a printer does nothing and is not recycled. recycle follows print
            // only when print returns normally, so a throwing printer leaves this object out of
            // the pool.
            if (printer != null) {
                printer.print(tag, timeMillis, threadName, logTag, throwable, format, params);
                recycle();
            }
        }

        /**
         * 清理当前对象引用.
         * 清理后将作为资源对象进入复用池.
         */
        private void reset() {
            // Clears every reference so a pooled message keeps no log data, throwable or printer
            // alive.
            threadName = null;

            tag = null;
            logTag = null;
            format = null;
            params = null;
            timeMillis = 0;
            throwable = null;
            printer = null;
        }

        /**
         * 构造或者从pool中找出可用消息包(重用).
         * 用户最好通过这样的方式来构建message而不是new的形式，但在运行时异常下，最终也会运行到new的形式.
         */
        public static LogMessage obtain() {
            // Pops the pool head under the lock; with the pool empty, a new message is allocated
            // outside it.
            synchronized (sPoolSync) {
                if (sPool != null) {
                    LogMessage m = sPool;
                    sPool = m.mNext;
                    m.mNext = null;
                    sPoolSize--;
                    return m;
                }
            }
            return new LogMessage();
        }

        /**
         * 尝试回收当前消息包到资源池中.
         */
        void recycle() {
            reset();
            synchronized (sPoolSync) {
                // Pushes onto the head while fewer than 100 are pooled; at 100 this message is
                // simply left for the garbage collector.
                if (sPoolSize < MAX_POOL_SIZE) {
                    mNext = sPool;
                    sPool = this;
                    sPoolSize++;
                }
            }
        }
    }
}

/*
 * Filters each log call against a minimum level, captures the call time and thread name on the
 * calling thread, and hands everything to an abstract print that subclasses implement. The six
 * level methods differ only in threshold and tag; errorWithThrowable is the only one that passes a
 * throwable through.
 */
package com.yy.mobile.util.log.logger;

public abstract class BaseLogger implements Logger2 {
    /**
     * Minimum level that still prints; a call passes when logLevel is at or below its own level.
     * Example: 3 (INFO) drops verbose and debug but keeps info, warn and error, and any value
     * above 5 drops every call.
     */
    protected int logLevel = LogConstants.LEVEL_VERBOSE;

    @Override
    public void verbose(String logTag, String format, Object... params) {
        if (logLevel <= LogConstants.LEVEL_VERBOSE) {
            log(LogConstants.TAG_VERBOSE, logTag, null, format, params);
        }
    }

    @Override
    public void debug(String logTag, String format, Object... params) {
        if (logLevel <= LogConstants.LEVEL_DEBUG) {
            log(LogConstants.TAG_DEBUG, logTag, null, format, params);
        }
    }

    @Override
    public void info(String logTag, String format, Object... params) {
        if (logLevel <= LogConstants.LEVEL_INFO) {
            log(LogConstants.TAG_INFO, logTag, null, format, params);
        }
    }

    @Override
    public void warn(String logTag, String format, Object... params) {
        if (logLevel <= LogConstants.LEVEL_WARN) {
            log(LogConstants.TAG_WARN, logTag, null, format, params);
        }
    }

    @Override
    public void error(String logTag, String format, Object... params) {
        if (logLevel <= LogConstants.LEVEL_ERROR) {
            log(LogConstants.TAG_ERROR, logTag, null, format, params);
        }
    }

    @Override
    public void errorWithThrowable(String logTag, Throwable throwable, String format, Object... params) {
        if (logLevel <= LogConstants.LEVEL_ERROR) {
            log(LogConstants.TAG_ERROR, logTag, throwable, format, params);
        }
    }

    /**
     * Time and thread are read here, before print, so they describe the caller even when print
     * defers the writing to another thread, as GeneralLogger does.
     */
    private void log(final String tag, String logTag, final Throwable throwable, String format, Object... params) {
        final long timeMillis = System.currentTimeMillis();
        final String threadName = LogUtils.getThreadName();
        print(tag, timeMillis, threadName, logTag, throwable, format, params);
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * 打印日志内容的方法。具体日志如何被打印由实现该类的具体实现类控制. 例如输出到文件，或通过其他机制进行打印.
     * @param lvlTag tag类型标志，表明是属于哪种log类型，如error,debug等等。
     * @param timeMillis 日志打点时候的时间戳
     * @param threadName 日志在哪个线程打点
     * @param logTag 日志名称
     * @param throwable 异常对象，如果该条日志是错误日志，则可能会有相应的异常对象
     * @param format 日志内容
     * @param params 日志参数，用于将format中的占位符进行替换
     */
    public abstract void print(String lvlTag, long timeMillis, String threadName, String logTag, Throwable throwable, String format, Object... params);

}

/*
 * Filters log calls by a numeric level and forwards each accepted one to the subclass's log. Each
 * public method emits only when level is at or below its own rank, from V=1 up to E=5, so level 1
 * lets everything through and 6 silences everything. Before handing off, logWithContext stamps
 * each accepted call with the time and the calling thread's name.
 */
package com.duowan.makefriends.log.logger;

/**
 * 日志器类
 */
public abstract class AbstractLogger implements ILogger {

    /**
     *
     * V : 1;
     * D : 2;
     * I : 3;
     * W : 4;
     * E : 5;
     */
    protected int level = 1;

    @Override
    public void v(String tag, String message, Object... args) {
        if(level <= 1) {
            logWithContext("V/:", tag, null, message, args);
        }
    }

    @Override
    public void d(String tag, String message, Object... args) {
        if(level <= 2) {
            logWithContext("D/:", tag, null, message, args);
        }
    }

    @Override
    public void i(String tag, String message, Object... args) {
        if(level <= 3) {
            logWithContext("I/:", tag, null, message, args);
        }
    }

    @Override
    public void w(String tag, String message, Object... args) {
        if(level <= 4) {
            logWithContext("W/:", tag, null, message, args);
        }
    }

    @Override
    public void e(String tag, String message, Object... args) {
        // Both error variants pass for any level up to 5, so only a level of 6 or more suppresses
        // errors.
        if(level <= 5) {
            logWithContext("E/:", tag, null, message, args);
        }
    }

    @Override
    public void e(String tag, Throwable t, String message, Object... args) {
        if(level <= 5) {
            logWithContext("E/:", tag, t, message, args);
        }
    }

    private void logWithContext(String level, String tag, Throwable e, String message, Object... args) {
        // Time and thread name are captured here, on the caller's thread, so records written later
        // by another thread still carry their origin.
        log(level, System.currentTimeMillis(), Utils.currentThreadName(), tag, e, message, args);
    }

    public abstract void log(String level, long timeMillis, String threadName, String tag, Throwable t, String message, Object... args);

    /**
     * Any int is accepted; values of 1 or less allow every severity.
     */
    public void setLevel(int level){
        this.level = level;
    }
}

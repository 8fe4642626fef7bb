/*
 * Logging contract: five levelled message methods taking a tag and a format with parameters, an
 * error variant carrying a throwable, plus flush and stop.
 */
package com.yy.mobile.util.log.logger;

/**
 * Logger核心接口
 */
public interface Logger2 {


    public void verbose(String logTag, String format, Object... params);

    public void debug(String logTag, String format, Object... params);

    public void info(String logTag, String format, Object... params);

    public void warn(String logTag, String format, Object... params);

    public void error(String logTag, String format, Object... params);

    public void errorWithThrowable(String logTag, Throwable throwable, String format, Object... params);

    public void flush();

    public void stop();
}

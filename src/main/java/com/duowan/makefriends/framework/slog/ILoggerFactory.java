/*
 * Supplies backend loggers, named by a class or by a string.
 */
package com.duowan.makefriends.framework.slog;

public interface ILoggerFactory {

    SLogBinder.SLogBindLogger getLogger(Class claz);

    SLogBinder.SLogBindLogger getLogger(String name);
}

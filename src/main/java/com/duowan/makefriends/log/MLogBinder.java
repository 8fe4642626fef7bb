/*
 * Gives the SLog facade one MLogLoggerFactory, created when the binder is constructed and returned
 * on every getILoggerFactory call.
 */
package com.duowan.makefriends.log;

import com.duowan.makefriends.framework.slog.ILoggerFactory;
import com.duowan.makefriends.framework.slog.SLogBinder;

public class MLogBinder implements SLogBinder {

    ILoggerFactory loggerFactory;

    public MLogBinder() {
        loggerFactory  = new MLogLoggerFactory();
    }

    @Override
    public ILoggerFactory getILoggerFactory() {
        return loggerFactory;
    }

}

/*
 * Hands the logging framework one RemoteLoggerFactory; hookSLogger installs an instance of this
 * binder.
 */
package com.duowan.makefriends.common.debug;

import com.duowan.makefriends.framework.slog.ILoggerFactory;
import com.duowan.makefriends.framework.slog.SLogBinder;

public class RemoteLogBinder implements SLogBinder {

    ILoggerFactory loggerFactory = new RemoteLoggerFactory();

    @Override
    public ILoggerFactory getILoggerFactory() {
        return loggerFactory;
    }
}

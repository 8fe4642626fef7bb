/*
 * Gives each request a new RemoteDebugLog, tagged with the class's simple name or the given name,
 * so every logger it creates also passes its lines to the remote debugger.
 */
package com.duowan.makefriends.common.debug;

import com.duowan.makefriends.framework.slog.ILoggerFactory;
import com.duowan.makefriends.framework.slog.SLogBinder;

public class RemoteLoggerFactory implements ILoggerFactory {
    @Override
    public SLogBinder.SLogBindLogger getLogger(Class cls) {
        return new RemoteDebugLog(cls.getSimpleName());
    }

    @Override
    public SLogBinder.SLogBindLogger getLogger(String name) {
        return new RemoteDebugLog(name);
    }
}

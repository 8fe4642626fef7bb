/*
 * Builds a new MLog logger on each request, named by the given string or by a class's simple name.
 */
package com.duowan.makefriends.log;

import com.duowan.makefriends.framework.slog.ILoggerFactory;
import com.duowan.makefriends.framework.slog.SLogBinder;

public class MLogLoggerFactory implements ILoggerFactory {

    @Override
    public SLogBinder.SLogBindLogger getLogger(Class claz) {
        // The simple name drops the package, so classes with the same simple name get the same
        // logger name.
        return new MLog(claz.getSimpleName());
    }

    @Override
    public SLogBinder.SLogBindLogger getLogger(String claz) {
        return new MLog(claz);
    }
    
}

package com.yy.mobile.util;

import com.yy.mobile.util.log.LogFacade;

/**
 * The app log (see {@link com.yy.mobile.util.log.Logger}) with its start and stop: init() points the
 * log facade at a directory, close() flushes and stops it.
 */
public class Logger extends com.yy.mobile.util.log.Logger {

    /** Where and how to log. */
    public static class LogOptions {
        public String logDir;
        public LogFacade.Options options = new LogFacade.Options();
    }

    public static boolean init(LogOptions config) {
        if (config == null || config.logDir == null) {
            return false;
        }
        return LogFacade.configure(config.logDir, config.options);
    }

    public static void close() {
        LogFacade.flush();
        LogFacade.shutdown();
    }
}

package com.duowan.makefriends.framework.log;

import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;

/**
 * A tagged logger of the older screens; it writes through the app's log binder.
 */
public class Logger {

    private final SLogger logger;

    Logger(String tag) {
        logger = SLoggerFactory.getLogger(tag);
    }

    public void info(String msg, Object... args) {
        logger.info(msg, args);
    }
}

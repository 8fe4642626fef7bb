/*
 * Gives each caller a new Logger for the tag; nothing is cached between calls.
 */
package com.duowan.makefriends.framework.log;

public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }
}

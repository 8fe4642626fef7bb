package com.yy.yyappupdate.log;

/**
 * The update service's log at info level (see {@link ULog}).
 */
public final class UpdateLog {

    public static void log(String message, Object... params) {
        ULog.info(message, params);
    }
}

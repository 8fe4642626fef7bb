/*
 * Forwards the IM SDK's log output to MLog. `init` registers one instance with IMLog, and each
 * level method passes tag and message unchanged to the matching MLog call; the three-argument
 * error also passes the throwable.
 */
package com.duowan.makefriends.msg.util;

import com.yy.mobile.util.log.MLog;
import com.dalremex.utils.ILog;
import com.dalremex.utils.IMLog;

public class DalreMexLog implements ILog {
    public static void init() {
        IMLog.registerLogger(new DalreMexLog());
    }

    @Override
    public void verbose(String tag, String msg) {
        MLog.verbose(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        MLog.debug(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        MLog.info(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        MLog.warn(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        MLog.error(tag, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        MLog.error(tag, msg, throwable);
    }
}

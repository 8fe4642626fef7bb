package com.garvato.core.crash;

import com.yy.mobile.util.log.LogFacade;
import com.yy.sdk.crashreport.ILog;

/**
 * Routes crash report logging to LogFacade. Only e() with a Throwable passes the Throwable itself.
 * The other variants append its toString() to the message, so no stack trace is logged.
 */
class CrashLogBridge implements ILog {
    @Override
    public void v(String s, String s1) {
        LogFacade.verbose(s,s1);
    }

    @Override
    public void v(String s, String s1, Throwable throwable) {
        LogFacade.verbose(s,s1+" throwable:"+throwable);
    }

    @Override
    public void d(String s, String s1) {
        LogFacade.debug(s,s1);
    }

    @Override
    public void d(String s, String s1, Throwable throwable) {
        LogFacade.debug(s,s1+" throwable:"+throwable);
    }

    @Override
    public void i(String s, String s1) {
        LogFacade.info(s,s1);
    }

    @Override
    public void i(String s, String s1, Throwable throwable) {
        LogFacade.info(s,s1+" throwable:"+throwable);
    }

    @Override
    public void w(String s, String s1) {
        LogFacade.warn(s,s1);
    }

    @Override
    public void w(String s, String s1, Throwable throwable) {
        LogFacade.warn(s,s1+" throwable:"+throwable);
    }

    @Override
    public void w(String s, Throwable throwable) {
        LogFacade.warn(s,"throwable:"+throwable);
    }

    @Override
    public void e(String s, String s1) {
        LogFacade.error(s,s1);
    }

    @Override
    public void e(String s, String s1, Throwable throwable) {
        LogFacade.exception(s,s1,throwable);
    }
}

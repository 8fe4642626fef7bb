/*
 * Adapts the crash report SDK's ILog calls to LogFacade, mapping v, d, i, w and e to verbose,
 * debug, info, warn and error. When a throwable comes with a message, every level except e appends
 * only the throwable's toString to the text, so no stack trace is passed on. Only e with a
 * throwable hands the object itself to LogFacade.exception.
 */
package com.garvato.core.crash;

import com.yy.mobile.util.log.LogFacade;
import com.yy.sdk.crashreport.ILog;

class CrashLogBridge implements ILog {
    @Override
    public void v(String tag, String msg) {
        LogFacade.verbose(tag,msg);
    }

    @Override
    public void v(String tag, String msg, Throwable throwable) {
        LogFacade.verbose(tag,msg+" throwable:"+throwable);
    }

    @Override
    public void d(String tag, String msg) {
        LogFacade.debug(tag,msg);
    }

    @Override
    public void d(String tag, String msg, Throwable throwable) {
        LogFacade.debug(tag,msg+" throwable:"+throwable);
    }

    @Override
    public void i(String tag, String msg) {
        LogFacade.info(tag,msg);
    }

    @Override
    public void i(String tag, String msg, Throwable throwable) {
        LogFacade.info(tag,msg+" throwable:"+throwable);
    }

    @Override
    public void w(String tag, String msg) {
        LogFacade.warn(tag,msg);
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        LogFacade.warn(tag,msg+" throwable:"+throwable);
    }

    @Override
    public void w(String tag, Throwable throwable) {
        // With no message, the logged text is just "throwable:" followed by the throwable's
        // toString.
        LogFacade.warn(tag,"throwable:"+throwable);
    }

    @Override
    public void e(String tag, String msg) {
        LogFacade.error(tag,msg);
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        LogFacade.exception(tag,msg,throwable);
    }
}

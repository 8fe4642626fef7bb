/*
 * Implements the media framework's ILog by sending each level to the matching LogFacade legacy
 * method. SdkAdapter registers one shared instance with YMFLog when it loads, so YMF output
 * reaches the app log.
 */
package com.yy.mobile.sdkwrapper.yylive.sdkadapt;

import com.yy.mediaframework.utils.ILog;
import com.yy.mobile.util.log.LogFacade;

public class YmfLogAdapter implements ILog {
    @Override
    public void verbose(String tag, String msg) {
        LogFacade.verboseLegacy(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        LogFacade.debugLegacy(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        LogFacade.infoLegacy(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        LogFacade.warnLegacy(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        LogFacade.errorLegacy(tag, msg);
    }

    /**
     * Routed to exceptionLegacy so the Throwable's stack trace is kept.
     */
    @Override
    public void error(String tag, String msg, Throwable e) {
        LogFacade.exceptionLegacy(tag,msg,e);
    }
}

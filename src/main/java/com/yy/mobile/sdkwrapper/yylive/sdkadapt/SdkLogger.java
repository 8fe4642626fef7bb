/*
 * Implements Logger2 by sending each level to the matching LogFacade legacy method, so SDK camera
 * logs land in the app log. SdkAdapter installs one shared instance through CameraLog.setLogger
 * when it loads.
 */
package com.yy.mobile.sdkwrapper.yylive.sdkadapt;

import com.yy.mobile.util.log.LogFacade;
import com.bratevik.report.Logger2;

public class SdkLogger implements Logger2 {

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
     * The Throwable goes to exceptionLegacy so its stack trace is kept.
     */
    @Override
    public void error(String tag, String msg, Throwable e) {
        LogFacade.exceptionLegacy(tag, msg, e);
    }
}

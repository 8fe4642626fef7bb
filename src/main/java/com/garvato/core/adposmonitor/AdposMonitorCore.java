package com.garvato.core.adposmonitor;

import com.yy.mobile.util.log.LogFacade;

/**
 * The start-up query of the ad positions to monitor. This version of the app shows no ad
 * positions (see AdPosMonitorCoreImpl), so the query finds none and only logs.
 */
public class AdposMonitorCore {
    private static final AdposMonitorCore INSTANCE = new AdposMonitorCore();

    public static AdposMonitorCore getInstance() {
        return INSTANCE;
    }

    public void query() {
        LogFacade.info("AdposMonitorCore", "query: no ad positions in this version");
    }
}

/*
 * Host-side receiver for runtime traffic: async and sync messages, script exceptions, log lines
 * and statistic events. GameLauncher forwards each call here while one is set.
 */
package com.yy.webgame.runtime;

import java.util.Map;

public interface IGameLauncherCallback {
    void onReceiveMessage(String uri, Map<String, Object> params, int hidden);
    Object onReceiveMessageSync(String uri, Map<String, Object> params, int hidden);
    void onReportScriptException(String productId, String launcherId, String err);
    void onLogMessage(int type, String module, String msg);
    void onLogMessage(int type, String module, String msg, Throwable t);
    void onStatisticEvent(String uid, String params);
}

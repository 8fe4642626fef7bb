/*
 * Events that a Cocos2d-x game host receives: exit, engine clearing, finished init, and log lines.
 */
package org.cocos2dx.lib;

public interface Cocos2dxStateCallback {
    void didGameExit();
    void doGameExit();
    void didClearNativeEngine();
    void onIniteFinish();
    void onMjLogInfo(String logInfo);
    void onMjLogError(String logInfo);
}

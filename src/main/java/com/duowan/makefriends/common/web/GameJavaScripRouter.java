/*
 * Relays game lifecycle and loading events to whatever IGameJavaScripProxy observer
 * NotificationCenter returns. Each method logs the event and then forwards its string argument
 * unchanged to the same-named observer method. The router is a lazily created singleton, and it
 * registers itself with NotificationCenter when it is created. Callers only need instance(); no
 * calls have to happen in any particular order.
 */
package com.duowan.makefriends.common.web;

import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class GameJavaScripRouter {

    private static final String TAG = GameJavaScripRouter.class.getSimpleName();

    public static GameJavaScripRouter instance() {
        return SingletonHandler.INSTANCE;
    }

    /**
     * The holder class is loaded on the first instance() call, so the router is built once and
     * lazily, and the JVM's class initialisation makes that thread-safe.
     */
    private static class SingletonHandler {
        private static final GameJavaScripRouter INSTANCE = new GameJavaScripRouter();
    }

    /**
     * The router registers as an observer when it is built, so registration happens on the first
     * instance() call and never again.
     */
    private GameJavaScripRouter() {
        NotificationCenter.INSTANCE.addObserver(this);
    }


    public void onPKLoading(String value) {
        LogFacade.info(TAG, "onPKLoading value = " + value);
        NotificationCenter.INSTANCE.getObserver(IGameJavaScripProxy.class)
                .onPKLoading(value);
    }
    public void onPKFinishLoading(String value) {
        LogFacade.info(TAG, "onPKFinishLoading value = " + value);
        NotificationCenter.INSTANCE.getObserver(IGameJavaScripProxy.class)
                .onPKFinishLoading(value);
    }
    public void onPKLoadFail(String value) {
        LogFacade.info(TAG, "onPKLoadFail value = " + value);
        NotificationCenter.INSTANCE.getObserver(IGameJavaScripProxy.class)
                .onPKLoadFail(value);
    }
    public void onPKStart(String value) {
        LogFacade.info(TAG, "onPKStart value = " + value);
        NotificationCenter.INSTANCE.getObserver(IGameJavaScripProxy.class)
                .onPKStart(value);
    }
    public void onPKFinish(String value) {
        LogFacade.info(TAG, "onPKFinish value = " + value);
        NotificationCenter.INSTANCE.getObserver(IGameJavaScripProxy.class)
                .onPKFinish(value);
    }

    public void onPKExceptionFinish(String value) {
        LogFacade.info(TAG, "Cocos2dxCppCallJavapProxy onPKExceptionFinish value = " + value);
        NotificationCenter.INSTANCE.getObserver(IGameJavaScripProxy.class)
                .onPKExceptionFinish(value);
    }

    public void onPKLoadingProgress(String value) {
        LogFacade.info(TAG, "onPKLoadingProgress value: %d", value);
        NotificationCenter.INSTANCE.getObserver(IGameJavaScripProxy.class)
                .onPKLoadingProgress(value);
    }

    public void onPKLoadingTips(String value) {
        LogFacade.info(TAG, "onPKLoadingTips value: %s", value);
        NotificationCenter.INSTANCE.getObserver(IGameJavaScripProxy.class)
                .onPKLoadingTips(value);
    }

}

/*
 * Wraps the crash reporter's callback in a dynamic proxy, so each proxied call first runs a
 * startup-crash check. If the app crashes soon after hookCrashHandler while a patch is applied, a
 * counter in PatchPreferences grows, and past the limit the patches are cleaned. hookCrashHandler
 * must run first, because it sets the start time, manager and context that handleCrash reads.
 */
package com.yy.andfix.patch;

import android.content.Context;

import com.yy.andfix.util.HotfixLogger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class PatchCrashHandler implements InvocationHandler {
    private final static String LOG_TAG = "PatchHookCrash";

    private final static int MAX_STARTUP_CRASHES = 2;
    private final static int CRASH_WINDOW = 10;

    private static boolean handling = false;
    private static long startTime;
    private static PatchManager patchManager;
    private static Context appContext;

    private Object delegate;

    public PatchCrashHandler(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Any exception or error, including one thrown by the wrapped callback, is logged and
     * swallowed, so the caller then gets null.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object ret = null;

        try {
            handleCrash();
            ret = method.invoke(delegate, args);
        } catch (Exception ex) {
            HotfixLogger.error(LOG_TAG, ex.getMessage());
        } catch (Throwable ex) {
            HotfixLogger.error(LOG_TAG, ex.getMessage());
        }

        return ret;
    }

    public static void handleCrash() {
        // The static flag limits the check to one run per process, however many proxied calls
        // arrive.
        if (handling) return;
        handling = true;

        HotfixLogger.error(LOG_TAG, "app crashed");
        // CRASH_WINDOW is in seconds, so the limit is 10 * 1000 = 10000 ms. A stored count below 2
        // goes up by one; at 2, the next early crash calls cleanPatches and resets the count to 0.
        if (System.currentTimeMillis() - startTime < CRASH_WINDOW * 1000 && PatchManager.hasAppliedPatch(appContext)) {
            int flag = PatchPreferences.getInt("startUpCrash");
            if (flag >= MAX_STARTUP_CRASHES) {
                patchManager.cleanPatches();
                PatchPreferences.putInt("startUpCrash", 0);
            } else {
                flag++;
                PatchPreferences.putInt("startUpCrash", flag);
            }
        }
    }

    protected static void hookCrashHandler(PatchManager manager, Context context) {
        try {
            patchManager = manager;
            appContext = context;
            startTime = System.currentTimeMillis();
            Class<?> crashHandler = Class.forName("com.yy.sdk.crashreport.CrashHandler");
            Method instance = crashHandler.getMethod("instance");
            Object crashHandlerInstance = instance.invoke(null);
            Field sCallbackField = crashHandler.getDeclaredField("sCallback");
            sCallbackField.setAccessible(true);
            Object oldSCallback = sCallbackField.get(crashHandlerInstance);
            // The proxy implements every interface of the existing callback's class and forwards
            // each call to that callback.
            Object newSCallback = Proxy.newProxyInstance(crashHandler.getClassLoader(), oldSCallback.getClass().getInterfaces(), new PatchCrashHandler(oldSCallback));
            sCallbackField.set(null, newSCallback);
            HotfixLogger.info(LOG_TAG, "hook crash init success");
        } catch (Exception ex) {
            HotfixLogger.error(LOG_TAG, "com.yy.sdk.crashreport.CrashHandler is not init?\uff1a" + ex.getMessage());
        } catch (Throwable ex) {
            HotfixLogger.error(LOG_TAG, ex.getMessage());
        }
    }
}

/*
 * Counts app crashes within ten seconds of startup while a patch is applied, and clears the
 * patches once enough have occurred. hook must run first: it records the start time, manager and
 * context, then replaces the crash handler's callback with a proxy that runs onAppCrash before
 * forwarding each call.
 */
package com.yy.andfix.patch;

import android.content.Context;

import com.yy.andfix.util.HotfixLogger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class PatchHookCrash implements InvocationHandler {
	private static final String TAG = "PatchHookCrash";
	/**
	 * 发现app运行时间在10秒内crash，则认为是启动crash
	 */
	private static final int MIN_RUN_TIME = 10;
	/**
	 * 当启动crash次数最过2次时，则认为是patch的代码有问题，此时做回滚操作
	 */
	private static final int MAX_STARTUP_CRASH_COUNT = 2;
	private Object object;
	/**
	 * Static, so only the first proxied call in a process is evaluated; later calls skip the
	 * check.
	 */
	private static boolean handled = false;

	public PatchHookCrash(Object object) {
		this.object = object;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] objects)
			throws Throwable {
		Object obj = null;
		try {
			// Runs for any method called on the callback interface, before the real callback is
			// invoked.
			onAppCrash();
			obj = method.invoke(object, objects);
		} catch (Exception ex) {
			HotfixLogger.error(TAG, ex.getMessage());
		} catch (Throwable ex) {
			HotfixLogger.error(TAG, ex.getMessage());
		}
		return obj;
	}

	/** App启动的时间 */
	private static long appStartTime;
	private static PatchManager patchManager;
	private static Context context;

	public static void onAppCrash() {
		if (!handled) {
			handled = true;
			HotfixLogger.error(TAG, "app crashed");
			if (System.currentTimeMillis() - appStartTime < 10000L) {
				if (PatchManager.hasAppliedPatch(context)) {
					int crashCount = PatchPreferences.getInt("startUpCrash");
					// A stored count of 2 makes this early crash clean the patches and reset the
					// count to 0; a count of 0 or 1 is only incremented.
					if (crashCount >= 2) {
						patchManager.cleanPatches();
						PatchPreferences.putInt("startUpCrash", 0);
					} else {
						PatchPreferences.putInt("startUpCrash", crashCount + 1);
					}
				}
			}
		}
	}

	protected static void hook(PatchManager manager, Context ctx) {
		try {
			patchManager = manager;
			context = ctx;
			appStartTime = System.currentTimeMillis();
			Class hookObj = Class.forName("com.yy.sdk.crashreport.CrashHandler");

			Method getInstanceMethod = hookObj.getMethod("instance", new Class[0]);
			Object obj = getInstanceMethod.invoke(null, new Object[0]);
			Field sCallback = hookObj.getDeclaredField("sCallback");
			sCallback.setAccessible(true);
			Object coj = sCallback.get(obj);
			// The proxy implements every interface of the original callback's class and forwards
			// calls to it through invoke.
			coj = Proxy.newProxyInstance(hookObj.getClassLoader(), coj
					.getClass().getInterfaces(), new PatchHookCrash(coj));
			sCallback.set(null, coj);
			HotfixLogger.debug(TAG, "hook crash init success");
		} catch (Exception ex) {
			HotfixLogger.error(TAG, "com.yy.sdk.crashreport.CrashHandler is not init?：" + ex.getMessage());
		} catch (Throwable ex) {
			HotfixLogger.error(TAG, ex.getMessage());
		}
	}
}

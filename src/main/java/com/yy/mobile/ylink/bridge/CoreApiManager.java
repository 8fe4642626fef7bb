/*
 * Keeps one process-wide registry from an API class to the BaseApi put in for it, plus a weak
 * reference to the activity last resumed. Each getInstance call first tries to register lifecycle
 * callbacks on the application. Until the core context exists this does nothing, so getActivity
 * stays null until tracking starts and some activity resumes.
 */
package com.yy.mobile.ylink.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.garvato.core.CoreManager3;
import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The APIs that modules put in for each other, by API class, and the activity in front.
 */
public class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();

    /**
     * Lookup is by the exact class object passed to putApi. A second putApi for one class replaces
     * the first, and getApi returns null for a class never put. ConcurrentHashMap rejects null
     * keys and values.
     */
    private final Map<Class<?>, BaseApi> apis = new ConcurrentHashMap<>();
    /**
     * Weak so that holding it does not keep a finished activity alive.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private boolean tracking;

    public static CoreApiManager getInstance() {
        INSTANCE.trackActivities();
        return INSTANCE;
    }

    public void putApi(Class<? extends BaseApi> clazz, BaseApi api) {
        apis.put(clazz, api);
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseApi> T getApi(Class<T> clazz) {
        return (T) apis.get(clazz);
    }

    /** The activity last resumed, or null. */
    public Activity getActivity() {
        return currentActivity.get();
    }

    private synchronized void trackActivities() {
        Context context = CoreManager3.getContext();
        // Returns without setting tracking, so a later getInstance tries again once the context
        // exists.
        if (tracking || context == null || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        // Set before registering and under the lock, so the callbacks are added only once.
        tracking = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        currentActivity = new WeakReference<>(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        // Only the tracked activity clears it, so destroying an older activity
                        // after a newer one resumed leaves the newer one in place.
                        if (currentActivity.get() == activity) {
                            currentActivity = new WeakReference<>(null);
                        }
                    }
                });
    }
}

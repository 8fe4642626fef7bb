package com.duowan.makefriends.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the activity on top of the app (the last one resumed and not yet destroyed), from the
 * application's lifecycle callbacks; register() is called once with the application.
 */
public class MyActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final MyActivityManager INSTANCE = new MyActivityManager();

    private WeakReference<Activity> mTop = new WeakReference<>(null);
    private boolean mRegistered;

    public static MyActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Application application) {
        if (!mRegistered && application != null) {
            mRegistered = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public Activity getTopActivity() {
        return mTop.get();
    }

    /** The class of the top activity, or null when none is known. */
    public Class<?> getTopClass() {
        Activity top = mTop.get();
        return top != null ? top.getClass() : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mTop = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mTop = new WeakReference<>(activity);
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
        if (mTop.get() == activity) {
            mTop = new WeakReference<>(null);
        }
    }
}

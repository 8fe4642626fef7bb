package com.yy.mobile.ui.utils;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts the started activities: the app is in the foreground while at least one is started.
 */
public class AppForegroundStateManager {

    private static final AppForegroundStateManager INSTANCE = new AppForegroundStateManager();

    private final Set<Activity> mStarted = new HashSet<>();

    public static AppForegroundStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        mStarted.add(activity);
    }

    public synchronized void unregister(Activity activity) {
        mStarted.remove(activity);
    }

    public synchronized boolean isForeground() {
        return !mStarted.isEmpty();
    }

    public boolean isAppOnForeground() {
        return isForeground();
    }
}

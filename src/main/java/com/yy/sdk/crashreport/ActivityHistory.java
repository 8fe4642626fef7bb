/*
 * A single enum instance records the creation, resume, pause and destruction of activities as
 * "<millis> <class name> <event>" lines in a bounded queue, and getHistory joins them for
 * CrashReport. The lifecycle calls and the crashing thread share the queue, so add and getHistory
 * both synchronize on the instance.
 */
package com.yy.sdk.crashreport;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayDeque;

/** The last screens the user went through, attached to each report. */
public enum ActivityHistory implements Application.ActivityLifecycleCallbacks {
    /**
     * The enum constant is the one process-wide history, so every install registers the same
     * callbacks object.
     */
    INSTANCE;

    private static final int MAX = 20;
    private final ArrayDeque<String> entries = new ArrayDeque<>();

    void register(Application app) {
        // Unregistering first makes repeated init calls harmless; registering twice would record
        // each lifecycle event twice.
        app.unregisterActivityLifecycleCallbacks(this);
        app.registerActivityLifecycleCallbacks(this);
    }

    private synchronized void add(Activity activity, String event) {
        // Caps the queue at MAX: when it holds 20 lines, the oldest is dropped before the new one
        // is appended, so the 21st event evicts the first.
        if (entries.size() == MAX) {
            entries.removeFirst();
        }
        entries.addLast(System.currentTimeMillis() + " " + activity.getClass().getName() + " " + event);
    }

    /** One line per entry, oldest first. */
    public synchronized String getHistory() {
        StringBuilder sb = new StringBuilder();
        for (String e : entries) {
            sb.append(e).append('\n');
        }
        return sb.toString();
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { add(activity, "created"); }
    /**
     * Started, stopped and save-state events are not recorded, keeping the 20 slots for the events
     * above.
     */
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { add(activity, "resumed"); }
    @Override public void onActivityPaused(Activity activity) { add(activity, "paused"); }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { add(activity, "destroyed"); }
}

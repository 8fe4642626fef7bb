/*
 * Measures times against SystemClock.elapsedRealtime and writes them to the log. Start-up and
 * crash times are counted from the instant init ran. View and scroll spans are kept in one shared
 * map by key: a start call stores the begin time, and the matching stop call removes it and logs
 * the difference.
 */
package com.garvato.core.performancemonitor;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import com.yy.sdk.crashreport.anr.ANRDetector;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's performance records: start-up time by start type, timed view/scroll spans by key,
 * ANRs and crashes, written to the log.
 */
public class PerformanceMonitor {
    private static final String TAG = "PerformanceMonitor";

    /**
     * Stays 0 until init runs, so a start-up or crash logged earlier reports the time since device
     * boot.
     */
    private static long initTime;
    private static int startType;
    /**
     * A concurrent map, so spans can be started and stopped from different threads.
     */
    private static final Map<String, Long> spans = new ConcurrentHashMap<>();

    public static void init(Context context) {
        initTime = SystemClock.elapsedRealtime();
    }

    public static void setStartType(int type) {
        startType = type;
    }

    public static void onStartupFinished() {
        Log.i(TAG, "startup type " + startType + " took " + (SystemClock.elapsedRealtime() - initTime) + "ms");
    }

    public static void onCrash() {
        Log.w(TAG, "crash after " + (SystemClock.elapsedRealtime() - initTime) + "ms");
    }

    public static ANRDetector.ANRListener getAnrListener() {
        return new ANRDetector.ANRListener() {
            @Override
            public void onANR(String mainThreadStack) {
                Log.e(TAG, "ANR:\n" + mainThreadStack);
            }
        };
    }

    public static void startMonitor(String key, View view) {
        // Starting a key that is already running overwrites its begin time, so only the latest
        // start counts. The view argument is not stored.
        spans.put(key, SystemClock.elapsedRealtime());
    }

    public static void stopMonitor(String key) {
        // Removing the key means each start is logged at most once; a stop with no start, or a
        // second stop, logs nothing.
        Long begin = spans.remove(key);
        if (begin != null) {
            Log.i(TAG, key + " took " + (SystemClock.elapsedRealtime() - begin) + "ms");
        }
    }

    public static void startScrollMonitor(String key, AbsListView listView) {
        // Scroll spans share the same map as view spans, so a scroll key equal to a view key
        // replaces it.
        startMonitor(key, listView);
    }

    public static void stopScrollMonitor(String key) {
        stopMonitor(key);
    }
}

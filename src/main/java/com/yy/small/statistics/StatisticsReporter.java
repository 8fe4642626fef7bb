package com.yy.small.statistics;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.yy.hiidostatis.defs.obj.Property;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Statistics of the plugin framework: events (with an optional property bag) and counts are
 * written to the log under the app id and the user set here; failures recorded with
 * {@link #report} are kept by key so that a later load can report them once more.
 */
public class StatisticsReporter {
    private static final String TAG = "SmallStatistics";
    private static final Map<String, Pair<String, String>> RECORDS = new ConcurrentHashMap<>();
    private static String appId = "";
    private static long uid;
    private static boolean debuggable;

    public static void init(Context context, String id, boolean isDebuggable) {
        appId = id == null ? "" : id;
        debuggable = isDebuggable;
    }

    public static void setUid(long id) {
        uid = id;
    }

    public static void reportEvent(String eventId, String label) {
        reportEvent(eventId, label, null);
    }

    public static void reportEvent(String eventId, String label, Property property) {
        Log.i(TAG, "event app=" + appId + " uid=" + uid + " id=" + eventId + " label=" + label
                + (property == null ? "" : " " + property));
    }

    public static void reportEventWithProperty(String eventId, String label, Property property) {
        reportEvent(eventId, label, property);
    }

    public static void reportCount(String eventId, String label) {
        Log.i(TAG, "count app=" + appId + " uid=" + uid + " id=" + eventId + " label=" + label);
    }

    /** Records a failure under key (code and message) and logs it. */
    public static void report(String key, String code, String message) {
        RECORDS.put(key, new Pair<>(code, message));
        if (debuggable) {
            Log.w(TAG, "record " + key + " " + code + " " + message);
        }
    }

    public static boolean hasRecord(String key) {
        return RECORDS.containsKey(key);
    }

    public static boolean hasReported(String key) {
        return RECORDS.containsKey(key);
    }

    public static Pair<String, String> getRecord(String key) {
        return RECORDS.get(key);
    }
}

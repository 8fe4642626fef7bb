/*
 * Counts each report under a key built from the event name and a second part, and writes most
 * reports to PushLog. Success and failure keys end in ":suc" or ":fail"; the others join the name
 * to the state, channel or uri. Counts are held in memory only and start from zero in each
 * process.
 */
package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.pushsvc.util.PushLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The push SDK's statistics: success and failure events, request/response counters and
 * notification events. Each is logged and counted here (per event name) for the statistics
 * upload.
 */
public class PushReporter {
    private static final PushReporter sInstance = new PushReporter();
    private final Map<String, Integer> mCounts = new ConcurrentHashMap<>();
    private volatile Context mContext;

    public static PushReporter getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    private void count(String key) {
        // ConcurrentHashMap alone does not make this get-then-put atomic. The lock stops two
        // threads from reading the same n and losing one increment.
        synchronized (mCounts) {
            Integer n = mCounts.get(key);
            mCounts.put(key, n == null ? 1 : n + 1);
        }
    }

    /** How often the event or counter was reported since the start. */
    public int getCount(String key) {
        // Reads without the lock; an unknown key gives 0.
        Integer n = mCounts.get(key);
        return n == null ? 0 : n;
    }

    public void newReportSucEvtToHiido(long uid, String eventId, String token) {
        count(eventId + ":suc");
        PushLog.inst().log("PushReporter.suc uid=" + uid + ", evt=" + eventId + ", token=" + token);
    }

    public void newReportFailEvtToHiido(long uid, String eventId, String token, String code, String reason) {
        count(eventId + ":fail");
        PushLog.inst().log("PushReporter.fail uid=" + uid + ", evt=" + eventId + ", token=" + token
                + ", code=" + code + ", reason=" + reason);
    }

    public void newReportReturnCodeToMetrics(String scode, String uri) {
        // Example: ("DelTagByHttpState", "delTagReqByHttpCnt") counts under
        // "DelTagByHttpState:delTagReqByHttpCnt". This is the one report that is not logged.
        count(scode + ":" + uri);
    }

    /** state: 0 success, 1 failed, 2 timed out. */
    public void uploadHttpResponseToHiido(int state, String eventId, String failReason) {
        // The key holds the state number, so "DelTagResEventId:1" counts failed delete-tag
        // requests. The reason is left out of the log when state is 0.
        count(eventId + ":" + state);
        PushLog.inst().log("PushReporter.http evt=" + eventId + ", state=" + state
                + (state == 0 ? "" : ", reason=" + failReason));
    }

    public void reportNotificationEventToHiido(long uid, String eventId, String channelType, Property property) {
        count(eventId + ":" + channelType);
        PushLog.inst().log("PushReporter.notification uid=" + uid + ", evt=" + eventId + ", channel="
                + channelType + ", " + property);
    }
}

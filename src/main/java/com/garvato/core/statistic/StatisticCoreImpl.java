/*
 * Sends every event call of StatisticCore to the statistics SDK through the private send
 * overloads: the three-argument names as a plain event report, and the Property and map names as a
 * property report. Timed pages keep their start times keyed by event id and label between
 * sendBegin and sendEnd. A single load timer runs between startTiming and stopTiming, and a set of
 * page and key pairs limits once-only exposures. The timing and exposure methods are synchronized
 * on the instance, which guards that state.
 */
package com.garvato.core.statistic;

import android.os.SystemClock;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.defs.obj.Property;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * StatisticCore over the statistics SDK (HiidoSDK): each event goes out as an event report of the
 * user, event id and label (with its properties); a timed page (sendBegin..sendEnd) goes out as
 * a value event of its duration in ms; an exposure goes out once per page and key when asked.
 */
public class StatisticCoreImpl implements StatisticCore {
    /**
     * Start times from elapsedRealtime, keyed "eventId/label"; an entry lives from sendBegin until
     * the matching sendEnd removes it, and a repeated sendBegin overwrites the earlier start.
     */
    private final Map<String, Long> mBegins = new HashMap<>();
    /**
     * Page/key pairs already reported with once set; entries are never removed, so a once-only
     * exposure goes out at most once per instance.
     */
    private final Set<String> mExposed = new HashSet<>();
    /**
     * Start of the single load timer; 0 means none is running, so stopTiming without startTiming
     * sends nothing.
     */
    private long mTimingStart;

    /**
     * Copies each entry into a new Property; a null map yields an empty Property, which send still
     * reports as a property event rather than a plain one.
     */
    private static Property toProperty(Map<String, String> values) {
        Property property = new Property();
        if (values != null) {
            for (Map.Entry<String, String> e : values.entrySet()) {
                property.putString(e.getKey(), e.getValue());
            }
        }
        return property;
    }

    private void send(long uid, String eventId, String label) {
        HiidoSDK.instance().reportEvent(uid, eventId, label);
    }

    /**
     * A null Property falls back to the plain report, so every Property-taking name accepts null.
     */
    private void send(long uid, String eventId, String label, Property property) {
        if (property == null) {
            send(uid, eventId, label);
        } else {
            HiidoSDK.instance().reportEventWithProperty(uid, eventId, label, property);
        }
    }

    /**
     * The names from here to statisticEvent differ only in name; each forwards unchanged to the
     * plain report, so reports made through any of them look the same.
     */
    @Override
    public void event(long uid, String eventId, String label) {
        send(uid, eventId, label);
    }

    @Override
    public void logEvent(long uid, String eventId, String label) {
        send(uid, eventId, label);
    }

    @Override
    public void onEvent(long uid, String eventId, String label) {
        send(uid, eventId, label);
    }

    @Override
    public void recordEvent(long uid, String eventId, String label) {
        send(uid, eventId, label);
    }

    @Override
    public void report(long uid, String eventId, String label) {
        send(uid, eventId, label);
    }

    @Override
    public void reportClick(long uid, String eventId, String label) {
        send(uid, eventId, label);
    }

    @Override
    public void reportEvent(long uid, String eventId, String label) {
        send(uid, eventId, label);
    }

    @Override
    public void reportSimpleEvent(long uid, String eventId, String label) {
        send(uid, eventId, label);
    }

    @Override
    public void requestLottery(long uid, String eventId, String label) {
        send(uid, eventId, label);
    }

    @Override
    public void sendEvent(long uid, String eventId, String label) {
        send(uid, eventId, label);
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label) {
        send(uid, eventId, label);
    }

    @Override
    public void sendStatistic(long uid, String eventId, String label) {
        send(uid, eventId, label);
    }

    @Override
    public void sendStatisticEvent(long uid, String eventId, String label) {
        send(uid, eventId, label);
    }

    @Override
    public void statEvent(long uid, String eventId, String label) {
        send(uid, eventId, label);
    }

    @Override
    public void statisticEvent(long uid, String eventId, String label) {
        send(uid, eventId, label);
    }

    /**
     * Each name from here up to onEventMap hands its Property unchanged to the Property overload
     * of send.
     */
    @Override
    public void event(long uid, String eventId, String label, Property property) {
        send(uid, eventId, label, property);
    }

    @Override
    public void logEventWithProperty(long uid, String eventId, String label, Property property) {
        send(uid, eventId, label, property);
    }

    @Override
    public void reportEvent(long uid, String eventId, String label, Property property) {
        send(uid, eventId, label, property);
    }

    @Override
    public void reportEventProperty(long uid, String eventId, String label, Property property) {
        send(uid, eventId, label, property);
    }

    @Override
    public void reportEventWithProperty(long uid, String eventId, String label, Property property) {
        send(uid, eventId, label, property);
    }

    @Override
    public void reportStatistic(long uid, String eventId, String label, Property property) {
        send(uid, eventId, label, property);
    }

    @Override
    public void reportWithProperty(long uid, String eventId, String label, Property property) {
        send(uid, eventId, label, property);
    }

    @Override
    public void sendEvent(long uid, String eventId, String label, Property property) {
        send(uid, eventId, label, property);
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label, Property property) {
        send(uid, eventId, label, property);
    }

    @Override
    public void sendEventStatisticWithProperty(long uid, String eventId, String label, Property property) {
        send(uid, eventId, label, property);
    }

    @Override
    public void sendEventWithProperty(long uid, String eventId, String label, Property property) {
        send(uid, eventId, label, property);
    }

    @Override
    public void sendPropertyEvent(long uid, String eventId, String label, Property property) {
        send(uid, eventId, label, property);
    }

    @Override
    public void sendStatistic(long uid, String eventId, String label, Property property) {
        send(uid, eventId, label, property);
    }

    @Override
    public void sendStatisticWithProperty(long uid, String eventId, String label, Property property) {
        send(uid, eventId, label, property);
    }

    @Override
    public void statisticEvent(long uid, String eventId, String label, Property property) {
        send(uid, eventId, label, property);
    }

    /**
     * Map variants convert first, so a null map still goes out as a property event with no keys.
     */
    @Override
    public void onEventMap(long uid, String eventId, String label, Map<String, String> values) {
        send(uid, eventId, label, toProperty(values));
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label, Map<String, String> values) {
        send(uid, eventId, label, toProperty(values));
    }

    @Override
    public synchronized void sendBegin(String eventId, String label) {
        // The key joins id and label with a slash, so ("a/b", "c") and ("a", "b/c") both give
        // "a/b/c" and share one entry.
        mBegins.put(eventId + "/" + label, SystemClock.elapsedRealtime());
    }

    @Override
    public synchronized void sendEnd(long uid, String eventId, String label) {
        // Removing ends the bracket, so a repeated sendEnd, or one without sendBegin, reports
        // nothing; begin 10000 and end 12500 report 2500 ms under the label.
        Long begin = mBegins.remove(eventId + "/" + label);
        if (begin != null) {
            HiidoSDK.instance().reportEventValue(uid, eventId, SystemClock.elapsedRealtime() - begin, label);
        }
    }

    @Override
    public synchronized void startTiming() {
        mTimingStart = SystemClock.elapsedRealtime();
    }

    @Override
    public synchronized void stopTiming() {
        // After reporting under event id "timing" with user 0 and an empty label, the reset to 0
        // makes a second stopTiming a no-op.
        if (mTimingStart > 0) {
            HiidoSDK.instance().reportEventValue(0, "timing", SystemClock.elapsedRealtime() - mTimingStart, "");
            mTimingStart = 0;
        }
    }

    @Override
    public void recordExposure(String page, String key, boolean once) {
        reportExposure(page, key, once);
    }

    @Override
    public synchronized void reportExposure(String page, String key, boolean once) {
        // Set.add returns false for a pair already present, so with once true a second exposure of
        // page "home" and key "k" returns here; with once false it is always sent and never
        // recorded.
        if (once && !mExposed.add(page + "/" + key)) {
            return;
        }
        Property property = new Property();
        // Goes out as user 0, with the page as event id, label "exposure" and the key under
        // property "key1".
        property.putString("key1", key);
        HiidoSDK.instance().reportEventWithProperty(0, page, "exposure", property);
    }
}

package com.garvato.core.statistic;

import com.yy.hiidostatis.defs.obj.Property;

import java.util.Map;

/**
 * The event reports of the ym screens: an event id and a label for the user uid, with an
 * optional Property (or string map) of extra keys. The many names are the screens' names for
 * the same report. sendBegin/sendEnd bracket a timed page (its id and name), startTiming/
 * stopTiming a load, and recordExposure/reportExposure count an item shown once per key.
 */
public interface StatisticCore {
    void event(long uid, String eventId, String label);
    void logEvent(long uid, String eventId, String label);
    void onEvent(long uid, String eventId, String label);
    void recordEvent(long uid, String eventId, String label);
    void report(long uid, String eventId, String label);
    void reportClick(long uid, String eventId, String label);
    void reportEvent(long uid, String eventId, String label);
    void reportSimpleEvent(long uid, String eventId, String label);
    void requestLottery(long uid, String eventId, String label);
    void sendEvent(long uid, String eventId, String label);
    void sendEventStatistic(long uid, String eventId, String label);
    void sendStatistic(long uid, String eventId, String label);
    void sendStatisticEvent(long uid, String eventId, String label);
    void statEvent(long uid, String eventId, String label);
    void statisticEvent(long uid, String eventId, String label);
    void event(long uid, String eventId, String label, Property property);
    void logEventWithProperty(long uid, String eventId, String label, Property property);
    void reportEvent(long uid, String eventId, String label, Property property);
    void reportEventProperty(long uid, String eventId, String label, Property property);
    void reportEventWithProperty(long uid, String eventId, String label, Property property);
    void reportStatistic(long uid, String eventId, String label, Property property);
    void reportWithProperty(long uid, String eventId, String label, Property property);
    void sendEvent(long uid, String eventId, String label, Property property);
    void sendEventStatistic(long uid, String eventId, String label, Property property);
    void sendEventStatisticWithProperty(long uid, String eventId, String label, Property property);
    void sendEventWithProperty(long uid, String eventId, String label, Property property);
    void sendPropertyEvent(long uid, String eventId, String label, Property property);
    void sendStatistic(long uid, String eventId, String label, Property property);
    void sendStatisticWithProperty(long uid, String eventId, String label, Property property);
    void statisticEvent(long uid, String eventId, String label, Property property);
    void onEventMap(long uid, String eventId, String label, Map<String, String> values);
    void sendEventStatistic(long uid, String eventId, String label, Map<String, String> values);

    void sendBegin(String eventId, String label);

    void sendEnd(long uid, String eventId, String label);

    void startTiming();

    void stopTiming();

    void recordExposure(String page, String key, boolean once);

    void reportExposure(String page, String key, boolean once);
}

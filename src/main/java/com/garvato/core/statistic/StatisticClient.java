package com.garvato.core.statistic;

import android.content.Context;

import com.garvato.core.ICoreService;
import com.yy.hiidostatis.defs.obj.Property;

import java.io.Serializable;
import java.util.Map;

/**
 * The app's statistics reporter: events by page (view/event id) and control (label), tagged
 * with the user id. The several report names (sendEvent, event, statisticEvent, ...) are
 * the same plain event report.
 */
public interface StatisticClient extends ICoreService {
    void init(Context context);

    String getDeviceId(Context context);

    String getMacAddress(Context context);

    void reportEvent(long uid, String eventId, String label);

    void reportEvent(long uid, String eventId, String label, Property property);

    void reportEvent(long uid, String eventId, String label, Serializable value);

    void reportEventWithMap(long uid, String eventId, String label, Map<String, ?> values);

    void reportSimpleEvent(long uid, String eventId, String label);

    void reportStatistic(long uid, String eventId, String label);

    void reportStatistic(String act, Map<String, ?> params);

    /** The same report with its values held in the SDK's content object. */
    default void reportStatistic(String act, com.yy.hiidostatis.api.StatisContent content) {
        reportStatistic(act, content == null ? null : content.asMap());
    }

    void sendEvent(long uid, String eventId, String label);

    void sendEventStatistic(long uid, String eventId, String label);

    void statisticEvent(long uid, String eventId, String label);

    void event(long uid, String eventId, String label);

    void onResumePage(long uid, String pageId);

    void onPausePage(String pageId);
}

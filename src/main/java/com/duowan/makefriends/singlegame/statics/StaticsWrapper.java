package com.duowan.makefriends.singlegame.statics;

import com.duowan.makefriends.pkgame.statics.PKStatics;
import com.yy.mobile.util.log.LogFacade;

import org.json.JSONObject;

/**
 * 单机模式的埋点工具
 */
public class StaticsWrapper {
    /**
     * Event id passed through unchanged to PKStatics.reportBasePKEvent on each report call.
     */
    private String eventId;
    private JSONObject params;
    private static final String TAG = "PKSingleStaticsHelper";

    public StaticsWrapper(String eventId) {
        this.eventId = eventId;
        params = new JSONObject();
    }

    /**
     * Returns this so calls chain; if the JSON put throws, the error is logged, the key is left
     * out and the chain carries on.
     */
    public StaticsWrapper put(String key, String value) {
        try {
            params.put(key, value);
        } catch (Exception e) {
            LogFacade.error(TAG, "StaticsWrapper event %s, error %s ",eventId, e);
        }
        return this;
    }

    public void report() {
        PKStatics.reportBasePKEvent(params, eventId);
    }

    /**
     * Shortcut for a game event of the single mode: the same fixed event with the event's name in "event"; call
     * report to send it.
     */
    public static StaticsWrapper event(String name) {
        return new StaticsWrapper("20023075")
                .put("event", name);
    }

    /**
     * Shortcut that builds the fixed event and sets function_id; call report to send it.
     */
    public static StaticsWrapper forFunction(String functionId) {
        return new StaticsWrapper("20023075")
                .put("function_id", functionId);
    }
}

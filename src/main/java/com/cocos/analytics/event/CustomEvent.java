/*
 * Builds "event" category payloads carrying a caller-given action and event name on top of the
 * base info.
 */
package com.cocos.analytics.event;

import android.content.Context;

import com.cocos.analytics.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomEvent extends BaseEvent {

    private String eventName = "";
    private String action = "";

    /**
     * The third argument, value, is stored as the event name sent under "eventName".
     */
    public CustomEvent(final Context context, String action, final String value) {
        super(context);
        this.eventName = value;
        this.action = action;
    }

    @Override
    public final String getCategory() {
        return "event";
    }

    @Override
    public final JSONObject buildPayload() {
        JSONObject payload = this.buildBaseInfo();

        try {
            payload.put("action", this.action);
            payload.put("eventName", this.eventName);
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        return payload;
    }

}

/*
 * Sends only the common base info, tagged with category "heartbeat" and no further fields.
 */
package com.cocos.analytics.event;

import android.content.Context;

import org.json.JSONObject;

public final class HeartbeatEvent extends BaseEvent {

    public HeartbeatEvent(final Context context) {
        super(context);
    }

    @Override
    public final String getCategory() {
        return "heartbeat";
    }

    @Override
    public final JSONObject buildPayload() {
        JSONObject payload = this.buildBaseInfo();
        return payload;
    }

}

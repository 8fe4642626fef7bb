/*
 * Builds "level" events holding an action and level name, with an optional reason added only when
 * one is given.
 */
package com.cocos.analytics.event;

import android.content.Context;

import com.cocos.analytics.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class LevelEvent extends BaseEvent {

    private String level = "";
    private String action = "";
    /**
     * Defaults to empty so the three-argument constructor yields a payload without "reason".
     */
    private String reason = "";

    public LevelEvent(final Context context, final String action, final String level) {
        super(context);

        this.level = level;
        this.action = action;
    }

    public LevelEvent(final Context context, final String action, final String level, final String reason) {
        this(context, action, level);
        this.reason = reason;
    }

    @Override
    public final String getCategory() {
        return "level";
    }

    @Override
    public final JSONObject buildPayload() {
        JSONObject payload = this.buildBaseInfo();

        try {
            payload.put("action", this.action);
            payload.put("level", this.level);
            // An empty reason is left out of the payload entirely rather than sent as "".
            if (!this.reason.isEmpty()) {
                payload.put("reason", this.reason);
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        return payload;
    }

}

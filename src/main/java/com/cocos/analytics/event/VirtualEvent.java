/*
 * Builds "virtual" events from the base info, an action, and extras copied key by key onto the top
 * level. VirtualCurrency supplies extras holding one nested "virtual" object.
 */
package com.cocos.analytics.event;

import android.content.Context;

import com.cocos.analytics.util.Logger2;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class VirtualEvent extends BaseEvent {

    private String action = "";
    private JSONObject extras = null;

    /**
     * Public constructor used by VirtualCurrency with action "set", "get" or "consume".
     */
    public VirtualEvent(final Context context, final String action, final JSONObject extras) {
        this(context, action);
        this.extras = extras;
    }

    private VirtualEvent(final Context context, final String action) {
        super(context);
        this.action = action;
    }

    @Override
    public final String getCategory() {
        return "virtual";
    }

    @Override
    public final JSONObject buildPayload() {
        JSONObject payload = this.buildBaseInfo();

        try {
            payload.put("action", this.action);

            // A null extras object adds nothing beyond the action.
            if (this.extras != null) {
                Iterator keyIterator = this.extras.keys();
                while (keyIterator.hasNext()) {
                    String key = (String)keyIterator.next();
                    // Later keys override earlier ones, so an extras key equal to "action" or a
                    // base-info key replaces it.
                    payload.put(key, this.extras.get(key));
                }
            }

        } catch (JSONException e) {
            Logger2.logException(e);
        }

        return payload;
    }

}

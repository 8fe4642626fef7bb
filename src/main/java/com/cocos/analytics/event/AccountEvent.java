/*
 * Builds "account" events: the common base info plus an action string, with any optional extras
 * copied key by key onto the top level of the payload.
 */
package com.cocos.analytics.event;

import android.content.Context;

import com.cocos.analytics.util.Logger2;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountEvent extends BaseEvent {

    private String action = "";
    /**
     * Stays null when the two-argument constructor is used, in which case buildPayload adds only
     * the action.
     */
    private JSONObject extras = null;

    public AccountEvent(final Context context, final String action) {
        super(context);
        this.action = action;
    }

    public AccountEvent(final Context context, final String action, final JSONObject extras) {
        this(context, action);
        this.extras = extras;
    }

    @Override
    public final String getCategory() {
        return "account";
    }

    @Override
    public final JSONObject buildPayload() {
        JSONObject payload = this.buildBaseInfo();

        try {
            payload.put("action", this.action);

            // Extras are merged after "action", so an extras key named "action" or matching a
            // base-info key replaces that value.
            if (this.extras != null) {
                Iterator keyIterator = this.extras.keys();
                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    payload.put(key, this.extras.get(key));
                }
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        return payload;
    }

}

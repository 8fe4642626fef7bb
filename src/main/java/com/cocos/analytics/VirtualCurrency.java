/*
 * Reports virtual-currency changes. Each of the three static methods first checks that the shared
 * Analytics instance is initialized. It then rejects an empty type or a negative count with a
 * warning, and nests type, count and (for get and consume) reason under a "virtual" key. Finally
 * it posts a VirtualEvent whose action is "set", "get" or "consume".
 */
package com.cocos.analytics;

import android.text.TextUtils;

import com.cocos.analytics.util.Logger2;
import com.cocos.analytics.event.VirtualEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualCurrency {

    /**
     * Does nothing, not even a warning, when Analytics is not initialized. Example: ("gold", 100)
     * posts extras {"virtual":{"type":"gold","count":100}}, which VirtualEvent.buildPayload copies
     * to the top level of the payload.
     */
    public static void setVirtualCurrency(String type, long count) {
        Analytics analytics = Analytics.getInstance();
        if (analytics.isInitialized()) {
            if (TextUtils.isEmpty(type)) {
                Logger2.warn("type would not be an empty string!");
            } else if (count < 0) {
                Logger2.warn("count would be >= 0");
            } else {

                JSONObject extras = new JSONObject();
                JSONObject virtual = new JSONObject();
                try {
                    virtual.put("type", type);
                    virtual.put("count", count);
                    extras.put("virtual", virtual);
                } catch (JSONException e) {
                    Logger2.logException(e);
                }

                VirtualEvent event = new VirtualEvent(analytics.getContext(), "set", extras);
                analytics.postEvent(event);
            }
        }
    }

    /**
     * Same checks as setVirtualCurrency, plus a reason field inside the nested object.
     */
    public static void getVirtualCurrency(String type, long count, String reason) {
        Analytics analytics = Analytics.getInstance();
        if (analytics.isInitialized()) {
            if (TextUtils.isEmpty(type)) {
                Logger2.warn("type would not be an empty string!");
            } else if (count < 0) {
                Logger2.warn("count would be >= 0");
            } else {

                JSONObject extras = new JSONObject();
                JSONObject virtual = new JSONObject();
                try {
                    virtual.put("type", type);
                    virtual.put("count", count);
                    // With org.json, putting a null value removes the key, so a null reason leaves
                    // the nested object with only type and count.
                    virtual.put("reason", reason);
                    extras.put("virtual", virtual);
                } catch (JSONException e) {
                    Logger2.logException(e);
                }

                VirtualEvent event = new VirtualEvent(analytics.getContext(), "get", extras);
                analytics.postEvent(event);
            }
        }
    }

    /**
     * Identical in checks and payload shape to getVirtualCurrency; only the posted action
     * "consume" differs.
     */
    public static void consumeVirtualCurrency(String type, long count, String reason) {
        Analytics analytics = Analytics.getInstance();
        if (analytics.isInitialized()) {
            if (TextUtils.isEmpty(type)) {
                Logger2.warn("type would not be an empty string!");
            } else if (count < 0) {
                Logger2.warn("count would be >= 0");
            } else {

                JSONObject extras = new JSONObject();
                JSONObject virtual = new JSONObject();
                try {
                    virtual.put("type", type);
                    virtual.put("count", count);
                    virtual.put("reason", reason);
                    extras.put("virtual", virtual);
                } catch (JSONException e) {
                    Logger2.logException(e);
                }

                VirtualEvent event = new VirtualEvent(analytics.getContext(), "consume", extras);
                analytics.postEvent(event);
            }
        }
    }

}

/*
 * Builds a "view" event that reports a background period. Start is the saved "session_save_time"
 * preference in seconds, and end is the current time in seconds.
 */
package com.cocos.analytics.event;

import android.content.Context;

import com.cocos.analytics.util.Logger2;
import com.cocos.analytics.util.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewEvent extends BaseEvent {

    public ViewEvent(final Context context) {
        super(context);
    }

    @Override
    public final String getCategory() {
        return "view";
    }

    @Override
    public final JSONObject buildPayload() {
        JSONObject payload = this.buildBaseInfo();

        // Reads the shared static context, which belongs to the most recently created event.
        Context context = (Context)super.contextRef.get();

        PrefsStore store = new PrefsStore(context);
        // Without a saved value the default is now, so start and end are equal; e.g. saved 1000
        // and now 1060 gives a 60-second span.
        long lastSessionSaveTime = store.getLong("session_save_time", System.currentTimeMillis() / 1000L);
        long curTsServer = System.currentTimeMillis() / 1000L;

        try {
            payload.put("action", "background");
            payload.put("start", lastSessionSaveTime);
            payload.put("end", curTsServer);
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        return payload;
    }


}

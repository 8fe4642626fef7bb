/*
 * Abstract base for every analytics event. Each subclass supplies a category and builds its
 * payload by starting from buildBaseInfo. That method gathers the device, app, session and time
 * fields shared by all events. The context is kept in one static weak reference. Each new event
 * therefore replaces the context seen by every other event, and payloads use whichever context was
 * stored last.
 */
package com.cocos.analytics.event;

import android.content.Context;

import com.cocos.analytics.util.AppInfo;
import com.cocos.analytics.util.DeviceInfo;
import com.cocos.analytics.util.Logger2;
import com.cocos.analytics.util.PrefsStore;
import com.cocos.analytics.util.ReportResponse;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEvent {

    /**
     * Static, so it is shared by all event instances rather than held per event; the weak
     * reference lets the context be garbage collected, after which get() returns null.
     */
    static WeakReference contextRef = null;

    BaseEvent(final Context context) {
        // Overwrites the shared reference on every construction, including events not yet built.
        BaseEvent.contextRef = new WeakReference(context);
    }

    public abstract String getCategory();

    public abstract JSONObject buildPayload();

    public final JSONObject buildBaseInfo() {

        JSONObject baseInfo = new JSONObject();

        try {
            String ccid = DeviceInfo.getCcid((Context)BaseEvent.contextRef.get());
            baseInfo.put("CCID", ccid);

            String uniqueId = DeviceInfo.getUniqueId((Context)BaseEvent.contextRef.get());
            baseInfo.put("uniqueID", uniqueId);

            String imei = DeviceInfo.getImei((Context)BaseEvent.contextRef.get());
            baseInfo.put("IMEI", imei);

            String sessionId = "";
            Context context = (Context)BaseEvent.contextRef.get();
            PrefsStore store = new PrefsStore(context);
            // Uses the stored "session_id" preference; an empty or missing value falls through to
            // ReportResponse.createSessionId on the next line.
            sessionId = store.getString("session_id", "");

            sessionId = sessionId.equals("") ? ReportResponse.createSessionId(context) : sessionId;
            baseInfo.put("sessionID", sessionId);

            String appId = AppInfo.getAppId();
            baseInfo.put("appID", appId);

            String userId = DeviceInfo.getUserId((Context)BaseEvent.contextRef.get());
            baseInfo.put("userID", userId);

            String channelId = AppInfo.getChannelId();
            baseInfo.put("channelID", channelId);

            // Seconds, not milliseconds: 1234567 ms becomes 1234.
            long tsClient = System.currentTimeMillis() / 1000L;
            baseInfo.put("tsClient", tsClient);

            int versionCode = 2;
            baseInfo.put("versionCode", versionCode);

            // Category comes from the subclass, so each event type is told apart by this field
            // alone.
            String category = this.getCategory();
            baseInfo.put("category", category);

            baseInfo.put("platform", "android");

            baseInfo.put("engine", "android");
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        return baseInfo;
    }

}

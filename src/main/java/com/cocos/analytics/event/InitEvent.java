/*
 * Builds the "init" event. It adds a fixed "game" type plus device details (screen, OS, language,
 * carrier, network, maker, model, location) and app package, version and build to the base info.
 * Context-dependent lookups read the shared static reference set by the latest constructed event.
 */
package com.cocos.analytics.event;

import android.content.Context;

import com.cocos.analytics.util.AppInfo;
import com.cocos.analytics.util.DeviceInfo;
import com.cocos.analytics.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitEvent extends BaseEvent {

    public InitEvent(final Context context) {
        super(context);
    }

    @Override
    public final String getCategory() {
        return "init";
    }

    @Override
    public final JSONObject buildPayload() {
        JSONObject payload = this.buildBaseInfo();

        try {
            payload.put("type", "game");

            // super.contextRef is the static field of BaseEvent, so this reads the context of the
            // last event created, not necessarily this one.
            String resolution = DeviceInfo.getResolution((Context)super.contextRef.get());
            payload.put("resolution", resolution);

            String osVersion = DeviceInfo.getOsVersion();
            payload.put("osVersion", osVersion);

            String language = DeviceInfo.getLanguage();
            payload.put("language", language);

            String mccmnc = DeviceInfo.getMccMnc((Context)super.contextRef.get());
            payload.put("mccmnc", mccmnc);

            String netType = DeviceInfo.getNetwork((Context)super.contextRef.get());
            payload.put("network", netType);

            String manufacturer = DeviceInfo.getManufacturer();
            payload.put("manufacturer", manufacturer);

            String model = DeviceInfo.getModel();
            payload.put("model", model);

            String dataLocation = DeviceInfo.getLocation((Context)super.contextRef.get());
            payload.put("location", dataLocation);

            String appPackage = AppInfo.getAppBundleId((Context)super.contextRef.get());
            payload.put("appBundleID", appPackage);

            String appVersion = AppInfo.getAppVersion((Context)super.contextRef.get());
            payload.put("appVersion", appVersion);

            // Sent as an int, unlike appVersion which is a string.
            int appVersionCode = AppInfo.getAppBuild((Context)super.contextRef.get());
            payload.put("appBuild", appVersionCode);

        } catch (JSONException e) {
            // A failure skips every field after the one that threw, yet the payload is still
            // returned.
            Logger2.logException(e);
        }

        return payload;
    }

}

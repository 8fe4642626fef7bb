/*
 * Supplies device identifiers for patch queries: a random UUID kept in PatchPreferences under
 * DEVICE_ID, created when the stored value is empty, and the URL-encoded model name.
 */
package com.yy.andfix.patch;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

class DeviceInfo {
    public static String getDeviceId() {
        String deviceId = PatchPreferences.getString("DEVICE_ID");
        if(deviceId == null || deviceId.length() == 0){
            generateDeviceId();
            deviceId = PatchPreferences.getString("DEVICE_ID");
        }
        return deviceId;
    }

    public static void generateDeviceId(){
        PatchPreferences.putString("DEVICE_ID", String.valueOf(UUID.randomUUID()));
    }

    public static String getEncodedModel() {
        // UTF-8 is always supported, so the empty-string fallback only satisfies the checked
        // exception.
        try {
            return URLEncoder.encode(Build.MODEL, "utf-8");
        } catch (UnsupportedEncodingException ex) {
            return "";
        }
    }
   
}

/*
 * Static helpers for device identity: the IMEI comes from the telephony service, or is an empty
 * string when the service is absent or the lookup throws, for example without phone-state
 * permission. Model and manufacturer come from Build, with null or empty values replaced by
 * "unknown".
 */
package com.yy.small.pluginmanager;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.yy.small.pluginmanager.logging.PluginLog;

public class DeviceInfo {
    public static String getImei(Context context) {
        String imei = "";

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            PluginLog.error("CrashReport", "exception on getIMEI", e);
        }

        return imei;
    }

    public static String getModel() {
        return valueOrUnknown(Build.MODEL);
    }

    public static String getManufacturer() {
        return valueOrUnknown(Build.MANUFACTURER);
    }

    private static String valueOrUnknown(String value) {
        if (value == null || value.isEmpty()) {
            return "unknown";
        }

        return value;
    }
}

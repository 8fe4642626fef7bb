package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Device and app identity: device id, IMEI, Wi-Fi MAC, app name, install channel.
 */
public class DeviceUtils {

    /** Supplies the device id (from the statistics SDK). */
    public interface DeviceIdProvider {
        String getDeviceId(Context context);
    }

    private static volatile DeviceIdProvider sDeviceIdProvider;

    public static void setDeviceIdProvider(DeviceIdProvider provider) {
        sDeviceIdProvider = provider;
    }

    /** The provider's device id, else the system's Android id, else "". */
    public static String getDeviceId(Context context) {
        DeviceIdProvider provider = sDeviceIdProvider;
        String id = provider == null ? null : provider.getDeviceId(context);
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /** The system no longer hands the IMEI to apps; the device id stands in for it. */
    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    public static String getWifiMac(Context context) {
        return NetworkUtils2.getMacAddress(context);
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /** The install channel (meta-data "UMENG_CHANNEL" or "CHANNEL" of the manifest), "" when none. */
    public static String getChannelSource(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel == null) {
                    channel = info.metaData.get("CHANNEL");
                }
                return channel == null ? "" : channel.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        return "";
    }
}

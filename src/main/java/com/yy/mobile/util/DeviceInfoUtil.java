package com.yy.mobile.util;

import android.os.Build;
import android.util.DisplayMetrics;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.log.LogFacade;

/**
 * The device's description (maker, model, system, screen, cores), gathered once at start-up
 * (init) and written to the log, so that logs of a user's session say what device it ran on.
 */
public class DeviceInfoUtil {
    private static final String TAG = "DeviceInfoUtil";
    private static volatile String sDeviceInfo;

    public static void init() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("manufacturer:").append(Build.MANUFACTURER)
                .append(", model:").append(Build.MODEL)
                .append(", android:").append(Build.VERSION.RELEASE)
                .append(", sdk:").append(Build.VERSION.SDK_INT)
                .append(", cores:").append(Runtime.getRuntime().availableProcessors());
        if (AppConfig.getInstance().getContext() != null) {
            DisplayMetrics dm = AppConfig.getInstance().getContext().getResources().getDisplayMetrics();
            sb.append(", screen:").append(dm.widthPixels).append('x').append(dm.heightPixels)
                    .append(", density:").append(dm.density);
        }
        sDeviceInfo = sb.toString();
        LogFacade.info(TAG, sDeviceInfo);
    }
}

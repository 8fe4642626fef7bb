/*
 * Each method forwards its level to the CameraLog method of the same name with the same arguments,
 * so tags, formatting and level filtering all follow CameraLog.
 */
package com.duowan.mobile.utils;

/**
 * Log helper of the media SDK; writes through CameraLog.
 */
public class AVLog {
    public static void debug(Object obj, String format, Object... args) {
        CameraLog.debug(obj, format, args);
    }

    public static void info(Object obj, String format, Object... args) {
        CameraLog.info(obj, format, args);
    }

    public static void warn(Object obj, String format, Object... args) {
        CameraLog.warn(obj, format, args);
    }

    public static void error(Object obj, String format, Object... args) {
        CameraLog.error(obj, format, args);
    }
}

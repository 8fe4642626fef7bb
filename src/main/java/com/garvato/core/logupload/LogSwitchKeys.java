/*
 * Holds the string keys for log switch info and the performance-log switch.
 */
package com.garvato.core.logupload;

public class LogSwitchKeys {

    public static final String LOG_SWITCH_INFO = "LogSwitchInfo";

    public static final String PERF_LOG_SWITCH_KEY = "PERF_LOG_SWITCH_KEY";

}

package com.garvato.core.performancemonitor;

/**
 * The overall switch of the performance probes (PerfSwitches sets it from the server switch, or
 * always on in debuggable and special builds); probes ask isEnabled() before they record.
 */
public class PerfMonitor {
    private static volatile boolean sEnabled;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }
}

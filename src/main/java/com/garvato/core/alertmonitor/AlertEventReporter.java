/*
 * Forwards events, flush and enable requests to one static AlertEventListener shared by every
 * instance; each call does nothing while no listener is set.
 */
package com.garvato.core.alertmonitor;

public class AlertEventReporter {

    private static AlertEventListener listener;

    public static void setListener(AlertEventListener l) {
        listener = l;
    }

    public void report(final AlertEvent alertEvent) {
        if (listener != null) {
            listener.onEvent(alertEvent);
        }
    }

    public void flush() {
        if (listener != null) {
            listener.flush();
        }
    }

    public void setEnabled(boolean enabled) {
        if (listener != null) {
            listener.setEnabled(enabled);
        }
    }

}

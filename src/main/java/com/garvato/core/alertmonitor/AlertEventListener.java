/*
 * Callback contract through which AlertEventReporter hands on reported events, flush and enable
 * requests.
 */
package com.garvato.core.alertmonitor;

public interface AlertEventListener {
    void onEvent(AlertEvent event);

    void flush();

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void onEventAdded(AlertEvent eventInfo);

    void clear();
}

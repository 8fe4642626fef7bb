/*
 * Callback that reports whether a toggle was switched on or off.
 */
package com.yy.mobile.ui.turntable.listener;

public interface TurntableToggleListener {
    void onToggle(boolean on);
}

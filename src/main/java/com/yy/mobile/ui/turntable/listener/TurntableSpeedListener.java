/*
 * Callback that receives the chosen speed multiplier as an int.
 */
package com.yy.mobile.ui.turntable.listener;

public interface TurntableSpeedListener {
    void onSpeedSelected(int multi);
}

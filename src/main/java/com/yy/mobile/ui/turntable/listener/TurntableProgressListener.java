/*
 * Callback that reports a turntable position together with its total and free use counts.
 */
package com.yy.mobile.ui.turntable.listener;

public interface TurntableProgressListener {
    void onPositionChanged(int position, int totalUseCount, int freeUseCount);
}

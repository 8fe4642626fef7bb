/*
 * KeyEvent subclass whose constructors mostly pass their arguments straight to the platform
 * KeyEvent. The extra three-argument form builds a key event stamped with the current uptime, and
 * the emotion grid uses it to send a DEL press to the activity.
 */
package com.duowan.makefriends.common.ui.input.emotion;

import android.os.SystemClock;
import android.view.KeyEvent;

public class OwnKeyEvent extends KeyEvent {
    public OwnKeyEvent(int action, int code) {
        super(action, code);
    }

    public OwnKeyEvent(long downTime, long eventTime, int action, int code,
            int repeat) {
        super(downTime, eventTime, action, code, repeat);
    }

    public OwnKeyEvent(long downTime, long eventTime, int action, int code, int repeat, int metaState) {
        super(downTime, eventTime, action, code, repeat, metaState);
    }

    public OwnKeyEvent(long downTime, long eventTime, int action, int code, int repeat, int metaState, int deviceId, int scancode) {
        super(downTime, eventTime, action, code, repeat, metaState, deviceId, scancode);
    }

    public OwnKeyEvent(long downTime, long eventTime, int action, int code, int repeat, int metaState, int deviceId, int scancode, int flags) {
        super(downTime, eventTime, action, code, repeat, metaState, deviceId, scancode, flags);
    }

    public OwnKeyEvent(long downTime, long eventTime, int action, int code, int repeat, int metaState, int deviceId, int scancode, int flags, int source) {
        super(downTime, eventTime, action, code, repeat, metaState, deviceId, scancode, flags, source);
    }

    public OwnKeyEvent(long time, String characters, int deviceId, int flags) {
        super(time, characters, deviceId, flags);
    }

    public OwnKeyEvent(KeyEvent origEvent) {
        super(origEvent);
    }

    /**
     * Down time and event time both come from SystemClock.uptimeMillis(), and the repeat count is
     * 1. For example, isShift true sets META_SHIFT_ON | META_SHIFT_LEFT_ON, while false sets no
     * meta state at all.
     */
    public OwnKeyEvent(int action, int code, boolean isShift) {
        super(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, code, 1, isShift? KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_LEFT_ON : 0);
    }
}

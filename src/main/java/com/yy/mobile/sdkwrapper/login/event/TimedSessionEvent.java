/*
 * Immutable event holding a long timestamp, a session id string and a retry flag, all final.
 */
package com.yy.mobile.sdkwrapper.login.event;

public class TimedSessionEvent {
    public final long timestamp;
    public final String sessionId;
    public final boolean retry;

    public TimedSessionEvent(long timestamp, String sessionId, boolean retry) {
        this.timestamp = timestamp;
        this.sessionId = sessionId;
        this.retry = retry;
    }
}

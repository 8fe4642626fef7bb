/*
 * Stores the latest registration outcome per channel name, overwriting earlier ones, and sends a
 * failure event for each failed outcome. doStateCheck copies the expected channel names and checks
 * them once on its own Timer thread after CHECK_DELAY_MS. Any stored outcome counts as an answer,
 * success or failure, whether it was stored before or after the call.
 */
package com.yy.pushsvc.report;

import com.yy.pushsvc.util.PushLog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps how each push channel's token registration ended. doStateCheck names the channels
 * registered at the start; a minute later each of them that gave no result is reported as timed
 * out.
 */
public class TokenRegisterState {
    /**
     * 60 * 1000 = 60000 ms, one minute.
     */
    private static final long CHECK_DELAY_MS = 60 * 1000;
    private static final TokenRegisterState sInstance = new TokenRegisterState();

    public static class State {
        public final boolean success;
        public final String errCode;
        public final String errMsg;
        public final String stateCode;

        State(boolean success, String errCode, String errMsg, String stateCode) {
            this.success = success;
            this.errCode = errCode;
            this.errMsg = errMsg;
            this.stateCode = stateCode;
        }
    }

    private final Map<String, State> mStates = new ConcurrentHashMap<>();

    public static TokenRegisterState getInstance() {
        return sInstance;
    }

    public void addRegisterTokenState(String type, boolean success, String errCode, String errMsg, String stateCode) {
        mStates.put(type, new State(success, errCode, errMsg, stateCode));
        PushLog.inst().log("TokenRegisterState.add type=" + type + ", success=" + success + ", code="
                + errCode + ", msg=" + errMsg + ", state=" + stateCode);
        if (!success) {
            // The event name joins a fixed prefix to the channel, and is sent with uid 0 and an
            // empty token.
            PushReporter.getInstance().newReportFailEvtToHiido(0L, "RegisterTokenState" + type, "",
                    errCode, errMsg);
        }
    }

    public State getState(String type) {
        return mStates.get(type);
    }

    public void doStateCheck(Set<String> channels) {
        // The copy keeps later changes to the caller's set out of the check.
        final Set<String> expected = new HashSet<>(channels);
        // Each call creates its own Timer and so its own thread.
        new Timer("TokenRegisterState").schedule(new TimerTask() {
            @Override
            public void run() {
                for (String type : expected) {
                    // Example: channels {A, B}, with only A stored within the minute, send one
                    // timeout failure event, for B.
                    if (!mStates.containsKey(type)) {
                        PushLog.inst().log("TokenRegisterState.check " + type + " gave no token in time");
                        PushReporter.getInstance().newReportFailEvtToHiido(0L, "RegisterTokenState" + type, "",
                                "timeout", "no token");
                    }
                }
            }
        }, CHECK_DELAY_MS);
    }
}

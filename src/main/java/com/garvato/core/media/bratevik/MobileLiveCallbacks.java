/*
 * Declares three listener interfaces for live-stream events, guest and audience changes,
 * interaction rounds with ballot counts, and a deprecated legacy status listener. Every callback
 * passes plain ints, plus one viewer-name string.
 */
package com.garvato.core.media.bratevik;

public class MobileLiveCallbacks {
    public interface LiveStreamListener {
        void onStreamChanged(int total, int width, int height);

        void onStreamEnd();

        void onGuestChanged(int uid, int event);

        void onAudienceChanged(int sid, int status);
    }

    public interface LiveInteractListener {
        void onInteractStart(int interactType, int index);

        void onLiveStopped();

        void onBallotUpdate(int gain, int loss);

        void onInteractEnd(int index, int interactType);
    }

    /**
     * Kept only for older callers; new code should implement the two listeners above.
     */
    @Deprecated
    public interface LegacyLiveListener {
        void onLegacyStatus(int result);

        void onLegacyEvent(int msg, int gold, int viewers, String viewername);

        void onLegacyEnd(int reason);
    }
}

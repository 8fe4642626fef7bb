/*
 * Declares recorder and player listener interfaces. Both report progress in whole seconds and
 * report a stop by file name, and the player adds finish and pause events.
 */
package com.yy.sdk.callback;

public interface AudioProxyCallback {
    public interface AudioRecorder {
        public void onAudioRecorderProgressRecorded(int currentPositionSecond, float amplitude);

        public void onAudioRecorderStopped(String fileName);
    }

    public interface AudioPlayer {
        public void onAudioPlayerProgressPlayed(int currentPositionSecond, int totalDuratioinSecond);

        public void onAudioPlayerFinished(String fileName);

        public void onAudioPlayerPaused();

        public void onAudioPlayerStopped(String fileName);
    }
}

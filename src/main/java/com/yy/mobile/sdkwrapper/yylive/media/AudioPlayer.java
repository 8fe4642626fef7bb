/*
 * Defines the audio file playback contract (opening, transport controls, effects, timing, an end
 * listener and teardown) and a factory that supplies the implementation.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

public interface AudioPlayer {
    boolean open(String path);

    void play();

    void stop();

    void pause();

    void resume();

    void seek(long offsetMS);

    void setVolume(long percent);

    void setKaraokeMixGain(float fGain);

    void setFeedBackToMicMode(long mode);

    void enableEqualizer(boolean enable);

    void setToneSelValue(long lSelValue);

    long getTotalPlayLength();

    long getCurrentPlayTime();

    void setPlayerEndListener(AudioPlayerEndListener wrapper);

    void destroy();

    public static class Factory {
        public static AudioPlayer create() {
            // Returns a fresh AudioFilePlayerWrapper on every call, each with its own native
            // player, so each caller owns the instance it receives.
            return new AudioFilePlayerWrapper();
        }
    }
}

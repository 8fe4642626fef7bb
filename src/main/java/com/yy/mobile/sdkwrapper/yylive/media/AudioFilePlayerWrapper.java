/*
 * Adapts a native AudioFilePlayer to the AudioPlayer interface. Each call is forwarded one-to-one,
 * and the native end-of-playback notification is turned into an AudioPlayerEndListener callback.
 * Each wrapper builds its own native player when it is constructed, so instances never share
 * playback state. End events can reach the listener only after setPlayerEndListener has registered
 * the internal notifier with the native player.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.duowan.mobile.media.AudioFilePlayer;

public class AudioFilePlayerWrapper implements AudioPlayer {
    /**
     * Read when playback ends, not when the notifier is registered, so replacing or clearing the
     * listener later affects the next end event.
     */
    private AudioPlayerEndListener wrapper;

    private AudioFilePlayer.PlayerEndNotify mNotify = new AudioFilePlayer.PlayerEndNotify() {
        @Override
        public void OnPlayerEnd() {
            // A null listener leaves the native handler registered but drops the event.
            if (wrapper != null) {
                wrapper.onPlayerEnd();
            }
        }
    };

    private AudioFilePlayer mAudioPlayer = new AudioFilePlayer();

    @Override
    public boolean open(String path) {
        return mAudioPlayer.Open(path);
    }

    @Override
    public void play() {
        mAudioPlayer.Play();
    }

    @Override
    public void stop() {
        mAudioPlayer.Stop();
    }

    @Override
    public void pause() {
        mAudioPlayer.Pause();
    }

    @Override
    public void resume() {
        mAudioPlayer.Resume();
    }

    @Override
    public void seek(long offsetMS) {
        mAudioPlayer.Seek(offsetMS);
    }

    @Override
    public void setVolume(long percent) {
        mAudioPlayer.SetPlayerVolume(percent);
    }

    @Override
    public void setKaraokeMixGain(float fGain) {
        mAudioPlayer.SetKaraokeMixGain(fGain);
    }

    @Override
    public void setFeedBackToMicMode(long mode) {
        mAudioPlayer.SetFeedBackToMicMode(mode);
    }

    @Override
    public void enableEqualizer(boolean enable) {
        mAudioPlayer.EnableEqualizer(enable);
    }

    @Override
    public void setToneSelValue(long lSelValue) {
        mAudioPlayer.SetToneSelValue(lSelValue);
    }

    @Override
    public long getTotalPlayLength() {
        return mAudioPlayer.GetTotalPlayLengthMS();
    }

    @Override
    public long getCurrentPlayTime() {
        return mAudioPlayer.GetCurrentPlayTimeMS();
    }

    @Override
    public void setPlayerEndListener(AudioPlayerEndListener wrapper) {
        this.wrapper = wrapper;
        // Registers the same notifier object on every call; switching listeners happens only
        // through the field assignment above.
        mAudioPlayer.SetPlayerEndHandle(mNotify);
    }

    @Override
    public void destroy() {
        mAudioPlayer.Destroy();
    }
}

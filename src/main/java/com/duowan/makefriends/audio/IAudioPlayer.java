/*
 * Declares the callback that Mp3PlayHelper dispatches through Transfer when a sound finishes and
 * notifyCompletion was set.
 */
package com.duowan.makefriends.audio;

public interface IAudioPlayer {
    interface IAudioCompleteCallback{
        void onAudioCompelete();
    }
}

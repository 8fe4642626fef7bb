/*
 * Groups two per-uid listeners, one for speaker open state and one for voice volume.
 */
package com.duowan.makefriends.game.gamelink;

public interface GameVoiceCallback {
    interface GameVoiceSpeakerStatus{
        void gameVoiceSpeakerStatus(long uid,boolean isOpen);
    }

    interface GameVoiceVolume{
        void gameVoiceVolume(long uid,long volume);
    }
}

/*
 * Implements the IGameVoice API together with the AudioApiCallback.AudioVolume listener interface,
 * and in onCreate passes itself to Transfer.subscribe.
 */
package com.duowan.makefriends.game.gamelink;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.sdkp.audio.AudioApiCallback;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = IGameVoice.class)
public class GameVoiceImpl implements IGameVoice, AudioApiCallback.AudioVolume {

    @Override
    public void gameVoiceSpeakerStatus(boolean isOpen,boolean local) {
    }

    @Override
    public void onCreate() {
        Transfer.subscribe(this);
    }

    @Override
    public void onAudioVolume(boolean local, long uid, int volume) {
    }
}

/*
 * Declares the game sound API: set up and play audio from a URL, play or stop the named sounds in
 * AudioTypes, and stop all sounds or only the queued ones.
 */
package com.duowan.makefriends.common.provider.audio;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IGameAudioService extends ICoreApi {

    void initURLAudio(String audioUrl, boolean loop);

    void initURLAudio(String audioUrl);

    void play(@AudioTypes.PKGameAudio String name);

    void stopAudio(@AudioTypes.PKGameAudio String name);

    void stopAllAudio();

    void stopAllQueueAudio();

    void playOtherUrlAudio(String audioUrl);

    void stopOtherUrlAudio(String audioUrl);
}

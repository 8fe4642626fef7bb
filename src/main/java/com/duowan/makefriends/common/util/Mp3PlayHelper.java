/*
 * Plays an audio file from a path through a MediaPlayer held by one helper object, which can be
 * one of three lazily created shared instances or a new one. Every play overload funnels into the
 * five-argument version, which replaces the current player, starts asynchronous preparation and
 * starts playback once prepared. mMediaPlayer and mIsPreparing are the shared state that playback,
 * stopPlayers and isPlaying all read or reset. Completion can be reported to a per-call listener,
 * to the NotificationCenter observer of AudioCompleteNofity, or to both.
 */
package com.duowan.makefriends.common.util;

import android.media.MediaPlayer;

import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.io.IOException;

public class Mp3PlayHelper {

    private static final String TAG = "Mp3PlayHelper";
    /**
     * Each of the three accessors creates its own instance on first call, so three separately
     * tracked players can be in use at once.
     */
    private static Mp3PlayHelper instance = null;
    private static Mp3PlayHelper secondInstance = null;
    private static Mp3PlayHelper thirdInstance = null;

    /**
     * True from just before prepareAsync until the current player reports prepared, or until a
     * stop or setup failure, so isPlaying can count a player that is still loading.
     */
    private boolean mIsPreparing = false;
    /**
     * Player from the most recent play call; it is replaced on every play call and set to null by
     * stopPlayers or by a setup failure.
     */
    private MediaPlayer mMediaPlayer = null;

    public static Mp3PlayHelper getInstance() {
        if (instance == null) {
            instance = new Mp3PlayHelper();
        }
        return instance;
    }

    public static Mp3PlayHelper getSecondInstance() {
        if (secondInstance == null) {
            secondInstance = new Mp3PlayHelper();
        }
        return secondInstance;
    }

    public static Mp3PlayHelper getThirdInstance() {
        if (thirdInstance == null) {
            thirdInstance = new Mp3PlayHelper();
        }
        return thirdInstance;
    }

    public Mp3PlayHelper(){
        // Every instance, including the shared ones, registers itself as an observer when it is
        // built.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void playMp3WithPath(final String filePath) {
        // Defaults: full volume 1.0, no completion notification, no listener, no looping.
        playMp3WithPath(filePath, 1.0f, false);
    }

    public void playMp3WithPath(final String filePath, float volume) {
        playMp3WithPath(filePath, volume, false);
    }

    public void playMp3WithPath(final String filePath, float volume, boolean needCompleteNotify) {
        playMp3WithPath(filePath, volume, needCompleteNotify, null);
    }

    public void playMp3WithPath(final String filePath, float volume, boolean needCompleteNotify, AudioCompleteListener audioCompleteListener) {
        playMp3WithPath(filePath, volume, needCompleteNotify, audioCompleteListener, false);
    }

    public void playMp3WithPath(final String filePath, float volume, boolean needCompleteNotify, AudioCompleteListener audioCompleteListener, boolean loop) {
        // A new player is made on every call and becomes the one stop and isPlaying act on.
        mMediaPlayer = new MediaPlayer();
        boolean prepared = true;
        try {
            mMediaPlayer.setDataSource(filePath);
        } catch (IOException e) {
            LogFacade.exception(TAG, "[playMp3WithPath], setDataSource exception", e);
            prepared = false;
        }

        // If the data source could not be set, no player is kept and no callbacks are attached.
        if (!prepared) {
            mMediaPlayer = null;
        } else {
            try {
                // Set before prepareAsync so that isPlaying already reports true while loading
                // runs in the background.
                mIsPreparing = true;
                mMediaPlayer.prepareAsync();
                // The same volume is used for the left and right channels.
                mMediaPlayer.setVolume(volume, volume);
                mMediaPlayer.setLooping(loop);
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                       // Both paths can fire for one completion: the broadcast observer when
                       // requested, then the per-call listener when one was given.
                       if(needCompleteNotify) {
                           NotificationCenter.INSTANCE.getObserver(AudioCompleteNofity.class).onAudioComplete(filePath);
                       }
                        if (audioCompleteListener != null) {
                            audioCompleteListener.onAudioComplete(filePath);
                        }
                    }
                });
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Only the player that is still current clears the flag, so a late
                        // callback from a player replaced by a newer call leaves the newer
                        // preparation marked; the prepared player is still started.
                        if (mediaPlayer == mMediaPlayer) {
                            mIsPreparing = false;
                        }
                        mediaPlayer.start();
                    }
                });
            } catch (IllegalStateException e) {
                // On an illegal-state failure the flag is cleared and the player is dropped.
                mIsPreparing = false;
                e.printStackTrace();
                mMediaPlayer = null;
                LogFacade.logError(TAG, e);
            } catch(Exception e) {
                // Any other failure clears the flag but keeps the player as current.
                mIsPreparing = false;
                LogFacade.logError(TAG, e);
            }
        }

    }

    public interface AudioCompleteListener{
        void onAudioComplete(String path);
    }

    public  interface  AudioCompleteNofity{
        void onAudioComplete(String path);
    }

    /**
     * The flag is cleared first, so isPlaying returns false even if stop or release throws; the
     * player is stopped, released and then forgotten.
     */
    public void stopPlayers() {
        mIsPreparing = false;
        try {
            if(mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            LogFacade.logError(TAG, e);
        }
    }

    public MediaPlayer getMediapLayer(){
        // May be null before any play call, after stopPlayers or after a setup failure.
        return mMediaPlayer;
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            LogFacade.debug(TAG, "media player is playing: %b, is preparing: %b", mMediaPlayer.isPlaying(), mIsPreparing);
        }
        boolean playing = false;
        // Example: just after a play call the MediaPlayer is not yet playing, but mIsPreparing is
        // true, so this returns true.
        if (mMediaPlayer != null && (mMediaPlayer.isPlaying() || mIsPreparing)) {
            playing = true;
        }
        return playing;
    }
}

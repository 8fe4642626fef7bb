package com.duowan.mobile.media;

import android.media.MediaPlayer;

import com.duowan.mobile.utils.CameraLog;
import com.norletix.video.EncodedDataListener;

import java.io.IOException;

/**
 * Plays an audio file to the speaker; when it ends the callback's onEnd is told (the media
 * side's "play finished").
 */
public class FilePlayer {
    private final long mContext;
    private MediaPlayer mPlayer;
    private volatile EncodedDataListener mCallback;

    /** context: the media session the player belongs to (0: none). */
    public FilePlayer(long context) {
        mContext = context;
    }

    public void setChannelSessionCallback(EncodedDataListener callback) {
        mCallback = callback;
    }

    /** Starts playing the file; false when it cannot be opened. */
    public synchronized boolean startPlayback(String fileName) {
        stopPlayback();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(fileName);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    EncodedDataListener cb = mCallback;
                    if (cb != null) {
                        cb.onEnd();
                    }
                }
            });
            player.prepare();
            player.start();
            mPlayer = player;
            return true;
        } catch (IOException | RuntimeException e) {
            CameraLog.error(this, "[call] FilePlayer.startPlayback " + fileName + " failed: " + e);
            player.release();
            return false;
        }
    }

    public synchronized void stopPlayback() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException e) {
                CameraLog.error(this, "[call] FilePlayer.stopPlayback: " + e);
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}

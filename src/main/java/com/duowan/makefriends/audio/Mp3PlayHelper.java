/*
 * Plays audio files on RxJava's io scheduler, with one MediaPlayer per helper instance. Three
 * lazily created shared instances give three independent players. Each play stops and releases the
 * instance's current player, creates a new one, prepares it asynchronously and starts it in the
 * prepared callback. When playback completes, it notifies the IAudioCompleteCallback dispatcher, a
 * listener, or both. The preparing flag lets isPlaying report true while preparation is still
 * pending.
 */
package com.duowan.makefriends.audio;

import android.media.MediaPlayer;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class Mp3PlayHelper {

    public interface AudioCompleteNofity {
        void onAudioComplete(String filePath);
    }

    public interface AudioCompleteListener {
        void onAudioComplete(String filePath);
    }

    /**
     * Replaced on every play; null when idle or after a setup failure.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * True from prepareAsync until the prepared callback runs, stopPlayer runs, or setup fails.
     */
    private boolean preparing = false;

    private static Mp3PlayHelper defaultInstance;
    private static Mp3PlayHelper secondaryInstance;
    private static Mp3PlayHelper tertiaryInstance;

    /**
     * Created on first call, then reused for later calls.
     */
    public static Mp3PlayHelper getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new Mp3PlayHelper();
        }
        return defaultInstance;
    }

    public static Mp3PlayHelper getSecondaryInstance() {
        if (secondaryInstance == null) {
            secondaryInstance = new Mp3PlayHelper();
        }
        return secondaryInstance;
    }

    public static Mp3PlayHelper getTertiaryInstance() {
        if (tertiaryInstance == null) {
            tertiaryInstance = new Mp3PlayHelper();
        }
        return tertiaryInstance;
    }

    /**
     * Plays once, with no listener and no looping.
     */
    public void playMp3(final String filePath, final float volume, final boolean notifyCompletion) {
        playMp3WithListener(filePath, volume, notifyCompletion, null);
    }

    public void playMp3WithListener(final String filePath, final float volume, final boolean notifyCompletion, final AudioCompleteListener listener) {
        playMp3WithPath(filePath, volume, notifyCompletion, listener, false);
    }

    /*
    * 异步播放音频; notifyCompletion为true时播放结束还会通知IAudioCompleteCallback
    * */
    public void playMp3WithPath(final String filePath, final float volume, final boolean notifyCompletion, final AudioCompleteListener listener, final boolean looping) {
        // Setup runs off the calling thread, so this method returns before playback begins.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                // Locks this instance, so two plays on the same helper cannot interleave their
                // stop and create steps.
                synchronized (Mp3PlayHelper.this) {
                stopPlayer();
                boolean error = false;
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(filePath);
                } catch (IOException e) {
                    SLog.exception("Mp3PlayHelper", "[playMp3WithPath], setDataSource exception", e);
                    error = true;
                }
                // If the path cannot be set, nothing plays and the helper is left idle.
                if (error) {
                    mediaPlayer = null;
                    return;
                }
                try {
                    preparing = true;
                    mediaPlayer.prepareAsync();
                    // The same volume is used for both the left and right channels.
                    mediaPlayer.setVolume(volume, volume);
                    mediaPlayer.setLooping(looping);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // The dispatcher notice and the listener are independent, so both fire
                            // when notifyCompletion is true and a listener is given.
                            if (notifyCompletion) {
                                Transfer.getDispatcher(IAudioPlayer.IAudioCompleteCallback.class).onAudioCompelete();
                            }
                            if (listener != null) {
                                listener.onAudioComplete(filePath);
                            }
                        }
                    });
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Starts whatever player the field holds at callback time, and only if
                            // stopPlayer has not cleared it.
                            preparing = false;
                            try {
                                if (mediaPlayer != null) {
                                    mediaPlayer.start();
                                }
                            } catch (Exception e) {
                                mediaPlayer = null;
                                SLog.error("Mp3PlayHelper", "start audio error");
                            }
                        }
                    });
                } catch (IllegalStateException e) {
                    // Only an IllegalStateException clears the player; other exceptions leave the
                    // field set.
                    preparing = false;
                    e.printStackTrace();
                    mediaPlayer = null;
                    SLog.exception("Mp3PlayHelper", "play audio illegal state error", e);
                } catch (Exception e) {
                    preparing = false;
                    SLog.exception("Mp3PlayHelper", "play audio error", e);
                }
                }
            }
        });

    }

    public void stopPlayer() {
        preparing = false;
        try {
            if (mediaPlayer != null) {
                // If stop or release throws, the field keeps its old player.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            SLog.exception("Mp3PlayHelper", "stop player error", e);
        }
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            SLog.info("Mp3PlayHelper", "media player is playing: %b, is preparing: %b", mediaPlayer.isPlaying(), preparing);
        }
        // True when a player exists and is either playing or still preparing; e.g. a
        // prepared-pending player gives true, and no player gives false.
        return !(mediaPlayer == null || !mediaPlayer.isPlaying() && !preparing);
    }
}

/*
 * Keeps one MediaPlayer tied to the surface through a few flags: mStartRequested records that
 * playback is wanted, mSurfaceReady that the surface exists, and mAlreadyStarted that the current
 * player has finished preparing. A new player is made only when both of the first two hold, either
 * in start() or in surfaceCreated. Preparation runs asynchronously, and the prepared callback
 * applies any pending seek and starts only if a start is still wanted. Losing the surface only
 * detaches the display, while leaving the window releases the player.
 */
package com.duowan.makefriends.mediaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.yy.mobile.util.log.LogFacade;

import java.util.HashMap;

/**
 * A video view for the werewolf rookie videos: a SurfaceView that plays one network URL with a
 * MediaPlayer. The player is prepared when the surface exists and start() has been asked; pause()
 * keeps the position, resume() continues from it. The listeners are the MediaPlayer's own.
 */
public class MediaPlayerSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "MediaPlayerSurfaceView";

    private MediaPlayer mPlayer;
    private String mUrl;
    private boolean mSurfaceReady;
    private boolean mStartRequested;
    private boolean mAlreadyStarted;
    /**
     * -1 means no seek is waiting; seekTo stores a position here until the player is prepared.
     */
    private int mPendingSeek = -1;

    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;

    public MediaPlayerSurfaceView(Context context) {
        this(context, null);
    }

    public MediaPlayerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoURL(String url) {
        mUrl = url;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /** Starts (or continues) playing; before the surface exists the start waits for it. */
    public void start() {
        // Recorded even without a surface, so that surfaceCreated can prepare later.
        mStartRequested = true;
        // A prepared player only needs start again, e.g. after pause.
        if (mPlayer != null && mAlreadyStarted) {
            mPlayer.start();
            return;
        }
        if (mSurfaceReady) {
            prepareAndStart();
        }
    }

    public void pause() {
        // Pausing while the player is still preparing withdraws the start request, so onPrepared
        // finishes without playing.
        if (mPlayer != null && !mAlreadyStarted) {
            mStartRequested = false;
        }
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    /** Continues after pause(), from the position it stopped at. */
    public void resume() {
        if (mPlayer != null) {
            // Sets the request again, so a player still preparing starts when ready. Without a
            // player this does nothing.
            mStartRequested = true;
        }
        if (mPlayer != null && mAlreadyStarted && !mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    public void seekTo(int msec) {
        if (mPlayer != null && mAlreadyStarted) {
            mPlayer.seekTo(msec);
        } else {
            // Before preparation the position is kept and applied in onPrepared; a later call
            // replaces an earlier one.
            mPendingSeek = msec;
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mAlreadyStarted && mPlayer.isPlaying();
    }

    /** True once playback has started at least once (a position can be resumed). */
    public boolean isAlreadyStarted() {
        return mAlreadyStarted;
    }

    public int getCurrentPosition() {
        return mPlayer != null && mAlreadyStarted ? mPlayer.getCurrentPosition() : 0;
    }

    /** The video's first frame, read from the network URL; null when it cannot be read. */
    public Bitmap createThumbnailFromNetwork() {
        if (mUrl == null) {
            return null;
        }
        // Reads the URL synchronously on the calling thread.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mUrl, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            LogFacade.error(TAG, "createThumbnailFromNetwork %s", e.toString());
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void prepareAndStart() {
        if (mUrl == null) {
            return;
        }
        // Any earlier player is released first, so at most one exists.
        releasePlayer();
        mPlayer = new MediaPlayer();
        mPlayer.setDisplay(getHolder());
        // The listeners are handed over at this point; setting them later affects only the next
        // player.
        mPlayer.setOnCompletionListener(mOnCompletionListener);
        mPlayer.setOnInfoListener(mOnInfoListener);
        mPlayer.setOnErrorListener(mOnErrorListener);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mPendingSeek >= 0) {
                    mp.seekTo(mPendingSeek);
                    mPendingSeek = -1;
                }
                mAlreadyStarted = true;
                if (mStartRequested) {
                    mp.start();
                }
            }
        });
        try {
            mPlayer.setDataSource(mUrl);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            LogFacade.error(TAG, "prepare %s", e.toString());
            if (mOnErrorListener != null) {
                // A failing data source is reported to the error listener as an unknown error with
                // extra 0, and the player stays unprepared.
                mOnErrorListener.onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Cleared even with no player, so position and playing queries return 0 and false until a
        // new player prepares.
        mAlreadyStarted = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mStartRequested && mPlayer == null) {
            prepareAndStart();
        } else if (mPlayer != null) {
            // A surface that comes back after being destroyed is reattached to the existing
            // player, which has kept its state.
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mPlayer != null) {
            mPlayer.setDisplay(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The player is released here, so a later start builds and prepares a new one.
        releasePlayer();
        super.onDetachedFromWindow();
    }
}

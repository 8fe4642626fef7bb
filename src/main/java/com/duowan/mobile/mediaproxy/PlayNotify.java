package com.duowan.mobile.mediaproxy;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Follows the playing of one video stream in a view from the frames drawn: the first frame
 * starts it, a gap of PAUSE_AFTER_MS without frames pauses it, the next frame resumes it, and
 * EndPlay ends it. The listener hears each change: OnPlayPause with the time played since the
 * last start or resume, OnPlayResume with the length of the pause.
 */
public class PlayNotify {
    public interface PlayListner {
        void OnPlayStart();

        void OnPlayPause(long duration);

        void OnPlayResume(long duration);

        void OnPlayEnd();
    }

    static final long PAUSE_AFTER_MS = 2000;
    private static final int IDLE = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;

    private final Object mLock = new Object();
    private PlayListner mListener;
    private Handler mHandler;
    private int mState = IDLE;
    private long mLastDraw;
    private long mPlayingSince;
    private long mUserGroupId;
    private long mStreamId;

    private final Runnable mWatchdog = new Runnable() {
        @Override
        public void run() {
            checkPause(SystemClock.elapsedRealtime());
            Handler h = mHandler;
            if (h != null) {
                h.postDelayed(this, PAUSE_AFTER_MS / 2);
            }
        }
    };

    public void Init() {
        synchronized (mLock) {
            mState = IDLE;
        }
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        mHandler = new Handler(looper);
        mHandler.postDelayed(mWatchdog, PAUSE_AFTER_MS / 2);
    }

    public void Release() {
        Handler h = mHandler;
        mHandler = null;
        if (h != null) {
            h.removeCallbacks(mWatchdog);
        }
        synchronized (mLock) {
            mListener = null;
            mState = IDLE;
        }
    }

    public void setPlayListner(PlayListner listener) {
        synchronized (mLock) {
            mListener = listener;
        }
    }

    public void setVideoIds(long userGroupId, long streamId) {
        synchronized (mLock) {
            mUserGroupId = userGroupId;
            mStreamId = streamId;
        }
    }

    public long getUserGroupId() {
        return mUserGroupId;
    }

    public long getStreamId() {
        return mStreamId;
    }

    /** A frame was drawn. */
    public void DrawNotify() {
        long now = SystemClock.elapsedRealtime();
        PlayListner l;
        int from;
        long paused = 0;
        synchronized (mLock) {
            from = mState;
            if (from == PAUSED) {
                paused = now - mLastDraw;
            }
            mLastDraw = now;
            if (from != PLAYING) {
                mState = PLAYING;
                mPlayingSince = now;
            }
            l = mListener;
        }
        if (l == null) {
            return;
        }
        if (from == IDLE) {
            l.OnPlayStart();
        } else if (from == PAUSED) {
            l.OnPlayResume(paused);
        }
    }

    void checkPause(long now) {
        PlayListner l;
        long played;
        synchronized (mLock) {
            if (mState != PLAYING || now - mLastDraw < PAUSE_AFTER_MS) {
                return;
            }
            mState = PAUSED;
            played = mLastDraw - mPlayingSince;
            l = mListener;
        }
        if (l != null) {
            l.OnPlayPause(played);
        }
    }

    /** The stream stopped; notify says whether the listener hears of it. */
    public void EndPlay(boolean notify) {
        PlayListner l;
        boolean wasPlaying;
        synchronized (mLock) {
            wasPlaying = mState != IDLE;
            mState = IDLE;
            l = mListener;
        }
        if (notify && wasPlaying && l != null) {
            l.OnPlayEnd();
        }
    }
}

package com.duowan.mobile.media;

/**
 * Plays one voice message file through the native audio engine, which reports the play state
 * and errors back (methods marked "called from native").
 */
public class SpeechMsgPlayer {
    public interface SpeechMsgPlayerNotify {
        void OnAudioPlayStatus(int state, int currentPlayTime, int totalPlayTime);

        void OnAudioPlayError();
    }

    private final String mFileName;
    private long mContext;
    private SpeechMsgPlayerNotify mNotify;

    public SpeechMsgPlayer(String fileName) {
        mFileName = fileName;
    }

    private static native long nativeOpen(SpeechMsgPlayer self, String fileName);

    private static native boolean nativeStart(long context);

    private static native void nativeStop(long context);

    private static native long nativeFileTime(long context);

    private static native void nativeDestroy(long context);

    public boolean Open() {
        if (mContext == 0) {
            mContext = nativeOpen(this, mFileName);
        }
        return mContext != 0;
    }

    public void SetPlayerNotify(SpeechMsgPlayerNotify notify) {
        mNotify = notify;
    }

    public boolean Start() {
        return mContext != 0 && nativeStart(mContext);
    }

    public void Stop() {
        if (mContext != 0) {
            nativeStop(mContext);
        }
    }

    /** The message's length in milliseconds, 0 when it is not open. */
    public long GetFileTime() {
        return mContext == 0 ? 0 : nativeFileTime(mContext);
    }

    public void Destroy() {
        if (mContext != 0) {
            nativeDestroy(mContext);
            mContext = 0;
        }
        mNotify = null;
    }

    // called from native
    void onPlayStatus(int state, int currentPlayTime, int totalPlayTime) {
        SpeechMsgPlayerNotify n = mNotify;
        if (n != null) {
            n.OnAudioPlayStatus(state, currentPlayTime, totalPlayTime);
        }
    }

    // called from native
    void onPlayError() {
        SpeechMsgPlayerNotify n = mNotify;
        if (n != null) {
            n.OnAudioPlayError();
        }
    }
}

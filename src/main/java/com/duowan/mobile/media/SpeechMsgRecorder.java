/*
 * Holds the handle of a native voice-message recorder and passes the native callbacks on to one
 * notify listener. Open creates the native side once, with the file name, format, quality and
 * maximum duration given at construction. Start and Stop do nothing useful until Open has returned
 * true. Destroy frees the native handle and drops the listener, so later callbacks are ignored.
 */
package com.duowan.mobile.media;

/**
 * Records one voice message (up to a maximum length) through the native audio engine, which
 * reports volume, the end of the recording and errors back (methods marked "called from native").
 */
public class SpeechMsgRecorder {
    /**
     * Only volume and error must be implemented; the max-duration and stop-data reports do nothing
     * by default.
     */
    public interface SpeechMsgRecorderNotify {
        void OnAudioVolumeVisual(int volume, int timeMs);

        void OnAudioRecordError();

        default void OnReachMaxDuration(int ssInst, int recordId) {
        }

        default void OnStopRecordData(int ret, int ssInst) {
        }
    }

    private final String mFileName;
    private final long mFormat;
    private final long mQuality;
    private final long mMaxDurationMs;
    /**
     * Native handle; 0 means not opened yet or already destroyed.
     */
    private long mContext;
    private SpeechMsgRecorderNotify mNotify;

    public SpeechMsgRecorder(String fileName, long format, long quality, long maxDurationMs) {
        mFileName = fileName;
        mFormat = format;
        mQuality = quality;
        mMaxDurationMs = maxDurationMs;
    }

    /**
     * Receives this object so that the native side can call the callback methods below.
     */
    private static native long nativeOpen(SpeechMsgRecorder self, String fileName, long format, long quality, long maxMs);

    private static native boolean nativeStart(long context);

    private static native void nativeStop(long context);

    private static native void nativeDestroy(long context);

    public boolean Open() {
        // A repeated call keeps the existing handle instead of opening a second one.
        if (mContext == 0) {
            mContext = nativeOpen(this, mFileName, mFormat, mQuality, mMaxDurationMs);
        }
        return mContext != 0;
    }

    public void SetRecorderNotify(SpeechMsgRecorderNotify notify) {
        mNotify = notify;
    }

    public boolean Start() {
        // Returns false without calling native code when the recorder is not open.
        return mContext != 0 && nativeStart(mContext);
    }

    public void Stop() {
        if (mContext != 0) {
            nativeStop(mContext);
        }
    }

    public void Destroy() {
        if (mContext != 0) {
            nativeDestroy(mContext);
            mContext = 0;
        }
        mNotify = null;
    }

    // called from native
    void onVolume(int volume, int timeMs) {
        // The listener is read once into a local, so a Destroy that clears it between the check
        // and the call cannot cause a null dereference.
        SpeechMsgRecorderNotify n = mNotify;
        if (n != null) {
            n.OnAudioVolumeVisual(volume, timeMs);
        }
    }

    // called from native
    void onError() {
        SpeechMsgRecorderNotify n = mNotify;
        if (n != null) {
            n.OnAudioRecordError();
        }
    }

    // called from native
    void onReachMaxDuration(int ssInst, int recordId) {
        SpeechMsgRecorderNotify n = mNotify;
        if (n != null) {
            n.OnReachMaxDuration(ssInst, recordId);
        }
    }

    // called from native
    void onStopRecordData(int ret, int ssInst) {
        SpeechMsgRecorderNotify n = mNotify;
        if (n != null) {
            n.OnStopRecordData(ret, ssInst);
        }
    }
}

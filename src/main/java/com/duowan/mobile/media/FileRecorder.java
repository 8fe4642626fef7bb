package com.duowan.mobile.media;

/**
 * Records the microphone to a local file through the native audio engine. The engine reports
 * the recording's events, volume and errors back (methods marked "called from native").
 */
public class FileRecorder {
    /** Hears one recording: its events (state and time so far), the volume and errors. */
    public interface IRecordLocalFileListener {
        void onRecordEvent(int event, int state, int recordMs, String filePath);

        default void onVolumeUpdate(int volume) {
        }

        default void onError(int errorCode) {
        }
    }

    private IRecordLocalFileListener mListener;

    private native boolean nativeStart(int mode, String fileName);

    private native void nativeStop(String fileName);

    public boolean startRecordToFile(int mode, String fileName, IRecordLocalFileListener listener) {
        mListener = listener;
        return nativeStart(mode, fileName);
    }

    public void stopRecordToFile(String fileName) {
        nativeStop(fileName);
    }

    // called from native
    void onRecordEvent(int event, int state, int recordMs, String filePath) {
        IRecordLocalFileListener l = mListener;
        if (l != null) {
            l.onRecordEvent(event, state, recordMs, filePath);
        }
    }

    // called from native
    void onVolume(int volume) {
        IRecordLocalFileListener l = mListener;
        if (l != null) {
            l.onVolumeUpdate(volume);
        }
    }

    // called from native
    void onError(int errorCode) {
        IRecordLocalFileListener l = mListener;
        if (l != null) {
            l.onError(errorCode);
        }
    }
}

package com.duowan.mobile.mediaproxy;

/**
 * Receives the result of an audio device self diagnosis: open, close and semaphore checks.
 */
public interface SelfDiagnoseNotify {
    void OnResult(int describeId, boolean openAudioRes, boolean closeAudioRes, boolean semAudioRes);
}

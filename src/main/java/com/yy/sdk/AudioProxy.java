/*
 * Bridges audio recording and playback between native methods and Java observers. The native
 * methods start, stop, pause and resume the recorder and player. The protected static methods
 * forward each event to whatever observer NotificationCenter.INSTANCE returns for the AudioPlayer
 * or AudioRecorder callback interface.
 */
package com.yy.sdk;

import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.sdk.callback.AudioProxyCallback;

public class AudioProxy {
    private static String TAG = "astroboy_AudioProxy";

    protected static void onAudioPlayerProgressPlayed(int currentProgressMs, int totalDurationMs) {
        // The observer is looked up anew on each event rather than held in a field.
        NotificationCenter.INSTANCE.getObserver(AudioProxyCallback.AudioPlayer.class)
                .onAudioPlayerProgressPlayed(currentProgressMs, totalDurationMs);
    }

    protected static void onAudioPlayerPaused() {
        NotificationCenter.INSTANCE.getObserver(AudioProxyCallback.AudioPlayer.class).onAudioPlayerPaused();
    }

    protected static void onAudioPlayerStopped(String filePath) {
        // Both the stop and finish events carry the file path, so observers can tell which file
        // ended.
        NotificationCenter.INSTANCE.getObserver(AudioProxyCallback.AudioPlayer.class).onAudioPlayerStopped(filePath);
    }

    protected static void onAudioPlayerFinished(String filePath) {
        NotificationCenter.INSTANCE.getObserver(AudioProxyCallback.AudioPlayer.class).onAudioPlayerFinished(filePath);
    }

    /**
     * Progress in milliseconds and the volume are passed through as given, with no conversion.
     */
    protected static void onAudioRecorderProgressRecorded(int currentProgressMs, float volume) {
        NotificationCenter.INSTANCE.getObserver(AudioProxyCallback.AudioRecorder.class)
                .onAudioRecorderProgressRecorded(currentProgressMs, volume);
    }

    protected static void onAudioRecorderStopped(String filePath) {
        // The recorder's stop event carries the path of the recorded file.
        NotificationCenter.INSTANCE.getObserver(AudioProxyCallback.AudioRecorder.class).onAudioRecorderStopped(filePath);
    }

    /**
     * 语音录制开始
     * 
     * @param path [string]录制后语音的保存路径
     * @param timeout [uint]保留字段
     * @return 本次的录制是否开始成功
     */
    public static native boolean startRecorder(String path, int timeout);

    /**
     * 已录制时间
     * 
     * @return 录制了多少时长，单位为ms
     */
    public static native int recordedDurationMs();

    /**
     * 停止录制语音
     */
    public static native void stopRecorder();

    /**
     * 语音播放开始
     * 
     * @param path [string]待播放语音的路径
     * @return 本次语音播放是否开始成功
     */
    public static native boolean startPlayer(String path);

    /**
     * 停止播放语音
     */
    public static native void stopPlayer();

    /**
     * 播放暂停
     */
    public static native void pausePlayer();

    /**
     * 恢复播放
     */
    public static native void resumePlayer();

}

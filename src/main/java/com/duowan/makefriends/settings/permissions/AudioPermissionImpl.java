/*
 * Reports through a callback whether the app can record audio, combining the RECORD_AUDIO grant
 * with a live probe that opens, starts and reads from an AudioRecord. checkAudioPermission picks
 * the path. On Android M and later with a non-null callback it answers on the calling thread.
 * Otherwise it wraps the probe in a Task whose onSuccess forwards the result. canAudioRecord
 * releases its recorder through releaseAudio on every exit, and all probes share the static format
 * fields and minBufferSize.
 */
package com.duowan.makefriends.settings.permissions;

import android.Manifest;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import com.duowan.makefriends.common.provider.helper.IAudioPermission;
import com.duowan.makefriends.common.provider.helper.IPermission;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.Task;
import com.silencedut.taskscheduler.TaskScheduler;

@HubInject(api = IAudioPermission.class)
public class AudioPermissionImpl implements IAudioPermission{

    private static final String TAG = "AudioPermissionCheckUtils";
    /**
     * These are public mutable format settings read by every probe. With the defaults the recorder
     * opens the microphone at 44100 Hz, stereo, 16-bit PCM.
     */
    public static  int recordSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRate = 44100;
    public static int channel = AudioFormat.CHANNEL_IN_STEREO;
    public static int encodeBit = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Each probe overwrites this with the minimum buffer size for the current format, or with the
     * error code that getMinBufferSize returned.
     */
    public static int minBufferSize;

    @Override
    public void checkAudioPermission(Context context, boolean inGame, IAudioPermission.AudioPermissionCallback callback) {
        SLog.info(TAG, "checkAudioPermission");
        boolean rxAudioPermission = false;
        // Below M the grant check is skipped, so only the recorder probe decides the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If IPermission resolves to PermissionHelper, a context that is not an
            // RxAppCompatActivity makes this false, and the callback then receives false.
            rxAudioPermission = Transfer.getImpl(IPermission.class).isGranted(context, Manifest.permission.RECORD_AUDIO);
            SLog.info(TAG, " checkAudioPermission rxAudioPermission:%s", rxAudioPermission);
            if (callback != null) {
                // The && short-circuits, so the recorder is probed only when the permission is
                // granted.
                callback.onResult(rxAudioPermission && canAudioRecord(inGame));
                return;
            }
        }

        // Probe the recorder off the calling thread
        TaskScheduler.a(new Task<Boolean>() {

            @Override
            public Boolean doInBackground() throws InterruptedException {
                // Before M this probe result alone answers the check; onSuccess hands it to
                // notifyResult.
                return canAudioRecord(inGame);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                notifyResult(aBoolean);
            }


            private void notifyResult(Boolean b) {
                if (callback != null) {
                    callback.onResult(b);
                }
            }

        });

    }

    /**
     * Returns true when the recorder starts and either reports STOPPED or yields at least one byte
     * from a single read. Any other state, a non-positive read or any exception gives false.
     * inGame only feeds a log line.
     */
    private boolean canAudioRecord(boolean inGame) {
        AudioRecord audioRecord = null;
        try {
            // The value is reset first, so if getMinBufferSize throws, the field holds 0 rather
            // than the previous probe's size.
            minBufferSize = 0;
            minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
                    channel, encodeBit);
            // An invalid size, such as a negative error code from getMinBufferSize, makes this
            // constructor throw IllegalArgumentException, which the catch turns into false.
            audioRecord = new AudioRecord(recordSource, sampleRate, channel, encodeBit, minBufferSize);
            audioRecord.startRecording();


            // Any state other than RECORDING or STOPPED fails. STOPPED is treated as usable and
            // returns true without reading.
            if(audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING && audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                SLog.error(TAG, "audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING : " + audioRecord.getRecordingState());
                return false;
            } else if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED){
                SLog.info(TAG, "audioRecordCanWork is RECORDSTATE_STOPPED inGame:%s", inGame);
                return true;
            }

            // One read of up to 1024 bytes confirms that data arrives. ERROR_INVALID_OPERATION is
            // negative, so readSize <= 0 already covers it.
            byte[] pcmBuffer = new byte[1024];
            int readSize = audioRecord.read(pcmBuffer, 0, pcmBuffer.length);
            if (readSize == AudioRecord.ERROR_INVALID_OPERATION || readSize <= 0) {
                SLog.error(TAG, "readSize illegal : " + readSize);
                return false;
            }

            SLog.info(TAG, "audioRecordCanWork is work");
            return true;

        } catch (Exception e) {
            SLog.logException(TAG, "audioRecordCanWork", e);
            return false;

        } finally {
            // This runs on every return path, including the early returns and the catch.
            releaseAudio(audioRecord);
        }

    }

    /**
     * Accepts null because the constructor may have thrown before assignment. Release exceptions
     * are logged and swallowed so they cannot replace the value canAudioRecord returns.
     */
    private void releaseAudio(AudioRecord audioRecord) {
        SLog.info(TAG, "releaseAudio");
        if (audioRecord != null) {
            try {
                audioRecord.release();
            } catch (Exception e) {
                SLog.logException(TAG, "releaseAudio", e);
            }
        }
    }
    @Override
    public void onCreate() {

    }
}

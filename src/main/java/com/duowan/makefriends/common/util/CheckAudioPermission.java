/*
 * Reports whether the app can record audio. On Android M and later it reads the RECORD_AUDIO
 * runtime grant. Earlier versions have no runtime check, so the code opens an AudioRecord at 44100
 * Hz, mono, 16-bit, starts it and tries one read. It maps the outcome to one of three state codes.
 * Only STATE_SUCCESS gives true, so callers cannot tell a busy recorder from a denied permission.
 */
package com.duowan.makefriends.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import com.yy.mobile.util.log.MLog;

public class CheckAudioPermission {

    /**
     * These are internal outcome codes; only the boolean result leaves the method.
     */
    public static final int STATE_NO_PERMISSION = -2;
    public static final int STATE_RECORDING = -1;
    public static final int STATE_SUCCESS = 1;


    public static boolean hasRecordPermission(Context context){
        int recordState;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recordState = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED ? STATE_SUCCESS : STATE_NO_PERMISSION;
        } else {
            int minBuffer = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // The AudioRecord is built outside the try block, so an exception from its constructor
            // reaches the caller instead of becoming STATE_NO_PERMISSION.
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 100 * minBuffer);
            short[] point = new short[minBuffer];
            try {
                // A recorder that cannot be started throws here and lands in the catch block,
                // which releases it and reports no permission.
                record.startRecording();
                //验证录音机是否被占用
                if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    //录音机未开启
                    record.stop();
                    record.release();
                    MLog.info("CheckAudioPermission", "录音机被占用");
                    record = null;
                    recordState = STATE_RECORDING;
                } else {
                    // A positive count means microphone data actually arrived. Zero, or a negative
                    // error code from read(), is taken as denied access.
                    if (record.read(point, 0, point.length) > 0) {
                        record.stop();
                        record.release();
                        recordState = STATE_SUCCESS;
                    } else {
                        //被禁用了录音权限,或者手机中没有该APP的录音权限
                        record.stop();
                        record.release();
                        MLog.info("CheckAudioPermission", "录音的结果为空");
                        record = null;
                        recordState = STATE_NO_PERMISSION;
                    }
                }
            } catch (Exception e1) {
                if (record != null) {
                    record.release();
                    recordState = STATE_NO_PERMISSION;
                    MLog.info("CheckAudioPermission", "无法进入录音初始状态");
                } else {
                    recordState = STATE_NO_PERMISSION;
                }
            }
        }
        return recordState == STATE_SUCCESS;
    }
}

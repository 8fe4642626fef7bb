/*
 * Records microphone audio as AAC into one fixed file on external storage, through a single lazily
 * created instance that owns one MediaRecorder. startRecord builds the recorder if needed,
 * recreates an empty output file, resets and configures the recorder, starts it and only then sets
 * mRecording. stopRecord and release check that flag so stop() is called only while recording.
 * release frees the recorder and clears it, so the next startRecord builds a new one. The
 * recording methods catch and log exceptions rather than throwing them.
 */
package com.duowan.makefriends.common;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.yy.mobile.util.log.MLog;

import java.io.File;

@Deprecated
public class RecordManager {

    /**
     * Every recording goes to this one path, so startRecord deletes the previous recording before
     * writing a new one.
     */
    public static final String RECORD_FILE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "yymakefriends" + File.separator + "web_record.aac";


    /**
     * The constructor is private, so instances come only from instance(); the recorder field is
     * still null here, so a recorder is always built.
     */
    private RecordManager(){
        if(mMediaRecorder == null){
            initMedia();
        }
    }


    /**
     * Setter order follows the MediaRecorder state machine: source, then format, then encoder,
     * then output file, before prepare(). maxDuring is in seconds, so 30 becomes a 30000 ms limit.
     */
    private void initMediaRecorder(int maxDuring){
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        } else {
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        }
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mMediaRecorder.setMaxDuration(maxDuring * 1000);
        mMediaRecorder.setOutputFile(RECORD_FILE);
        // If prepare() fails it is only logged; the start() that follows in startRecord then
        // throws, is caught there, and mRecording stays false.
        try {
            mMediaRecorder.prepare();
        } catch (Exception e) {
            Log.e("RecordManager", "mMediaRecorder.prepare()");
        }
    }


    private static RecordManager mRecordManager;

    public static RecordManager instance() {
        if (mRecordManager == null) {
            mRecordManager = new RecordManager();
        }
        return mRecordManager;
    }

    private MediaRecorder mMediaRecorder;
    /**
     * True only between a successful start() and the next stop(); it blocks a second start and
     * keeps stop() from being called on an idle recorder.
     */
    private boolean mRecording;

    private void initMedia() {
        try {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    MLog.info(this, "setOnInfoListener error %d", what);
                }
            });

            // On a recorder error, stopRecord stops the recording and clears the flag.
            mMediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    MLog.info(this, "setOnErrorListener error %d", what);
                    stopRecord();
                }
            });

        } catch (Exception e) {
            MLog.error(this, "RecordManager init mediaRecord error %s", e.toString());
        }
    }


    public void startRecord(int maxDuring) {
        try {
            // Returning here keeps a second call from resetting a recorder in the middle of a
            // recording.
            if (mRecording) {
                return;
            }
            // release() sets the recorder to null, so it is rebuilt here on the next recording.
            if (mMediaRecorder == null) {
                initMedia();
            }
            File recordfile = new File(RECORD_FILE);
            if(recordfile.exists()){
                recordfile.delete();
            }
            // An IOException here, for example when the folder does not exist, skips start() and
            // leaves mRecording false.
            recordfile.createNewFile();
            if (maxDuring < 0) {
                maxDuring = 0;
            }
            // reset() returns the recorder to its initial state so it can be configured again
            // after an earlier recording.
            mMediaRecorder.reset();
            initMediaRecorder(maxDuring);
            mMediaRecorder.start();
            mRecording = true;
        } catch (Exception e) {
            MLog.error(this, "startRecord error e %s", e.toString());
        }
    }




    public void stopRecord() {
        try {
            if (mMediaRecorder == null) {
                mRecording = false;
            } else {
                if (mRecording) {
                    mMediaRecorder.stop();
                    mRecording = false;
                }
            }
        } catch (Exception e) {
            MLog.error(this, "stopRecord error %s", e.toString());
        }
    }


    public void release() {
        try {
            if (mMediaRecorder != null) {
                // stop() throws when not recording, which would skip release()
                if (mRecording) {
                    mMediaRecorder.stop();
                    mRecording = false;
                }
                mMediaRecorder.release();
                // With the field cleared, startRecord builds a fresh recorder.
                mMediaRecorder = null;
            }
        } catch (Exception e) {
            MLog.error(this, "stopRecord error %s", e.toString());
        }
    }


}

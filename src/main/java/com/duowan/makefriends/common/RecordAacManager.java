/*
 * Records audio to an .aac file in the "yymakefriends" folder of external storage through
 * SpeechMsgRecorder, as one shared instance. startRecord builds and opens a new recorder through
 * initMedia and starts it unless a recording is running; stopRecord stops it and release destroys
 * it and clears the state. webFile is public static and holds the path of the current or last
 * recording; each new recording deletes the previous file first.
 */
package com.duowan.makefriends.common;

import android.os.Environment;

import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.mobile.media.SpeechMsgRecorder;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;

public class RecordAacManager {
    private SpeechMsgRecorder speechMsgRecorder;
    public static String webFile = "";
    /**
     * 是否正在录音
     */
    private boolean mRecording;

    private static RecordAacManager mRecordAacManager;

    private RecordAacManager() {
    }

    public static RecordAacManager instance() {
        if (null == mRecordAacManager) {
            mRecordAacManager = new RecordAacManager();
        }
        return mRecordAacManager;
    }

    private String getLocalPath() {
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "yymakefriends" + File.separator;
        return path;
    }

    /**
     * Deletes the file at the previous webFile path, makes sure the folder exists, points webFile
     * at folder plus fileName, then creates and opens the recorder, passing duration*1000 (60
     * gives 60000).
     */
    private void initMedia(int duration, String fileName) {
        try {
            File file = new File(webFile);
            if (file.exists()) {
                file.delete();
            }
            webFile = getLocalPath();
            File dir = new File(webFile);
            if (!dir.exists()) {
                // If the folder can't be created a toast is shown and no new recorder is made.
                if (!dir.mkdirs()) {
                    ToastUtil.show("没有文件夹");
                    return;
                }
            }
            String recoderFile = getLocalPath() + fileName;
            webFile = recoderFile;
            speechMsgRecorder = new SpeechMsgRecorder(recoderFile, 0, 3L, duration*1000);
            // Only the error callback does anything: it logs.
            speechMsgRecorder.SetRecorderNotify(new com.duowan.mobile.media.SpeechMsgRecorder.SpeechMsgRecorderNotify() {
                @Override
                public void OnReachMaxDuration(int uSSInst, int uRecordId) {
                }

                @Override
                public void OnStopRecordData(int uiRet, int uSSInst) {
                }

                @Override
                public void OnAudioRecordError() {
                    LogFacade.error("recordManager", "OnAudioRecordError error");
                }

                @Override
                public void OnAudioVolumeVisual(int aux, int eq) {
                }

            });
            speechMsgRecorder.Open();
        } catch (Exception e) {
            LogFacade.error(this, "RecordAacManager init mediaRecord error %s", e.toString());
        }
    }

    public void startRecord(int senconds, String fileName) {
        try {
            // mRecording is set only after Start returns, so a failed start leaves it false and a
            // later call tries again.
            if (!mRecording) {
                initMedia(senconds, fileName);
                speechMsgRecorder.Start();
                mRecording = true;
            }
        } catch (Exception e) {
            LogFacade.error(this, "startRecord error e %s", e.toString());
        }
    }

    public void startRecord(int senconds) {
        this.startRecord(senconds, "record.aac");
    }

    /**
     * Without a recorder only the flag is reset; otherwise the recorder is stopped and then
     * destroyed through release.
     */
    public void stopRecord() {
        try {
            if (speechMsgRecorder == null) {
                mRecording = false;
            } else {
                speechMsgRecorder.Stop();
                release();
            }
        } catch (Exception e) {
            LogFacade.error(this, "stopRecord error %s", e.toString());
        }
    }

    public void release() {
        try {
            // Destroys only while recording; clearing speechMsgRecorder makes the next startRecord
            // build a new one.
            if (mRecording && null != speechMsgRecorder) {
                speechMsgRecorder.Destroy();
                mRecording = false;
                speechMsgRecorder = null;
            }
        } catch (Exception e) {
            LogFacade.error(this, "release error %s", e.toString());
        }
    }

}

/*
 * Receives recording callbacks; MediaVideoProcessor forwards volume, event and error notifications
 * from FileRecorder here.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

public interface RecordListener {
    void onVolumeUpdate(int volume);

    void onRecordEvent(int recordStatus, int updateTime, int filesize, String path);

    void onError(int errCode);
}

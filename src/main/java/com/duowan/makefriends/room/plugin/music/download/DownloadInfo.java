/*
 * Holds one song's download state and turns task progress into playback events. The constructor
 * derives the final and temp file paths from the URL and song ID. DownloadAsynctask then calls
 * onProgressUpdate with each percentage and onPostExecute once the file is complete. For songs
 * marked for playing, progress updates start playback of the temp file, report it as grown, or
 * report failure when PCM pushing has stopped. Every update is then forwarded to the optional
 * progress listener.
 */
package com.duowan.makefriends.room.plugin.music.download;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.ChannelPcmPushHelper;
import com.duowan.makefriends.common.util.YYFileUtils;
import com.duowan.makefriends.room.plugin.music.callbacks.MusicChannelCallbacks;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;

public class DownloadInfo {

    private static final String TAG = "RoomMusic_DownloadInfo";

    private long songID;
    private String url;
    private String filePath;
    private String tempFilePath;
    private OnProgressUpdateListener listener;
    private OnPostExecuteListener postExecuteListener;
    private int progress;
    private boolean isStarted = false; //标识是否已经开始播放歌曲
    public boolean playMusic = false;  //是否正在执行downLoad歌曲的任务
    private boolean isDone = false;
    MusicChannelCallbacks.onDownloadOnlineSongListener mDownloadOnlineSongListner;
    public String songName;

    /**
     * Counts progress updates seen after playback started while no PCM push was running; reset to
     * 0 when pushing resumes with higher progress.
     */
    private int isPlayFailure;

    public interface OnProgressUpdateListener {
        public void onProgressUpdate(int progress);
    }

    public interface OnPostExecuteListener {
        public void onPostExecute(Long result);
    }
    public DownloadInfo(String url, long songID,
                        OnProgressUpdateListener listener,boolean playMusic) {
        super();
        this.url = url;
        this.songID = songID;
        this.listener = listener;
        this.playMusic = playMusic;

        filePath = YYFileUtils.getYYMusicPath(url, songID);
        tempFilePath = YYFileUtils.getYYMusicTempPath(url, songID);
    }

    public DownloadInfo(String url, long songID,boolean playMusic) {
        this(url, songID, null,playMusic);
    }

    public void setDownloadOnlineSongListener(MusicChannelCallbacks.onDownloadOnlineSongListener listener){
        mDownloadOnlineSongListner = listener;
    }


    public void onProgressUpdate(int progress) {
        if (playMusic){
            // Playback starts on the first positive progress once the temp file exists; if the
            // file is missing, later updates try again.
            if (!isStarted && progress > 0){
                if (new File(tempFilePath).exists()){
                    isStarted = true;
                    if (mDownloadOnlineSongListner != null){
                        mDownloadOnlineSongListner.onStartOnlineSong(tempFilePath);
                    }
                }
            }else{
                // this.progress still holds the previous value here, so progress > this.progress
                // means new data arrived since the last update.
                if (ChannelPcmPushHelper.instance().isPushing() && progress > this.progress) {
                    isPlayFailure = 0;
                    if (mDownloadOnlineSongListner != null) {
                        mDownloadOnlineSongListner.onUpdateOnlineSong(tempFilePath);
                    }
                } else if (isStarted && !ChannelPcmPushHelper.instance().isPushing()) {
                    isPlayFailure ++;

                    // Failure is reported only when the count reaches exactly 3, so a longer
                    // streak reports once. The message depends on whether the microphone is open.
                    if(isPlayFailure ==3) {
                        // 三次都播放不成功，那就算失败了

                    String failMessage = SdkWrapper.instance().isMicOpened() ?
                            MakeFriendsApplication.getApplication().getResources().getString(R.string.ww_room_song_play_failure)
                            : MakeFriendsApplication.getApplication().getResources().getString(R.string.ww_room_mic_open_fail);
                    if (mDownloadOnlineSongListner != null) {
                        mDownloadOnlineSongListner.onStartOnlineSongFail(failMessage);
                    }
                    LogFacade.error(TAG, "play music fail IsMicOpened:%s, SongId:%d", SdkWrapper.instance().isMicOpened(), songID);
                    }
                }
            }
        }
        this.progress = progress;
        if(listener != null) {
            listener.onProgressUpdate(progress);
        }
    }

    public void onPostExecute(Long result){
        isDone = true;
        // 下载完成后，将临时文件复制到正式路径
        ChannelPcmPushHelper.instance().setHaveCompleteDownload(true);
        YYFileUtils.copyFileAsync(tempFilePath, filePath);
        if (postExecuteListener != null) {
            postExecuteListener.onPostExecute(result);
        }
    }

    public boolean isDone() {
        return isDone;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTempFilePath() {
        return tempFilePath;
    }

    public long getSongID() {
        return songID;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object != null) {
            if(object instanceof DownloadInfo) {
                if(this.songID == ((DownloadInfo)object).getSongID()) {
                    result = true;
                }
            } else {
                result = super.equals(object);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // Returns null when songName was never set; the pool's log lines print this value.
        return songName;
    }

}

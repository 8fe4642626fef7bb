/*
 * Resolves a song id into a DownloadInfo on the room model's IO thread through checkOnlineSong,
 * alongside static search, lookup and playback hooks. checkOnlineSong looks the song up at low
 * quality with findSongByIdSync. It then reports one of two failure messages or a success to an
 * optional callback, and logs each outcome.
 */
package com.duowan.makefriends.room.plugin.music;

import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.plugin.music.callbacks.MusicChannelCallbacks;
import com.duowan.makefriends.room.plugin.music.download.DownloadInfo;
import com.yy.mobile.util.log.LogFacade;

public class MusicSDKHelper {
    private static final String TAG = "RoomMusic_MusicSDKHelper";

    public static XiamiSearchResult searchSongSync(String keyword, int page, int count) {
        return null;
    }

    /**
     * As written this returns null for every id, so checkOnlineSong takes its first failure
     * branch.
     */
    public static XiamiOnlineSong findSongByIdSync(long songId, XiamiOnlineSong.Quality quality) {
        return null;
    }

    public static boolean isPlaying() {
        return false;
    }

    public static void playMusic(long songId) {
    }

    public static void pauseMusic() {
    }

    public static void checkOnlineSong(final long songId, final MusicChannelCallbacks.CheckOnlineSongCallback callback) {
        LogFacade.info(TAG, "[checkOnlineSong], songId: %d", songId);
        // The lookup runs in a task posted with zero delay, so the callback is invoked from that
        // task rather than from the caller's thread.
        RoomModel.instance().postIoThread(new Runnable() {
            @Override
            public void run() {
                XiamiOnlineSong onlineSong = findSongByIdSync(songId, XiamiOnlineSong.Quality.l);
                if (onlineSong == null) {
                    // The callback is optional; with a null callback the outcome is only logged.
                    if (callback != null) {
                        callback.checkOnlineSongFail("歌曲已下架");
                    }
                    LogFacade.error(TAG, "[checkOnlineSong], null song for songId: %d", songId);
                } else {
                    String url = onlineSong.getListenFile();
                    // A song that exists but has no listen URL gets a different failure message
                    // from a song that was not found.
                    if (FP.empty(url)) {
                        if (callback != null) {
                            callback.checkOnlineSongFail("歌曲未发布");
                        }
                        LogFacade.error(TAG, "[checkOnlineSong], empty song listen file");
                    } else {
                        if (callback != null) {
                            // The DownloadInfo takes the listen URL and song id in its
                            // constructor; the song name is set afterwards so the callback
                            // receives it too.
                            DownloadInfo downloadInfo = new DownloadInfo(onlineSong.getListenFile(), onlineSong.song_id, false);
                            downloadInfo.songName = onlineSong.song_name;
                            callback.checkOnlineSongSuccess(downloadInfo);
                        }
                        LogFacade.info(TAG, "[checkOnlineSong] success, songId: %d, songName: %s, url: %s",
                                onlineSong.song_id, onlineSong.song_name, onlineSong.getListenFile());
                    }
                }
            }
        }, 0);
    }
}

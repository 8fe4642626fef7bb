/*
 * Core API for game package downloads. For each game ID it reports whether a download is running
 * or still needed, and whether the game loads as a module or as an H5 package, along with the
 * local path. It also controls the automatic, manual and new-player download queues, including
 * stopping downloads when a game starts and restarting them when it finishes.
 */
package com.duowan.makefriends.common.provider.game.pkmetastone;

import android.content.Context;

import com.duowan.makefriends.common.provider.ICoreApi;

import java.util.List;
import java.util.Set;

public interface IDownload extends ICoreApi {
    void onPKMetaGetAllGameListReady();

    boolean isDownloading(String gameId);

    boolean checkNeedToDownload(String gameId, Context context);

    boolean checkNeedToDownload(String gameId);

    boolean isModulerLoadGameMode(String gameId);

    boolean isH5PackageLoadGameMode(String gameId);

    String getModulerPath(String gameId);

    void openAutoDownload(int autoDownloadCount);

    void closeAutoDownload();

    void addAutoDownloadGameIds(List<String> gameId);

    List<String> getHostPageAutoDownloadGameIds();

    List<String> getDownloadedGameIds();

    void cancelHandDownloadTask(String gameId);

    void addToDownloadHandQueue(String gameId);

    void addToNewPlayerHandQueue(List<String> gameIds);

    void stopDownloadsOnGameStart(String gid);

    void startDownloadsOnGameFinish();

    Set<String> getDownloadingGameIds();

    boolean isPackageGame(String gameId);

    String getH5Path(String gameId);
}

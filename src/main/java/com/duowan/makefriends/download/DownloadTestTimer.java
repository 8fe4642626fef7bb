/*
 * Runs a self-rescheduling stress test against the IDownload service on a dedicated
 * "Download-Test" looper. Eight message kinds keep queueing random games for hand, new-player and
 * auto download, toggle auto download, cancel downloads, simulate game start and finish, and
 * rewrite the DNS cache. It also reacts to the cancel, error and post-result callbacks. Random
 * picks come from the game list loaded through IPKGameData, and pickRandomGame records each pick
 * in currentGameId, which the cancel step uses. Every action is appended with a timestamp to an
 * hourly text file under the app's external root.
 */
package com.duowan.makefriends.download;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.common.provider.setting.dir.IAppDirectory;
import com.duowan.makefriends.framework.download.IPKMetaStoneCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.repository.FileHelper;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.kalle.DownloadController;
import com.silencedut.taskscheduler.TaskScheduler;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class DownloadTestTimer implements IPKMetaStoneCallback.DownloadFileCancelCallback, IPKMetaStoneCallback.DownloadFileErrorCallback, IPKMetaStoneCallback.DownloadFilePostResultCallback{
    /**
     * Timestamp for each log line. fileNameDateFormat gives one log file per month-day-hour.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private static SimpleDateFormat fileNameDateFormat = new SimpleDateFormat("MM-dd-HH");

    private List<GameEntity> gameEntities;
    private Handler handler;
    /**
     * Created only once gameEntities holds at least one game, so randomGameIndex and every random
     * pick depend on a non-empty list.
     */
    private Random random;
    private final String rootDir;
    private String currentGameId;
    /**
     * Counts simulated game changes. It is read by what 6, what 8 and onDownloadFilePostResult,
     * and only onGameChange advances it.
     */
    private int gameChangeCount = 0;

    private DownloadTestTimer() {
        handler = new Handler(DownloadController.createLooper("Download-Test")) {
            @Override
            public void handleMessage(Message msg) {
                // Each case runs its action and then schedules the same what again, so each kind
                // repeats indefinitely. Cases 2 and 3 schedule each other instead, turning auto
                // download on for 45 s and then off for 15 s.
                switch (msg.what) {
                    case 1:
                        scheduleGameDownload();
                        handler.sendEmptyMessageDelayed(1, 5 * 1000);
                        break;
                    case 2:
                        enableAutoDownload();
                        handler.sendEmptyMessageDelayed(3, 45 * 1000);
                        break;
                    case 3:
                        disableAutoDownload();
                        handler.sendEmptyMessageDelayed(2, 15 * 1000);
                        break;
                    case 4:
                        queueNewPlayerDownloads();
                        handler.sendEmptyMessageDelayed(4, 10 * 1000);
                        break;
                    case 5:
                        queueAutoDownloadGames();
                        handler.sendEmptyMessageDelayed(5, 20 * 1000);
                        break;
                    case 6:
                        onGameChange(gameChangeCount);
                        handler.sendEmptyMessageDelayed(6, 4 * 1000);
                        break;
                    case 7:
                        cancelCurrentDownload();
                        // The next cancel comes after a random number of whole seconds, below the
                        // number of games.
                        handler.sendEmptyMessageDelayed(7, randomGameIndex() * 1000);
                        break;
                    case 8:
                        applyTestDnsCache();
                        handler.sendEmptyMessageDelayed(8, 5 * 1000);
                }
            }
        };
        // The games must load before the first randomGameIndex call below, because it needs both
        // the list and random.
        ensureGamesLoaded();
        rootDir = Transfer.getImpl(IAppDirectory.class).getAppExternalRootDir().getAbsolutePath();
        cleanDownloadDir(DownloadImpl.gameDirPath);
        // The initial delays are random too, scaled per kind: with 20 games, what 8 first fires
        // after up to 19 * 15000 ms. Both 2 and 3 are seeded here, so two interleaved on/off
        // chains run.
        handler.sendEmptyMessageDelayed(1, randomGameIndex());
        handler.sendEmptyMessageDelayed(7, randomGameIndex() * 500);
        handler.sendEmptyMessageDelayed(2, randomGameIndex() * 500);
        handler.sendEmptyMessageDelayed(3, randomGameIndex() * 800);
        handler.sendEmptyMessageDelayed(4, randomGameIndex() * 100);
        handler.sendEmptyMessageDelayed(5, randomGameIndex() * 200);
        handler.sendEmptyMessageDelayed(6, randomGameIndex() * 500);
        handler.sendEmptyMessageDelayed(8, randomGameIndex() * 15000);
        SLog.info("Moduler_DownloadImpl", "DownloadTestTimer start");
    }

    /**
     * Holder class. The single instance, and with it the looper and every message chain, is
     * created when SHandler is first loaded.
     */
    private static class SHandler {
        private static DownloadTestTimer instance = new DownloadTestTimer();
    }

    private static void appendLine(String filePath, String newLine) {
        RandomAccessFile accessFile = null;
        try {
            // Mode "rw" creates the file if needed, and seeking to its length turns each write
            // into an append. writeBytes keeps only the low byte of each char.
            accessFile = new RandomAccessFile(filePath, "rw");
            accessFile.seek(accessFile.length());
            accessFile.writeBytes(newLine + "\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (accessFile != null) {
                    accessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private int randomGameIndex() {
        return random.nextInt(gameEntities.size());
    }

    private void ensureGamesLoaded() {
        if (gameEntities == null) {
            gameEntities = Transfer.getImpl(IPKGameData.class).getAllGameInfos();
        }
        if (random == null && gameEntities != null && gameEntities.size() > 0) {
            random = new Random();
        }
    }

    public void scheduleGameDownload() {
        GameEntity entity = pickRandomGame();
        if (entity != null) {
            String gameId = entity.gameId;
            // A game is queued only if it is in module or H5 package load mode, needs a download
            // and isn't downloading already. Every other outcome is only logged.
            boolean isModGame = Transfer.getImpl(IDownload.class).isModulerLoadGameMode(entity.gameId);
            boolean isH5Game = Transfer.getImpl(IDownload.class).isH5PackageLoadGameMode(entity.gameId);
            if (isModGame || isH5Game) {
                boolean needToDownload = Transfer.getImpl(IDownload.class).checkNeedToDownload(gameId);
                if (needToDownload) {
                    if (Transfer.getImpl(IDownload.class).isDownloading(gameId)) {
                        writeLog(gameId + ",is Downloading");
                    } else {
                        Transfer.getImpl(IDownload.class).addToDownloadHandQueue(gameId);
                    }
                } else {
                    writeLog(gameId + ",is not need download");
                }
            } else {
                writeLog(gameId + ",is not host game");
            }
        }
    }

    public void enableAutoDownload() {
        Transfer.getImpl(IDownload.class).openAutoDownload(0);
        writeLog("is autoDownload");
    }

    public void disableAutoDownload() {
        Transfer.getImpl(IDownload.class).closeAutoDownload();
        writeLog("is closeAutoDownload");
    }

    public void queueNewPlayerDownloads() {
        List<String> gameIds = new ArrayList<>();
        // Four independent picks, so the same game can appear more than once. Each pick also
        // overwrites currentGameId.
        gameIds.add(pickRandomGame().gameId);
        gameIds.add(pickRandomGame().gameId);
        gameIds.add(pickRandomGame().gameId);
        gameIds.add(pickRandomGame().gameId);
        Transfer.getImpl(IDownload.class).addToNewPlayerHandQueue(gameIds);
        writeLog("is newUserDownload");
    }

    public void queueAutoDownloadGames() {
        List<String> gameIds = new ArrayList<>();
        // Eight picks, duplicates possible. They go to the auto download list without a log line.
        gameIds.add(pickRandomGame().gameId);
        gameIds.add(pickRandomGame().gameId);
        gameIds.add(pickRandomGame().gameId);
        gameIds.add(pickRandomGame().gameId);
        gameIds.add(pickRandomGame().gameId);
        gameIds.add(pickRandomGame().gameId);
        gameIds.add(pickRandomGame().gameId);
        gameIds.add(pickRandomGame().gameId);
        Transfer.getImpl(IDownload.class).addAutoDownloadGameIds(gameIds);
    }

    public void cancelCurrentDownload() {
        // Cancels whichever game any step picked last, which is not necessarily one that is
        // downloading.
        Transfer.getImpl(IDownload.class).cancelHandDownloadTask(currentGameId);
        writeLog(currentGameId + ",is cancelDownload");
    }

    public void onGameChange(int gameCount) {
        String gameId = null;
        // Even counts simulate a game start and odd counts a finish. Only multiples of 6 pass a
        // random game id: count 0 or 6 passes an id, counts 2 and 4 pass null, and count 3 starts
        // downloads again.
        if (gameCount % 2 == 0) {
            if (gameCount % 3 == 0 ) {
                gameId = pickRandomGame().gameId;
            }
            Transfer.getImpl(IDownload.class).stopDownloadsOnGameStart(gameId);
        } else {
            Transfer.getImpl(IDownload.class).startDownloadsOnGameFinish();

        }
        // The log shows the count before the increment. On every 13th change (13, 26, ...) the
        // game directory is wiped and a new download is queued.
        writeLog(gameId + ",is gameChangeDownload:" + gameChangeCount);
        gameChangeCount += 1;
        if (gameChangeCount % 13 == 0) {
            cleanDownloadDir(DownloadImpl.gameDirPath);
            scheduleGameDownload();
        }
    }

    private void writeLog(final String content) {
        // The timestamp is taken on the caller's thread. The file write runs later on
        // TaskScheduler, with the file name formatted at write time.
        final String line = dateFormat.format(new Date(System.currentTimeMillis())) + ":" + content;
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                appendLine(rootDir + File.separator + "download_test_" + fileNameDateFormat.format(System.currentTimeMillis()) + ".txt", line);
            }
        });
    }

    private GameEntity pickRandomGame() {
        ensureGamesLoaded();
        // Loads the list first if needed. A null entry is returned as is and leaves currentGameId
        // unchanged.
        int i = randomGameIndex();
        GameEntity entity = gameEntities.get(i);
        if (entity != null) {
            currentGameId = entity.gameId;
        }
        return entity;
    }

    @Override
    public void onDownloadCnacel(final String gameId) {
        // A cancel is answered on a background task by queueing a different random game for hand
        // download, which also moves currentGameId.
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                String currentgameId = pickRandomGame().gameId;
                Transfer.getImpl(IDownload.class).addToDownloadHandQueue(currentgameId);
            }
        });
        writeLog(gameId + ",is onDownloadCnacel");
    }

    @Override
    public void onDownloadFilePostResult(String gameId) {
        // A finished download counts as one more game change and shares the counter with the what
        // 6 loop.
        onGameChange(gameChangeCount);
        writeLog(gameId + ",is onDownloadFilePostResult");
    }

    private void cleanDownloadDir(final String dir){
        // Empty or null paths are skipped. The deletion and the flag reset run on TaskScheduler,
        // and only when the path is an existing directory.
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                File localDir = new File(dir);
                if (localDir != null && localDir.isDirectory()) {
                    FileHelper.removeDir(localDir);
                    writeLog(dir + ",is removeDir");

                    IDownload iDownload = Transfer.getImpl(IDownload.class);
                    // The flag is reset only when the registered IDownload is a DownloadImpl. A
                    // missing or inaccessible field is ignored without a log line.
                    if (iDownload instanceof DownloadImpl) {
                        try {
                            // resets DownloadImpl's "auto download over" flag
                            Field isAutoDownloadOverField = DownloadImpl.class.getDeclaredField("n");
                            isAutoDownloadOverField.setAccessible(true);
                            isAutoDownloadOverField.set(iDownload, false);
                            writeLog("reset isAutoDownloadOver:false");
                        } catch (NoSuchFieldException ignore) {

                        } catch (IllegalAccessException  ignore) {

                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDownloadError(String gameId, Exception e) {
        String eMessage = e.getMessage();
        // A null message is logged as an empty string.
        writeLog(gameId + ",is onDownloadError:" + (eMessage == null ? "" : eMessage));
    }

    private void applyTestDnsCache() {
        // Writes the fixed address into the download host's DNS cache only while gameChangeCount
        // is even. So it is rewritten every 5 s during even counts and left alone during odd ones.
        if (gameChangeCount % 2 == 0) {
            DownloadGslbDns.setDownloadDnsCache("192.168.22.11");
        }
    }
}

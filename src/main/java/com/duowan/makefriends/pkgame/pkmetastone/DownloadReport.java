/*
 * Reports the start, success and failure of a game download to three statistics sinks, linking the
 * events by game id. reportDownloadStart records the server time in a shared map, and the success
 * and failure paths read it back as the start time of each report and then remove it. The
 * game-room report and the PK download report are sent on the calling thread. The detailed
 * DownLoadStatics report, which also carries the resolved IP, host IP, speed, background state and
 * network type, is built on a TaskScheduler thread.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.context.Background;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.ServerTime;
import com.duowan.makefriends.game.report.GameStatics;
import com.duowan.makefriends.game.statics.DownLoadStatics;
import com.duowan.makefriends.game.statics.GameDownLoadReport;
import com.duowan.makefriends.game.statics.PKGameStatics;
import com.duowan.makefriends.kalle.KalleDownloadUtils;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadReport {
    public static final SLogger logger = SLoggerFactory.getLogger("DownloadReport");
    /**
     * Maps game id to the start server time as a string; it is a concurrent map because entries
     * are removed on background threads, and it rejects null keys, so a null game id throws on
     * access.
     */
    public static Map<String, String> downloadStartTimes = new ConcurrentHashMap<>();

    public static void reportDownloadFailure(final String gameId, final String finalMessage, boolean fromNet, final String extraMsg, final long downloadLoadSpeed) {
        // The error code is derived from the message with DownLoadErrorCheck here and again in the
        // background task.
        GameStatics.getInstance(AppContext.instance.getContext()).getGameRoomReport().finishGameDownload("game_download/" + gameId, DownLoadErrorCheck.getErrorCodeForMessage(finalMessage));
        GameDownLoadReport report = PKGameStatics.getInstance().getDownloadReport();
        // Null if no start was recorded for this game, or if it was already removed.
        String startTime = downloadStartTimes.get(gameId);
        String endTime = String.valueOf(ServerTime.instance.getServerTime());
        // "[1]" marks a network source and "[2]" anything else; e.g. fromNet true with "Read timed
        // out" sends "[1]Read timed out".
        String sourceStr = fromNet ? "[1]" : "[2]";
        report.report("download", gameId, startTime, endTime, "fail", sourceStr + finalMessage, "client");
        TaskScheduler.a(new Runnable() {

            @Override
            public void run() {
                try {
                    // When no IP was resolved, a fixed placeholder text is reported in its place.
                    String ip = KalleDownloadUtils.getResolvedIp();
                    DownLoadStatics.getInstance().getReport().report(gameId, DownLoadErrorCheck.getErrorCodeForMessage(finalMessage),
                            downloadStartTimes.get(gameId), ServerTime.instance.getServerTime(),
                            NetworkUtils.getHostIp(), FP.isEmpty(ip) ? "解析不到" : ip, extraMsg, downloadLoadSpeed,
                            finalMessage, !Background.INSTANCE.isForeground(), NetworkUtils.getNetworkTypeName());
                } catch (Exception e) {
                    logger.error("error", e);
                }
                // Removal sits outside the try, so the start time is dropped even when reporting
                // throws.
                downloadStartTimes.remove(gameId);
            }
        });
    }

    public static void reportDownloadSuccess(final String gameId, final String extraMsg, final long downloadLoadSpeed) {
        GameStatics.getInstance(AppContext.instance.getContext()).getGameRoomReport().finishGameDownload("game_download/" + gameId, 0);
        PKGameStatics.getInstance().getDownloadReport().report("download", gameId, downloadStartTimes.get(gameId), String.valueOf(ServerTime.instance.getServerTime()), "succ", null, "client");
        TaskScheduler.a(new Runnable() {

            @Override
            public void run() {
                try {
                    String ip = KalleDownloadUtils.getResolvedIp();
                    DownLoadStatics.getInstance().getReport().report(gameId, 0,
                            downloadStartTimes.get(gameId), ServerTime.instance.getServerTime(),
                            NetworkUtils.getHostIp(),
                            FP.isEmpty(ip) ? "解析不到" : ip, extraMsg, downloadLoadSpeed, "success",
                            !Background.INSTANCE.isForeground(),
                            NetworkUtils.getNetworkTypeName());
                    // Here removal is inside the try, so the entry is dropped only after the
                    // report call returns normally.
                    downloadStartTimes.remove(gameId);
                } catch (Exception e) {
                    logger.error("error", e);
                }
            }
        });
    }

    public static void reportDownloadStart(String gameId) {
        GameStatics.getInstance(AppContext.instance.getContext()).getGameRoomReport().beginGameDownload("game_download/" + gameId);
        // The map is keyed by game id only, so a second start for the same game overwrites the
        // earlier start time.
        downloadStartTimes.put(gameId, String.valueOf(ServerTime.instance.getServerTime()));
    }

}

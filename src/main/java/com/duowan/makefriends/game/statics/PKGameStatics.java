/*
 * Turns PK game lifecycle callbacks into statistics reports: match stages, play stages, JS stages,
 * app foreground and background switches, network changes and quitting. Each report helper first
 * calls refreshGameData, which copies the current game's id, mode, status and times from the
 * game-logic data provider into fields. Then it sends them through the abstract report getters
 * that a subclass supplies. Timing reports are paired by key: a key such as "game_start/" plus the
 * game id is begun at one stage and finished with a result code at a later stage or in quitGame.
 * The running game's id is saved in preferences at match stage 1 and cleared in quitGame, so
 * reportCrash can report a game that never quit normally. The shared instance is built once by
 * getInstance and subscribed through Transfer.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.feedback.IAutoUpLoadApi;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.im.api.IIMGameTab;
import com.duowan.makefriends.common.provider.im.api.IStaticsProviderData;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.context.BackgroundCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.net.INetworkChangeCallback;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.ServerTime;
import com.duowan.makefriends.game.gamelink.IGameLink;
import com.duowan.makefriends.game.gamelogic.callback.IPKGameMatchCallback;
import com.duowan.makefriends.game.gamelogic.callback.IPKGamePlayCallback;
import com.duowan.makefriends.game.gamelogic.data.PKGameStage;
import com.duowan.makefriends.game.gamelogic.provider.PKGameDataProvider;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;

import java.io.Serializable;

import net.evnetra.transformer.PortTransformerBuilder;
import net.evnetra.transformer.annotation.PortTransformer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 自定义埋点
 */
@PortTransformer
public abstract class PKGameStatics implements BackgroundCallback, INetworkChangeCallback,
        IPKGameMatchCallback.IGameMatchStageChangeNotify, IPKGamePlayCallback.IPKGameJsStageChangeNotify, IPKGamePlayCallback.IPKGamePlayStageChangeNotify , IWebClientErrorCallback, Serializable{
    public static final SLogger log = SLoggerFactory.getLogger("PKGameStatics");
    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully built instance
     * once another thread has published it.
     */
    private static volatile PKGameStatics instance = null;
    /**
     * Replaced on each refreshGameData call that finds the logic API; otherwise it keeps the last
     * provider it was given.
     */
    private PKGameDataProvider gameDataProvider;

    /**
     * Server time taken when match stage 2 starts; the base time for the match_notify process
     * report and for the match duration in reportMatch.
     */
    private long matchStartTime;
    /**
     * Server time taken at match stage 3; the base time for the joinchannel, joinserver,
     * startgame, loadurl and loadjs process reports.
     */
    private long matchSuccessTime;
    /**
     * Server time taken at play stage 5; sent with flee reports and used for the page-duration
     * text in the log upload.
     */
    private long gamePageStartTime;

    //pk信息缓存
    private int playMode;
    /**
     * The cached fields are overwritten only while the provider reports a non-empty game id, so
     * they keep the last game's values after the id is cleared; reportMatch and the match-cancel
     * case read these fields.
     */
    private String gameId;
    private int gameStatus;
    private long joinedTime;
    private long startTime;

    /**
     * Double-checked locking: the second null check inside the lock lets only one thread build and
     * subscribe the instance when two threads race past the first check.
     */
    public static PKGameStatics getInstance() {
        if (instance == null) {
            synchronized (PKGameStatics.class) {
                if (instance == null) {
                    // Building and subscribing happen together under the lock, so the instance is
                    // registered for Transfer callbacks exactly once.
                    instance = PortTransformerBuilder.newBuilder(AppContext.instance.getContext(), PKGameStatics.class).build();
                    Transfer.subscribe(instance);
                }
                return instance;
            }
        } else {
            return instance;
        }
    }

    /**
     * Returns early when the logic API or its provider is missing; in that case the cached fields
     * and the provider field keep their previous values.
     */
    private void refreshGameData(){
        IPKGameLogicApi gameLogic = Transfer.getImpl(IPKGameLogicApi.class);
        if(gameLogic == null){
            return;
        }
        gameDataProvider = gameLogic.getGameDataProvider();
        if (gameDataProvider ==null)return;
        // An empty id leaves the whole cache untouched, including playMode, status and times, not
        // just gameId.
        if(!FP.isEmpty(gameDataProvider.getGameId())){
            gameId = gameDataProvider.getGameId();
            playMode = gameDataProvider.getPlayMode();

            gameStatus = gameDataProvider.getGameStatus();
            joinedTime = gameDataProvider.getJoinedTime();
            startTime = gameDataProvider.getStartTime();
        }

    }

    /**
     * Match stages: -3 and -2 are failures, -1 is a cancel, 1 marks the game as running, 2 starts
     * the match clock and 3 is success. Any other stage is ignored.
     */
    @Override
    public void onGameMatchStageChangeNotify(int oldstage, int nowstage) {
        switch (nowstage) {
            // Both failure stages report match_fail and close the match timer with -1.
            case -3: {
                reportMatch("match_fail", "1");
                getTechReport().finishReport("game_match_complete/" + gameDataProvider.getGameId(), -1);
                break;
            }
            case -2: {
                reportMatch("match_fail", "1");
                getTechReport().finishReport("game_match_complete/" + gameDataProvider.getGameId(), -1);
                break;
            }
            // A cancel closes the match timer with -2 and builds its key from the cached gameId
            // rather than from the provider.
            case -1: {
                reportMatch("cancel_match", "0");
                getTechReport().finishReport("game_match_complete/" + gameId, -2);
                break;
            }
            // The refresh runs first so that the provider holds this game; its id is then stored
            // as the crash marker, which quitGame clears and reportCrash reads.
            case 1: {
                refreshGameData();
                SharedPreferenceHelper.getPreference(PKStaticsPref.class).setCrashGame(gameDataProvider.getGameId());
                break;
            }
            // Opens the match timer that stages -3, -2, -1 and 3 close.
            case 2: {
                reportMatch("show", "");
                matchStartTime = ServerTime.instance.getServerTime();
                getTechReport().beginReport("game_match_complete/" + gameDataProvider.getGameId());
                break;
            }
            // Closes the match timer with 0 and opens the JS-load and game-start timers. JS stages
            // 2 and 4, play stage -1 or quitGame close those timers.
            case 3 : {
                reportProcess("match_notify", "succ", matchStartTime);
                reportMatch("success_match", "1");
                matchSuccessTime = ServerTime.instance.getServerTime();
                getTechReport().finishReport("game_match_complete/" + gameDataProvider.getGameId(), 0);
                getTechReport().beginReport("game_js_load/" + gameDataProvider.getGameId()); // 开始加载资源
                getTechReport().beginReport("game_start/" + gameDataProvider.getGameId());
                break;
            }
            default:
                break;
        }

    }

    /**
     * Play stages 3, 4 and 7 send process reports timed from matchSuccessTime; 7 and 10 also send
     * start and end stage reports. Stage -1 is a load failure, and stage 5 stamps the game page
     * start.
     */
    @Override
    public void onPKGamePlayStageChangeNotify(int oldStage, int nowStage) {
        switch (nowStage) {
            case  3: {
                reportProcess("joinchannel", "succ", matchSuccessTime);
                break;
            }
            case 4: {
                reportProcess("joinserver", "succ", matchSuccessTime);
                break;
            }
            case 7: {
                reportProcess("startgame", "succ", matchSuccessTime);
                reportGameStage("star_game");
                break;
            }
            case 10: {
                reportGameStage("end_game");
                break;
            }
            // A load failure closes both timers opened at match stage 3 with -4.
            case -1: {
                getTechReport().finishReport("game_js_load/" + gameDataProvider.getGameId(), -4);// 加载失败
                getTechReport().finishReport("game_start/" + gameDataProvider.getGameId(), -4);// 加载失败
                break;
            }
            case 5: {
                gamePageStartTime = ServerTime.instance.getServerTime();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Reported only once the provider's match status is above 1; with status 0 or 1 nothing is
     * sent.
     */
    public void onLoadUrlStart(){
        refreshGameData();
        if (gameDataProvider.getMatchStatus() > 1) {
            reportProcess("loadurl_start", "succ", matchSuccessTime);
        }
    }

    public void onLoadUrlFinish(){
        refreshGameData();
        if (gameDataProvider.getMatchStatus() > 1) {
            reportProcess("loadurl_finish", "succ", matchSuccessTime);
        }
    }

    /**
     * JS stage 2 closes the JS-load timer with 0 and stage 4 closes the game-start timer with 0.
     */
    @Override
    public void onPKGameJsStageChangeNotify(int oldStage, int nowStage) {
        refreshGameData();
        switch (nowStage) {
            case 2: {
                reportProcess("loadjs", "succ", matchSuccessTime);
                getTechReport().finishReport("game_js_load/" + gameDataProvider.getGameId(), 0);// 加载成功
                break;
            }
            case 4:
                getTechReport().finishReport("game_start/" + gameDataProvider.getGameId(), 0);
                break;
            default:
                break;
        }
    }

    /**
     * Exit type 8 returns at once: no game-over report is sent and the crash marker stays set.
     */
    public void quitGame(int exittype) {
        if (exittype == 8) {
            return;
        }
        refreshGameData();
        int exittype2;
        // A manual exit (4) is reported as 16 when PKGameStage.isLinkReady accepts the previous
        // and current round. For example, 4 with the link ready gives 16, 4 without it stays 4,
        // and any other type passes through unchanged.
        if (exittype ==4 && PKGameStage.isLinkReady(gameDataProvider.getPreviousRound(), gameDataProvider.getRound())) {
            exittype2 = 16;
        } else {
            exittype2 = exittype;
        }
        reportGameOver("gameover", exittype2);
        log.debug("[quitGame] exittype:%d  playStage:%d  jsStage:%d", exittype, gameDataProvider.getMatchStatus(), gameDataProvider.getRound());
        // Match status 7 counts as fleeing after the game started and status 5 as fleeing during
        // loading; other statuses send no flee report.
        if (gameDataProvider.getMatchStatus() == 7) {
            reportGameFlee("gameflee", "flee_gamestart");
        } else if (gameDataProvider.getMatchStatus() == 5) {
            reportGameFlee("gameflee", "flee_loading");
        }

        // Clearing the marker here is what stops reportCrash from treating this game as a crash on
        // the next start.
        SharedPreferenceHelper.getPreference(PKStaticsPref.class).setCrashGame("");

        // Opening and closing game_core with 0 at once records a normal end for this game, in
        // contrast to the -1 that reportCrash sends.
        getTechReport().beginReport("game_core/" + gameDataProvider.getGameId());
        getTechReport().finishReport("game_core/" + gameDataProvider.getGameId(), 0);
        // Both timers are closed with the code of the original exit type, not the remapped one.
        // For example, 6 closes them with -9 and 4 with -12.
        getInstance().getTechReport().finishReport("game_start/" + gameDataProvider.getGameId(), toExitCode(exittype));
        getInstance().getTechReport().finishReport("game_js_load/" + gameDataProvider.getGameId(), toExitCode(exittype));



        // 加载阶段异常退出时自动上传日志
        if(gameDataProvider.getMatchStatus()==5 && (exittype==5
                || exittype==6
                || exittype==9
                || exittype==11
                || exittype==12
                || exittype==2
                || exittype==13
                || exittype==4
                || exittype==14)){
            // Sent only while match status is 5 and the exit type is one of the listed abnormal
            // ones. The description concatenates the number, its text and the page duration, so
            // exit 12 becomes "12" followed by its text and the "--...秒" duration part.
            Transfer.getImpl(IAutoUpLoadApi.class).onAutoupLoad(gameDataProvider.getGameId(),exittype+describeExitType(exittype)+getPlayDurationDesc(), gameDataProvider.getStartTime(),gameDataProvider.getChannelName());

        }

    }

    /**
     * Both direction changes report through the same gamerun event and differ only in the report
     * value.
     */
    @Override
    public void onBack2foreground() {
        reportGameRunning("gamerun","foreground");
    }

    @Override
    public void onFore2background() {
        reportGameRunning("gamerun","background");
    }

    /**
     * Only reconnections are reported, and only at match status 5 or above; the value names the
     * new network type, such as "switchconn_" plus the type name.
     */
    @Override
    public void onNetworkStateChange(boolean isConnect) {
        refreshGameData();
        if(isConnect && gameDataProvider.getMatchStatus() >= 5){
            reportGameRunning("gamerun","switchconn_" + NetworkUtils.getNetworkTypeName());
        }
    }

    @Override
    public void onWebClientError() {

    }

    /**
     * The speaker flag is 1 when IGameLink reports my speaker open and 0 otherwise; matchTime and
     * the current server time are both sent, and the static report helper passes 0 as matchTime.
     */
    public void reportProcess(String eventType, String result, long matchTime) {
        refreshGameData();
        getTechReport().report(eventType, result, gameDataProvider.getGameId(), gameDataProvider.getChannelName(),
                gameDataProvider.getGameStatus(), Transfer.getImpl(IGameLink.class).isMySpeakerOpen()? 1:0, matchTime, ServerTime.instance.getServerTime(), 1);
    }

    //游戏结束流程
    private void reportGameOver(String eventType, int result) {
        refreshGameData();
        getTechReport().reportGameOver(eventType, result, gameDataProvider.getGameId(), gameDataProvider.getChannelName(),
                gameDataProvider.getGameStatus(), Transfer.getImpl(IGameLink.class).isMySpeakerOpen()? 1:0, 1);
    }

    // flee协议上报
    private void reportGameFlee(String eventType, String reoort) {
        // Sends gamePageStartTime with the current server time, so a flee before play stage 5
        // carries whatever value that field held before.
        refreshGameData();
        getTechReport().reportGameFlee(eventType, reoort, gameDataProvider.getGameId(), gameDataProvider.getChannelName(),
                gameDataProvider.getGameStatus(), gamePageStartTime , ServerTime.instance.getServerTime(),
                Transfer.getImpl(IGameLink.class).isMySpeakerOpen()? 1:0, 1);
    }
    //runtime上报，游戏前后台切换、网络切换时调用gamerun 接口
    private void reportGameRunning(String eventType, String report) {
        refreshGameData();
        getTechReport().reportGameRunning(eventType, report, gameDataProvider.getGameId(), gameDataProvider.getChannelName(),
                gameDataProvider.getGameStatus(), Transfer.getImpl(IGameLink.class).isMySpeakerOpen()? 1:0, 1);
    }

    /**
     * Unlike the other helpers, this one reads the cached fields. Status 18 maps to "1" and any
     * other status to "2". The duration is (now - matchStartTime) / 1000 in whole units, so 45,900
     * becomes 45.
     */
    private void reportMatch(String action, String resultMsg) {
        refreshGameData();
        getMatchReport().report(
                gameId,
                gameStatus == 18 ? "1" : "2",
                playMode,
                (ServerTime.instance.getServerTime()- matchStartTime)/1000L,
                action,
                "0",
                startTime,
                getRecommendGameId(),
                Transfer.getImpl(IFriend.class).isFriend(startTime) ? 1 : 0,
                resultMsg,
                joinedTime);
    }

    /**
     * Reads the provider directly; status 18 maps to 1 and any other status to 2, and the start
     * time, pk id and joined time are sent as strings.
     */
    private void reportGameStage(String event) {
        refreshGameData();
        getStageReport().report(
                gameDataProvider.getGameId(),
                gameDataProvider.getStartTime() + "",
                gameDataProvider.getGameStatus() == 18 ? 1 : 2,
                gameDataProvider.getPkId() + "",
                getRecommendGameId(),
                "0",
                event,
                "", gameDataProvider.getJoinedTime() + "",
                Transfer.getImpl(IFriend.class).isFriend(gameDataProvider.getStartTime()) ? "1" : "0");
    }


    /**
     * With no token the result is "". When the token's first value equals the current game id, its
     * second value is returned. When it names another game, the token is reset to null and "" is
     * returned, so a token from another game is dropped on first use.
     */
    private String getRecommendGameId() {
        String recomentGameId = "";
        if (Transfer.getImpl(IGame.class).getRecommendToken() != null &&
                !gameDataProvider.getGameId().equals(Transfer.getImpl(IGame.class).getRecommendToken().first)) {
            Transfer.getImpl(IGame.class).setRecommendToken(null, null);
        } else if (Transfer.getImpl(IGame.class).getRecommendToken() != null) {
            recomentGameId = Transfer.getImpl(IGame.class).getRecommendToken().second;
        }
        return recomentGameId;
    }

    /**
     * Runs when a marker from a game that never reached quitGame is still stored; it reports that
     * game's game_core with -1 and then clears the marker, so each marker is reported once.
     */
    public void reportCrash() {
        String crashGame = SharedPreferenceHelper.getPreference(PKStaticsPref.class).getCrashGame();
        log.info("reportCrash:" + crashGame);
        if (!FP.isEmpty(crashGame)) {
            getTechReport().beginReport("game_core/" + crashGame);
            getTechReport().finishReport("game_core/" + crashGame, -1);
            SharedPreferenceHelper.getPreference(PKStaticsPref.class).setCrashGame("");
        }
    }


    /**
     * A same-screen page event (function id such as "end_game", "select_game_click") reported as
     * a process event of the current game.
     */
    public static void report(String functionId) {
        // Sends the function id as a process event with an empty result and 0 as the match time.
        getInstance().reportProcess(functionId, "", 0L);
    }

    public static void reportEvent(String functionId) {
        report(functionId);
    }

    /**
     * Called once the pk logic is created: takes the current game's data.
     */
    public void init() {
        // Fills the cache from the current provider without sending anything.
        refreshGameData();
    }

    /**
     * An IM pk step (invite accepted, accept notify ...) reported like a game entered from chat.
     */
    public void reportIMPK(String action, String gameId, long uid) {
        // Only reorders the arguments for reportGameEnter.
        reportGameEnter(action, uid, gameId);
    }

    /**
     * The page index is the IM game tab plus one, so tab 0 is sent as 1. The chat source comes
     * from IStaticsProviderData, or is "11" when it is missing. The user type is "13" for a friend
     * and "14" otherwise.
     */
    public void reportGameEnter(String gameType,long uid,String gameId) {
        int pageIndex = Transfer.getImpl(IIMGameTab.class).getGameTab() + 1;
        String renterChat;
        IStaticsProviderData provider = Transfer.getImpl(IStaticsProviderData.class);
        if (provider != null) {
            renterChat = provider.getChatFromForStatics();
        } else {
            renterChat = "11";
        }
        String perOrNongChat = "13";
        if (!Transfer.getImpl(IFriend.class).isFriend(uid)) {
            perOrNongChat = "14";
        }
        int gameMode=Transfer.getImpl(IPKGameData.class).getGameModeById(gameId);
        getChatReport().report(gameType, renterChat, uid, perOrNongChat,
                null, gameMode, gameId, pageIndex, null);
    }

    /**
     * The three module reports differ only in the fixed type string placed before the error code,
     * md5 and url.
     */
    public void reportH5Package(@NotNull String url, @Nullable String contentMd5, String errorCode) {
        getModuleReport().report("h5_package", errorCode, contentMd5, url);
    }

    public void reportEnginePackage(@NotNull String url, @Nullable String contentMd5, String errorCode) {
        getModuleReport().report("engine_package", errorCode, contentMd5, url);
    }

    public void reportH5(@NotNull String url, @Nullable String contentMd5, String errorCode) {
        getModuleReport().report("h5", errorCode, contentMd5, url);

    }

    /**
     * Seconds since play stage 5 stamped gamePageStartTime, using integer division; for example,
     * 12,500 elapsed units give "12".
     */
    private String getPlayDurationDesc(){
        return "--游戏页面持续时间:"+(ServerTime.instance.getServerTime()- gamePageStartTime)/1000L+"秒";
    }

    /**
     * Exit types 6 and 13 share the same text; any type not listed, including 8 and 16, falls to
     * the default.
     */
    public static String describeExitType(int exitType){
        switch (exitType){
            case 1:
                return "正常结束";
            case 2:
                return "客户端游戏容器View异常";
            case 3:
                return "已有游戏结果手动退出";
            case 4:
                return "手动退出";
            case 14:
                return "对手游戏开始前手动退出";
            case 5:
                return "对手进业务服务器超时(10秒)";
            case 6:
                return  "加载超时(30秒内没调用onPKStart)";
            case 9:
                return "网络重连超时";
            case 13:
                return "加载超时(30秒内没调用onPKStart)";
            case 11:
                return "游戏异常onPKExceptionFinish";
            case 12:
                return "加载失败onPKLoadFail";
            default:
                return "未知";
        }

    }

    public static void reserved(String log) {
    }

    /**
     * Exit types 1 and 3 both map to 0 and each other listed type maps to its own negative code.
     * Any other value, such as 8 or 16, gives -13.
     */
    public int toExitCode(int exitType){

        switch (exitType){
            case 3:
            case 1:{
                return 0;
            }
            case 5:{
                return -8;
            }
            case 6:{
                return -9;
            }
            case 9:{
                return  -10;
            }
            case 13:{
                return -11;
            }
            case 11:{
                return -6;
            }
            case 12:{
                return -5;
            }
            case 4:{
                return -12;
            }
            case 14:{
                return -14;
            }
            case 2:{
                return -7;
            }
            default:
                return -13;
        }

    }

    /**
     * Each getter is supplied by the subclass; callers here use the result without a null check.
     */
    public abstract GameTechReport getTechReport();

    //游戏下载使用
    public abstract GameDownLoadReport getDownloadReport();

    public abstract ChatReport getChatReport();

    public abstract GameMatchReport getMatchReport();

    public abstract GameRoomHeartReport getRoomHeartReport();


    public abstract GameStageReport getStageReport();

    public abstract PKResultReport getResultReport();

    public abstract ModulerReport getModuleReport() ;


}

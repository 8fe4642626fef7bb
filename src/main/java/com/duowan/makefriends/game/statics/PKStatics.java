/*
 * Turns PK game lifecycle events into statistics reports. It listens for play, JS and match stage
 * changes, app foreground and background switches, network reconnects and match cancels, and
 * routes each through the reporter objects returned by the abstract getters. One lazily created
 * process-wide instance holds the shared state. That state is the gameId, roomId and gameType
 * cached from the game data provider, plus the start timestamps that later stages subtract from
 * the current time to get durations. Durations therefore depend on the earlier stage having
 * arrived; without it they are measured from 0. A crash marker kept in preferences is set at play
 * stage 1, cleared at stages 9 and 10, and read by reportCrash.
 */
package com.duowan.makefriends.game.statics;

import android.text.TextUtils;

import com.duowan.makefriends.common.preference.PrefsUtil;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.im.api.IIMGameTab;
import com.duowan.makefriends.common.provider.im.api.IStaticsProviderData;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.context.ForegroundCallback;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.net.NetworkStateCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.StringHelper;
import com.duowan.makefriends.game.gamelogic.callback.IPKGameMatchCallback;
import com.duowan.makefriends.game.gamelogic.callback.IPKGamePlayCallback;
import com.duowan.makefriends.game.gamelogic.provider.PKGameDataProvider;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.game.gamelink.IGameLink;
import com.duowan.makefriends.game.match.PKMatchCallback;

import java.io.Serializable;

import net.evnetra.transformer.annotation.PortTransformer;

import org.jetbrains.annotations.NotNull;

@PortTransformer
public abstract class PKStatics implements ForegroundCallback, NetworkStateCallback, IPKGameMatchCallback.IGameMatchStageChangeNotify,
        IPKGamePlayCallback.IPKGamePlayStageChangeNotify, IPKGamePlayCallback.IPKGameJsStageChangeNotify, PKMatchCallback, StaticsCallback, Serializable {

    public static final SLogger LOG = SLoggerFactory.getLogger("PKStatics");


    /**
     * Holds the single shared instance. It is volatile so the unlocked read in getInstance sees a
     * fully assigned reference.
     */
    private static volatile PKStatics instance;

    /**
     * Uses double-checked locking. Once the instance exists, the unlocked read returns it without
     * taking the lock. Inside the lock the field is read again, so two threads racing on the first
     * call create and subscribe only one object.
     */
    public static PKStatics getInstance() {
        PKStatics localInstance = instance;// get from main memory
        if (localInstance == null) {// if not initialized yet
            synchronized (PKStatics.class) {
                localInstance = instance;
                if (localInstance == null) {
                    // The object comes from the call on this line, is given the application
                    // context and cast to PKStatics, then handed to Transfer.subscribe inside the
                    // lock, so subscription happens at most once.
                    instance = (PKStatics) net.evnetra.transformer.a_2.a(AppContext.INSTANCE.getApplicationContext(), PKStatics.class).a();
                    Transfer.subscribe(instance);
                }
            }
        }
        return instance;
    }

    /**
     * Fetched from Transfer on first use. Every callback repeats the null check because any of
     * them may run first.
     */
    private IPKGameLogicApi gameLogicApi;
    /**
     * All four timestamps are epoch milliseconds and stay 0 until their stage is seen:
     * loadStartTime at play stage 5, matchStartTime at match stage 2, playStartTime at play stage
     * 7 and joinTime at play stage 3.
     */
    private long loadStartTime;
    private long matchStartTime;
    private long playStartTime;
    private long joinTime;
    /**
     * These hold the last values copied while the provider had a non-empty game id. They outlive
     * that id, so reports sent after the provider is cleared still carry the previous game's ids.
     */
    private String gameId;
    private String roomId;
    private String gameType;

    /**
     * Returns the load start timestamp itself, not a duration.
     */
    public long getLoadTime() {
        return loadStartTime;
    }

    /**
     * Each abstract getter returns one reporter; PKStatics_Impl creates each on first call and
     * returns the same object afterwards.
     */
    public abstract LoadStatics getLoadStatics();

    public abstract CoreStatics getCoreStatics();

    public abstract PkGameStatics getPkGameStatics();

    public abstract MatchStatics getMatchStatics();

    public abstract PlayerStatics getPlayerStatics();

    public abstract ConnectStatics getConnectStatics();

    public abstract GameLinkStatics getGameLinkStatics();

    public abstract LoadGameStatics getLoadGameStatics();

    public abstract MatchPlayStatics getMatchPlayStatics();

    public abstract GameOverStatics getGameOverStatics();

    public abstract SessionStatics getSessionStatics();

    public abstract GameRunStatics getGameRunStatics();

    public abstract ResourceStatics getResourceStatics();

    public abstract GameStartStatics getGameStartStatics();

    public abstract StartGameStatics getStartGameStatics();

    public abstract EventStatics getEventStatics();


    public static void trace(String tag) {

    }

    /**
     * Refreshes the cached ids, then chooses reports by currentPlayStage alone; lastPlayStage is
     * only logged.
     */
    @Override
    public void onPKGamePlayStageChangeNotify(int lastPlayStage, int currentPlayStage) {
        if (LOG.isDebugEnable()) {
            LOG.info("onPKGamePlayStageChangeNotify:lastStage = [" + lastPlayStage + "], curStage = [" + currentPlayStage + "]");
        }
        if (gameLogicApi == null) {
            gameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);
        }
        PKGameDataProvider gameDataProvider = gameLogicApi.getGameDataProvider();

        // The copy is skipped when the provider's id is empty, so an empty id never wipes the
        // cached values.
        if (!StringHelper.isEmpty(gameDataProvider.getGameId())) {
            gameId = gameDataProvider.getGameId();
            roomId = String.valueOf(gameDataProvider.getRoomId());
            gameType = String.valueOf(gameDataProvider.getGameType());
        }
        switch (currentPlayStage) {
            case 1:
                // remember the running game so a crash can be reported on the next launch
                PrefsUtil.getPrefs(CrashGamePrefs.class).setCrashGame(gameId);
                break;
            case 3:
                // Marks the start of the gameconnect span that cases 4 and -1 close.
                joinTime = System.currentTimeMillis();
                break;
            case 5:
                // This timestamp is later used by JS stages 2 and 3 for load duration and by case
                // 7 as the startgame begin time.
                loadStartTime = System.currentTimeMillis();
                getLoadStatics().report("load", roomId, null, gameId);
                break;
            // Clears the crash marker and reports end_game with whole seconds since playStartTime.
            // For example, 1,000,000 ms to 1,065,500 ms gives 65, because integer division
            // truncates. It then reports gameover with status 1 and records a game_core entry.
            case 10: {
                PrefsUtil.getPrefs(CrashGamePrefs.class).setCrashGame("");
                int duration = (int) ((System.currentTimeMillis() - playStartTime) / 1000);
                String rankToken = "";
                // The token's second value is used only when its first value equals the cached
                // gameId; otherwise rankToken stays empty.
                if (Transfer.getImpl(IGame.class).getRecommendToken() != null) {
                    rankToken = gameId.equals(Transfer.getImpl(IGame.class).getRecommendToken().first) ? (String) Transfer.getImpl(IGame.class).getRecommendToken().second : "";
                }
                // map the game result code to the reported value, -1 when there is none
                int resultEnum;
                // For example, a result of type 2 is reported as "0", and type 3 as "2".
                if (gameDataProvider.getGameResult().hasResult) {
                    switch (gameDataProvider.getGameResult().resultType) {
                        case 1:
                            resultEnum = 1;
                            break;
                        case 2:
                            resultEnum = 0;
                            break;
                        case 3:
                            resultEnum = 2;
                            break;
                        default:
                            resultEnum = -1;
                            break;
                    }
                } else {
                    resultEnum = -1;
                }
                // The third argument is 1 when the match mode is 18 and 2 otherwise. The last
                // argument is "1" when the target uid is a friend and "0" otherwise.
                getGameStartStatics().report(gameId, "" + gameDataProvider.getTargetUid(),
                        gameDataProvider.getMatchMode() == 18 ? 1 : 2,
                        "" + gameDataProvider.getMatchId(),
                        rankToken, "" + duration, "end_game", "" + resultEnum, "" + gameDataProvider.getRoomId(), Transfer.getImpl(IFriend.class).isFriend(gameDataProvider.getTargetUid()) ? "1" : "0");
                getInstance().getGameOverStatics().report("gameover", gameId, String.valueOf(gameType), String.valueOf(getInstance().getPlayStartTime()), String.valueOf(System.currentTimeMillis()), String.valueOf(1), String.valueOf(Transfer.getImpl(IGameLink.class).isMySpeakerOpen()? 1 : 0), "client");
                // Begin and finish are issued back to back with code 0 under the same key.
                getCoreStatics().beginReport("game_core/" + gameId);
                getCoreStatics().finishReport("game_core/" + gameId, 0);
                break;
            }
            // playStartTime is set before reporting, so star_game carries duration "0". Finishing
            // game_start closes the span that JS stage 1 opened, and startgame spans from
            // loadStartTime to now.
            case 7: {
                String rankToken = "";
                if (Transfer.getImpl(IGame.class).getRecommendToken() != null) {
                    rankToken = gameId.equals(Transfer.getImpl(IGame.class).getRecommendToken().first) ? (String) Transfer.getImpl(IGame.class).getRecommendToken().second : "";
                }
                playStartTime = System.currentTimeMillis();
                getGameStartStatics().report(gameId, "" + gameDataProvider.getTargetUid(),
                        gameDataProvider.getMatchMode() == 18 ? 1 : 2,
                        "" + gameDataProvider.getMatchId(),
                        rankToken, "0", "star_game", "", "" + gameDataProvider.getRoomId(), Transfer.getImpl(IFriend.class).isFriend(gameDataProvider.getTargetUid()) ? "1" : "0");
                getCoreStatics().finishReport("game_start/" + gameId, 0);
                getStartGameStatics().report("startgame", gameId, gameType, loadStartTime, System.currentTimeMillis(), "succ", 1, "client");
                break;
            }
            // Clears the marker and records game_core like case 10, but sends neither the end_game
            // nor the gameover report.
            case 9:
                PrefsUtil.getPrefs(CrashGamePrefs.class).setCrashGame("");
                getCoreStatics().beginReport("game_core/" + gameId);
                getCoreStatics().finishReport("game_core/" + gameId, 0);
                break;
            // fail_join_game carries milliseconds since matchStartTime, not seconds. gameconnect
            // spans from joinTime to now with "fail".
            case -1:
                getCoreStatics().report("fail_join_game", roomId, String.valueOf(System.currentTimeMillis() - matchStartTime), gameId);
                getGameLinkStatics().report("gameconnect", gameId, String.valueOf(gameType), String.valueOf(joinTime), String.valueOf(System.currentTimeMillis()), "fail",String.valueOf(Transfer.getImpl(IGameLink.class).isMySpeakerOpen()? 1 : 0), "client");

                break;
            // The success counterpart of case -1, with the same timing fields.
            case 4:
                getCoreStatics().report("success_join_game", roomId, String.valueOf(System.currentTimeMillis() - matchStartTime), gameId);
                getGameLinkStatics().report("gameconnect", gameId, String.valueOf(gameType), String.valueOf(joinTime), String.valueOf(System.currentTimeMillis()), "succ", String.valueOf(Transfer.getImpl(IGameLink.class).isMySpeakerOpen()? 1 : 0), "client");
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same id refresh as the play-stage handler. JS stage 1 opens the game_js_load and
     * game_start spans, stages 2 and 3 close game_js_load with 0 or -1, and -1 reports gameover
     * with status 11.
     */
    @Override
    public void onPKGameJsStageChangeNotify(int lastJsStage, int currentJsStage) {
        if (LOG.isDebugEnable()) {
            LOG.info("onPKGameJsStageChangeNotify:lastStage = [" + lastJsStage + "], curStage = [" + currentJsStage + "]");
        }
        if (gameLogicApi == null) {
            gameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);
        }
        PKGameDataProvider gameDataProvider = gameLogicApi.getGameDataProvider();

        if (!StringHelper.isEmpty(gameDataProvider.getGameId())) {
            gameId = gameDataProvider.getGameId();
            roomId = String.valueOf(gameDataProvider.getRoomId());
            gameType = String.valueOf(gameDataProvider.getGameType());
        }
        switch (currentJsStage) {
            case 1:
                getCoreStatics().report("success_load_url", roomId, String.valueOf(System.currentTimeMillis() - matchStartTime), gameId);
                // These span keys take the provider's current id directly rather than the cached
                // gameId field.
                getCoreStatics().beginReport("game_js_load/" + gameDataProvider.getGameId());
                getCoreStatics().beginReport("game_start/" + gameDataProvider.getGameId());
                break;
            case 3:
                // The duration is in milliseconds since loadStartTime; for example, 5,000 then
                // 7,250 gives "2250".
                getLoadStatics().report("load_fail", roomId, String.valueOf(System.currentTimeMillis() - loadStartTime), gameId);
                getCoreStatics().finishReport("game_js_load/" + gameId, -1);
                getLoadGameStatics().report("loadgame", gameId, gameType, String.valueOf(loadStartTime), String.valueOf(System.currentTimeMillis()), "fail", "client");
                break;
            case 2:
                getLoadStatics().report("load_success", roomId, String.valueOf(System.currentTimeMillis() - loadStartTime), gameId);
                getCoreStatics().finishReport("game_js_load/" + gameId, 0);
                getLoadGameStatics().report("loadgame", gameId, gameType, String.valueOf(loadStartTime), String.valueOf(System.currentTimeMillis()), "succ", "client");
                break;
            case -1:
                getGameOverStatics().report("gameover", gameId, String.valueOf(gameType), String.valueOf(playStartTime), String.valueOf(System.currentTimeMillis()), String.valueOf(11), String.valueOf(Transfer.getImpl(IGameLink.class).isMySpeakerOpen()? 1 : 0), "client");
                break;
            default:
                break;
        }
    }

    /**
     * Resolves rankToken before the switch, so every match stage below shares the same value.
     */
    @Override
    public void onGameMatchStageChangeNotify(int lastMatchStage, int currentMatchStage) {
        if (LOG.isDebugEnable()) {
            LOG.info("onGameMatchStageChangeNotify:lastStage = [" + lastMatchStage + "], curStage = [" + currentMatchStage + "]");
        }
        if (gameLogicApi == null) {
            gameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);
        }
        PKGameDataProvider gameDataProvider = gameLogicApi.getGameDataProvider();

        if (!StringHelper.isEmpty(gameDataProvider.getGameId())) {
            gameId = gameDataProvider.getGameId();
            roomId = String.valueOf(gameDataProvider.getRoomId());
            gameType = String.valueOf(gameDataProvider.getGameType());
        }
        // a recommend token for another game is dropped
        String rankToken = "";
        if (Transfer.getImpl(IGame.class).getRecommendToken() != null) {
            // A stored token belonging to another game is cleared through setRecommendToken(null,
            // null), so the later play-stage reports also see no token.
            if (!gameId.equals(Transfer.getImpl(IGame.class).getRecommendToken().first)) {
                Transfer.getImpl(IGame.class).setRecommendToken(null, null);
            } else {
                rankToken = (String) Transfer.getImpl(IGame.class).getRecommendToken().second;
            }
        }
        switch (currentMatchStage) {
            // Starts the match clock, reports "show" with duration 0, and opens the match_complete
            // and match_req spans.
            case 2:
                matchStartTime = System.currentTimeMillis();
                getMatchStatics().report(gameId, gameDataProvider.getMatchMode() == 18 ? "1" : "2",
                        gameDataProvider.getPlayerNum(), 0L, "show", "0",
                        "" + gameDataProvider.getTargetUid(),
                        rankToken, Transfer.getImpl(IFriend.class).isFriend(gameDataProvider.getTargetUid()) ? "1" : "0", "",
                        gameDataProvider.getRoomId());

                getCoreStatics().beginReport("game_match_complete/" + gameId);
                getCoreStatics().beginReport("game_match_req/" + gameId);
                break;
            // Closes match_req with 0 and reports matchplay "succ" from matchStartTime to now.
            case 3:
                getCoreStatics().finishReport("game_match_req/" + gameId, 0);
                getMatchPlayStatics().report("matchplay", gameId, String.valueOf(gameDataProvider.getMatchMode()), String.valueOf(matchStartTime), String.valueOf(System.currentTimeMillis()), "succ", "client");
                break;
            case 4:
                // Opens the confirm span, which stage 6 closes with 0 and stage -2 with -1.
                getCoreStatics().beginReport("game_match_confirm/" + gameId);
                break;
            // success_match carries whole seconds, while success_notic carries milliseconds, both
            // measured from matchStartTime.
            case 6:
                int duration = (int) ((System.currentTimeMillis() - matchStartTime) / 1000);
                getMatchStatics().report(gameId,
                        gameDataProvider.getMatchMode() == 18 ? "1" : "2",
                        gameDataProvider.getPlayerNum(), duration,
                        "success_match", "0",
                        "" + gameDataProvider.getTargetUid(),
                        rankToken, Transfer.getImpl(IFriend.class).isFriend(gameDataProvider.getTargetUid()) ? "1" : "0", "1",
                        gameDataProvider.getRoomId());
                getCoreStatics().report("success_notic", roomId, String.valueOf(System.currentTimeMillis() - matchStartTime), gameId);
                getCoreStatics().finishReport("game_match_confirm/" + gameId, 0);
                getCoreStatics().finishReport("game_match_complete/" + gameId, 0);
                break;
            // Closes req and complete with -2 and leaves any open confirm span untouched.
            case -1:
                getCoreStatics().finishReport("game_match_req/" + gameId, -2);
                getCoreStatics().finishReport("game_match_complete/" + gameId, -2);
                getMatchPlayStatics().report("matchplay", gameId, String.valueOf(gameDataProvider.getMatchMode()), String.valueOf(matchStartTime), String.valueOf(System.currentTimeMillis()), "cancel", "client");
                break;
            // Closes all three match spans with -1 and sends both the fail_notic and match_fail
            // reports.
            case -2:
                getCoreStatics().report("fail_notic", roomId, String.valueOf(System.currentTimeMillis() - matchStartTime), gameId);
                getCoreStatics().finishReport("game_match_req/" + gameId, -1);
                getCoreStatics().finishReport("game_match_confirm/" + gameId, -1);
                getCoreStatics().finishReport("game_match_complete/" + gameId, -1);
                int duration2 = (int) ((System.currentTimeMillis() - matchStartTime) / 1000);
                getMatchStatics().report(gameId,
                        gameDataProvider.getMatchMode() == 18 ? "1" : "2",
                        gameDataProvider.getPlayerNum(), duration2,
                        "match_fail", "0",
                        "" + gameDataProvider.getTargetUid(),
                        rankToken, Transfer.getImpl(IFriend.class).isFriend(gameDataProvider.getTargetUid()) ? "1" : "0", "1",
                        gameDataProvider.getRoomId());
                getMatchPlayStatics().report("matchplay", gameId, String.valueOf(gameDataProvider.getMatchMode()), String.valueOf(matchStartTime), String.valueOf(System.currentTimeMillis()), "fail", "client");
                break;
            // Like -2, this closes req and complete with -1, but it leaves confirm open and sends
            // no match report.
            case -3:
                getCoreStatics().finishReport("game_match_req/" + gameId, -1);
                getCoreStatics().finishReport("game_match_complete/" + gameId, -1);
                getMatchPlayStatics().report("matchplay", gameId, String.valueOf(gameDataProvider.getMatchMode()), String.valueOf(matchStartTime), String.valueOf(System.currentTimeMillis()), "fail", "client");
                break;
            default:
                break;
        }
    }

    /**
     * Reports with the cached roomId and gameId without refreshing them from the provider.
     */
    @Override
    public void onWebClientError() {
        if (LOG.isDebugEnable()) {
            LOG.debug("onWebClientError");
        }
        if (gameLogicApi == null) {
            gameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);
        }
        gameLogicApi.getGameDataProvider();
        getCoreStatics().report("fail_load_url", roomId, String.valueOf(System.currentTimeMillis() - matchStartTime), gameId);
    }

    /**
     * The gameId parameter shadows the field, so the token check and the report use the cancelled
     * game's id. The mode slot compares pkGameId with 18, and expireMs goes in the last slot.
     */
    @Override
    public void onPKMatchCancel(@NotNull String gameId, int playerNum, @NotNull int pkGameId, long expireMs) {
        // Computed first, in whole seconds since matchStartTime.
        int duration = (int) ((System.currentTimeMillis() - matchStartTime) / 1000);
        if (gameLogicApi == null) {
            gameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);
        }
        PKGameDataProvider gameDataProvider = gameLogicApi.getGameDataProvider();

        String rankToken = "";
        if (Transfer.getImpl(IGame.class).getRecommendToken() != null) {
            rankToken = gameId.equals(Transfer.getImpl(IGame.class).getRecommendToken().first) ? (String) Transfer.getImpl(IGame.class).getRecommendToken().second : "";
        }
        getMatchStatics().report(gameId, pkGameId == 18 ? "1" : "2",
                playerNum, duration, "cancel_match", "0", "" + gameDataProvider.getTargetUid(),
                rankToken, Transfer.getImpl(IFriend.class).isFriend(gameDataProvider.getTargetUid()) ? "1" : "0", "0", expireMs);
        LOG.info("onPKMatchCancel");
    }

    /**
     * A non-empty marker is recorded as a game_core entry finished with -1 and then cleared, so
     * the same marker is reported only once.
     */
    public void reportCrash() {
        String crashGameId = PrefsUtil.getPrefs(CrashGamePrefs.class).getCrashGame();
        LOG.info("reportCrash:" + crashGameId);
        if (!StringHelper.isEmpty(crashGameId)) {
            getCoreStatics().beginReport("game_core/" + crashGameId);
            getCoreStatics().finishReport("game_core/" + crashGameId, -1);
            PrefsUtil.getPrefs(CrashGamePrefs.class).setCrashGame("");
        }

    }

    public long getPlayStartTime() {
        return playStartTime;
    }

    /**
     * Reports gamerun "frontground" only while the provider's play stage is 7.
     */
    @Override
    public void onBack2foreground() {
        if (gameLogicApi == null) {
            gameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);
        }
        if (gameLogicApi.getGameDataProvider().getPlayStage() == 7) {
            PKStatics.getInstance().getGameRunStatics().report("gamerun", gameId, String.valueOf(Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider().getGameType()), "frontground",null, String.valueOf(Transfer.getImpl(IGameLink.class).isMySpeakerOpen()? 1 : 0), String.valueOf(System.currentTimeMillis()),"client");
        }
    }

    /**
     * Reports gamerun "background" only while the provider's play stage is 7.
     */
    @Override
    public void onFore2background() {
        if (gameLogicApi == null) {
            gameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);
        }
        if (gameLogicApi.getGameDataProvider().getPlayStage() == 7) {
            PKStatics.getInstance().getGameRunStatics().report("gamerun", gameId, String.valueOf(Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider().getGameType()), "background",null, String.valueOf(Transfer.getImpl(IGameLink.class).isMySpeakerOpen()? 1 : 0),String.valueOf(System.currentTimeMillis()), "client");
        }
    }

    /**
     * Disconnects are ignored; a reconnect during play stage 7 reports "switchconn" with the
     * network type name.
     */
    @Override
    public void onNetworkStateChange(boolean isNetWorkConnected) {
        if (isNetWorkConnected) {
            if (gameLogicApi == null) {
                gameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);
            }
            if (gameLogicApi.getGameDataProvider().getPlayStage() == 7) {
                PKStatics.getInstance().getGameRunStatics().report("gamerun", gameId, String.valueOf(Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider().getGameType()), "switchconn", NetworkUtils.getNetworkTypeName(), String.valueOf(Transfer.getImpl(IGameLink.class).isMySpeakerOpen() ? 1 : 0),String.valueOf(System.currentTimeMillis()), "client");
            }
        }
    }

    /**
     * zone is the game tab plus one, so tab 0 gives "1". fromId stays "11" when no
     * IStaticsProviderData implementation is returned, and the friend flag is "13" or "14".
     */
    public void reportPkGameEvent(long uid, String gameId) {
        String zone = String.valueOf(Transfer.getImpl(IIMGameTab.class).getGameTab() + 1);

        String fromId = "11";
        IStaticsProviderData staticsProvider = Transfer.getImpl(IStaticsProviderData.class);
        if(staticsProvider!=null){
            fromId = staticsProvider.getChatFromForStatics();
        }

        String friend = Transfer.getImpl(IFriend.class).isFriend(uid) ? "13" : "14";
        String isOverseas = String.valueOf(Transfer.getImpl(IPKGameData.class).getGameModeById(gameId));

        PKStatics.getInstance().getPkGameStatics().report("pk_game", fromId, String.valueOf(uid), friend,null, isOverseas, gameId, zone,null);
    }

    /**
     * The stage argument carries the provider's matchId, and a null or empty roomId is sent as "".
     */
    public void reportRoomEvent(String roomId, int type){
        String gameStage = String.valueOf(Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider().getMatchId());
        String myUid = String.valueOf(Transfer.getImpl(ILogin.class).getMyUid());
        PKStatics.getInstance().getEventStatics().report(gameStage, myUid, String.valueOf(type), String.valueOf(System.currentTimeMillis()), TextUtils.isEmpty(roomId) ? "" : roomId);
    }
}

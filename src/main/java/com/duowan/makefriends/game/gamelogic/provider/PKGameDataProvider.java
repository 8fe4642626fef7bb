/*
 * Holds the state of one PK game session in a private GameLogicData record and exposes it through
 * getters, setters and many alias methods that map other APIs' names onto the same fields. Join
 * info from PGameJoinResInfo supplies the pk id, timeouts and limits, while the join resource
 * supplies the channel sid, tokens, room id and game url. A game result is kept only if its pkId
 * matches the current one, and resultShown tracks whether it has been consumed; buildPlayInfo
 * derives the win flag from that result. joinTimeoutSeconds is static, so every instance shares
 * the value written by whichever instance last received join info.
 */
package com.duowan.makefriends.game.gamelogic.provider;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.game.bean.BaseGamePlayInfo;
import com.duowan.makefriends.common.provider.game.gamelogic.data.PGameJoinResource;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.taglog.IPKGameLogApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.game.gamelogic.data.PKGameStage;
import com.duowan.makefriends.game.gamelogic.protodata.PGameJoinResInfo;
import com.duowan.makefriends.game.gamelogic.protodata.PGameMatchTeamInfo;
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerInfo;
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerStatus;
import com.duowan.makefriends.game.gamelogic.protodata.PGameResultInfo;

import java.util.List;

/**
 * PK game data provider
 */
public class PKGameDataProvider {
    /**
     * Resolved when the class is first loaded, so an IPKGameLogApi implementation must already be
     * available through Transfer at that point.
     */
    private static final String logTag = Transfer.getImpl(IPKGameLogApi.class).getLogTag("PKGameDataProvider");
    /**
     * Written only by setGameJoinInfo and 0 until then, so getJoinTimeoutMillis returns 0 before
     * any join info arrives.
     */
    private static int joinTimeoutSeconds;

    /**
     * One record per provider; resetStage clears only the stage counters, so every other field
     * carries over until the provider is replaced.
     */
    private static class GameLogicData {
        private String gameName = "";
        private String gameId = "";
        private int playMode;
        private int gameStatus;
        private String channelName;
        private long startTime;
        private String matchId;
        private List<PGameMatchTeamInfo> matchTeams;
        private long pkId;
        private int joinCount;
        private int joinWaitSeconds;
        private int linkMicSeconds;
        private int joinLimit;
        private String roomTitle;

        private PGameResultInfo gameResult;
        private XhPkInfo.PKWinPointNotify winPointNotify;
        private XhPkInfo.PKUserGradeSummary userGradeSummary;

        /**
         * phase, matchStatus, round and previousRound are the stage counters; all four start at 0
         * and resetStage sets them back to 0.
         */
        private int phase = 0;
        private int matchStatus = 0;
        private int round = 0;
        private int previousRound = 0;
        private int roundCount;

        private long joinedTime = 0L;
        /**
         * Starts non-null because the sid, token, audioToken and gameUrl getters read it without a
         * null check; setRoomInfo keeps that true by substituting an empty resource for null,
         * while setGameJoinResource stores whatever it is given.
         */
        private PGameJoinResource joinResource = new PGameJoinResource();
        /**
         * Set by setGameResult when the game is already over, and by markResultShown or
         * consumeResult; nothing here clears it.
         */
        private boolean resultShown = false;
        private String sessionKey;
        /**
         * Both arrays are keyed by uid; put replaces any earlier entry for the same uid.
         */
        private LongSparseArray<PGamePlayerInfo> playerInfos = new LongSparseArray<>();
        private LongSparseArray<PGamePlayerStatus> playerStatuses = new LongSparseArray<>();

        private boolean roundFinished = false;
        private boolean linkMicReady = false;
        /**
         * Assigned only by resetStage, so once true it stays true for this provider.
         */
        private boolean stageReset;

        private long selfUid = 0;

        private long matchUid;
        private long session;
        private int matchGameMode;
        /**
         * routeInfo and reportExtra are kept non-null: their setters turn null into "".
         */
        private String routeInfo = "";
        private PGameJoinResInfo joinResInfo;
        private String reportExtra = "";
    }

    private final GameLogicData gameLogicData;

    public PKGameDataProvider() {
        gameLogicData = new GameLogicData();
    }

    /**
     * 获取游玩模式
     *
     * @return 游玩模式值
     */
    public int getPlayMode() {
        return gameLogicData.playMode;
    }

    /**
     * 设置游玩模式
     */
    public void setPlayMode(int playMode) {
        gameLogicData.playMode = playMode;
    }

    /**
     * 获取游戏ID
     *
     * @return 游戏ID
     */
    public String getGameId() {
        return gameLogicData.gameId;
    }

    /**
     * 设置游戏ID
     */
    public void setGameId(String gameId) {
        gameLogicData.gameId = gameId;
    }

    public int getGameStatus() {
        return gameLogicData.gameStatus;
    }

    public void setGameStatus(int gameStatus) {
        gameLogicData.gameStatus = gameStatus;
    }

    public String getChannelName() {
        return gameLogicData.channelName;
    }

    public void setChannelName(String channelName) {
        gameLogicData.channelName = channelName;
    }

    public long getStartTime() {
        return gameLogicData.startTime;
    }

    public void setStartTime(long startTime) {
        gameLogicData.startTime = startTime;
    }

    public String getMatchId() {
        return gameLogicData.matchId;
    }

    public void setMatchId(String matchId) {
        gameLogicData.matchId = matchId;
    }

    public void setMatchTeams(List<PGameMatchTeamInfo> teams) {
        gameLogicData.matchTeams = teams;
    }

    public int getPhase() {
        return gameLogicData.phase;
    }

    public void setPhase(int phase) {
        gameLogicData.phase = phase;
    }

    public long getJoinedTime() {
        return gameLogicData.joinedTime;
    }

    public void setJoinedTime(long joinedTime) {
        gameLogicData.joinedTime = joinedTime;
    }

    public int getRoundCount() {
        return gameLogicData.roundCount;
    }

    public void setRoundCount(int roundCount) {
        gameLogicData.roundCount = roundCount;
    }

    public void setGameJoinResource(PGameJoinResource joinResource) {
        SLog.info(logTag, "[setGameJoinResource] joinResource: %s", joinResource);
        gameLogicData.joinResource = joinResource;
    }

    @NonNull
    public String getJoinResourceKey() {
        // Falls back to "" when either the resource or its roomId is null, matching the @NonNull
        // contract.
        return gameLogicData.joinResource != null && gameLogicData.joinResource.roomId != null
                ? gameLogicData.joinResource.roomId : "";
    }

    public long getJoinResourceUid() {
        return gameLogicData.joinResource.sid;
    }

    public byte[] getJoinResourceToken() {
        return gameLogicData.joinResource.token;
    }

    public byte[] getJoinResourceSalt() {
        return gameLogicData.joinResource.audioToken;
    }

    public int getMatchStatus() {
        return gameLogicData.matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        gameLogicData.matchStatus = matchStatus;
    }

    public String getSessionKey() {
        return gameLogicData.sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        gameLogicData.sessionKey = sessionKey;
    }

    public void setGameJoinInfo(PGameJoinResInfo joinResInfo) {
        // A null argument is ignored and leaves the previous values. Fields are mapped as seat to
        // joinCount, callWaitTimeout to joinWaitSeconds, playerWaitTimeout to linkMicSeconds,
        // callMaxFailTimes to joinLimit, and gameLoadTimeout to the static joinTimeoutSeconds.
        if (joinResInfo != null) {
            gameLogicData.pkId = joinResInfo.pkId;
            gameLogicData.joinCount = joinResInfo.seat;
            gameLogicData.joinWaitSeconds = joinResInfo.callWaitTimeout;
            gameLogicData.linkMicSeconds = joinResInfo.playerWaitTimeout;
            gameLogicData.joinLimit = joinResInfo.callMaxFailTimes;
            joinTimeoutSeconds = joinResInfo.gameLoadTimeout;
            gameLogicData.joinResInfo = joinResInfo;
        }
    }

    public long getPkId() {
        return gameLogicData.pkId;
    }

    public String getRoomTitle() {
        return gameLogicData.roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        gameLogicData.roomTitle = roomTitle;
    }

    public String getJoinResourceExtra() {
        return gameLogicData.joinResource.gameUrl;
    }

    public int getRound() {
        return gameLogicData.round;
    }

    public void setRound(int round) {
        // The old round is copied even when the new value is equal, so calling setRound(3) twice
        // leaves both previousRound and round at 3.
        gameLogicData.previousRound = gameLogicData.round;
        gameLogicData.round = round;
    }


    public int getPreviousRound() {
        return gameLogicData.previousRound;
    }

    public void setWinPointNotify(XhPkInfo.PKWinPointNotify notify) {
        gameLogicData.winPointNotify = notify;
    }

    public XhPkInfo.PKWinPointNotify getWinPointNotify() {
        return gameLogicData.winPointNotify;
    }

    public XhPkInfo.PKUserGradeSummary getUserGradeSummary() {
        return gameLogicData.userGradeSummary;
    }

    public void setUserGradeSummary(XhPkInfo.PKUserGradeSummary summary) {
        gameLogicData.userGradeSummary = summary;
    }

    public PGameResultInfo getGameResult() {
        return gameLogicData.gameResult;
    }

    public void setGameResult(PGameResultInfo gameResult) {
        // Accepts only a result for the current pkId, as set by setGameJoinInfo or setPkId. A
        // non-matching or null result is logged and dropped, and any earlier result stays.
        if (gameResult != null && gameResult.pkId == gameLogicData.pkId) {
            gameLogicData.gameResult = gameResult;
            // If the stage already counts as game over, the result is marked shown at once, so
            // hasPendingGameResult stays false. Otherwise it remains pending until it is marked or
            // consumed.
            if (PKGameStage.isGameOver(getPhase(), getRound(), getMatchStatus())) {
                markResultShown();
                SLog.info(logTag, "[setGameResult] mark show game result");
            }
        } else {
            SLog.error(logTag, "[setGameResult] not match result, pkId: %d, result: %s",
                    gameLogicData.pkId, gameResult);
        }
    }

    public void markResultShown() {
        gameLogicData.resultShown = true;
    }

    public boolean hasPendingGameResult() {
        return gameLogicData.gameResult != null && !gameLogicData.resultShown;
    }

    public void setPlayerInfo(long uid, PGamePlayerInfo info) {
        gameLogicData.playerInfos.put(uid, info);
    }

    public void setPlayerStatus(long uid, PGamePlayerStatus status) {
        gameLogicData.playerStatuses.put(uid, status);
    }

    public boolean isPlayerOnMic(long uid) {
        PGamePlayerInfo info = gameLogicData.playerInfos.get(uid);
        // A uid with no stored info counts as off mic.
        return info != null && info.isOnline;
    }

    public long getLinkMicTimeoutMillis() {
        // Seconds to milliseconds; a playerWaitTimeout of 15 gives 15000.
        return gameLogicData.linkMicSeconds * 1000;
    }

    public long getJoinTimeoutMillis() {
        return joinTimeoutSeconds * 1000;
    }

    @Nullable
    public PGamePlayerInfo getPlayerInfo(long uid) {
        return gameLogicData.playerInfos.get(uid);
    }

    public BaseGamePlayInfo buildPlayInfo() {
        BaseGamePlayInfo playInfo = new BaseGamePlayInfo();
        // With no stored result, isWinner keeps the default of a new BaseGamePlayInfo.
        if (gameLogicData.gameResult != null) {
            // isWinner only when self won; a draw or a loss leaves it false
            if (gameLogicData.gameResult.isDraw) {
                playInfo.isWinner = false;
            } else if (gameLogicData.gameResult.playerList != null) {
                // Finds self by the logged-in uid rather than the selfUid field. Null entries are
                // skipped, the first match wins, and if self is absent isWinner keeps its default.
                long selfUid = Transfer.getImpl(ILogin.class).getMyUid();
                for (PGamePlayerInfo p : gameLogicData.gameResult.playerList) {
                    if (p == null || p.uid != selfUid) {
                        continue;
                    }
                    playInfo.isWinner = p.win;
                    break;
                }
            }
        }
        return playInfo;
    }

    public void resetStage() {
        // Only the stage counters are cleared; the result, resultShown, player maps and join data
        // are kept.
        gameLogicData.phase = 0;
        gameLogicData.previousRound = 0;
        gameLogicData.round = 0;
        gameLogicData.matchStatus = 0;

        gameLogicData.stageReset = true;
    }

    public boolean isRoundFinished() {
        return gameLogicData.roundFinished;
    }

    public void markRoundFinished() {
        gameLogicData.roundFinished = true;
    }

    public boolean isLinkMicReady() {
        return gameLogicData.linkMicReady;
    }

    public void markLinkMicReady() {
        gameLogicData.linkMicReady = true;
    }

    public boolean isStageReset() {
        return gameLogicData.stageReset;
    }

    public void setSelfUid(long selfUid) {
        gameLogicData.selfUid = selfUid;
    }

    // ---- the names the match, play, logic and exception apis use for the same state ----
    // match stage = phase, play stage = matchStatus, js stage = round (last one = previousRound),
    // target (opponent) uid = startTime, game mode (player count) = playMode, from type = gameStatus.

    public int getMatchStage() {
        return getPhase();
    }

    public int getPlayStage() {
        return getMatchStatus();
    }

    public int getGameStage() {
        return getMatchStatus();
    }

    public int getJsStage() {
        return getRound();
    }

    public int getLastJsStage() {
        return getPreviousRound();
    }

    /**
     * The target uid shares the startTime field, so setStartTime and setTargetUid overwrite each
     * other.
     */
    public long getTargetUid() {
        return gameLogicData.startTime;
    }

    public void setTargetUid(long uid) {
        gameLogicData.startTime = uid;
    }

    public long getPeerUid() {
        return getTargetUid();
    }

    public long getOpponentUid() {
        return getTargetUid();
    }

    public long getCommonUid() {
        return getTargetUid();
    }

    public long getPlayerUid() {
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    /**
     * Game mode, player count, game type and vs type all read or write playMode.
     */
    public int getGameMode() {
        return getPlayMode();
    }

    public void setGameMode(int gameMode) {
        setPlayMode(gameMode);
    }

    public int getPlayerNum() {
        return getPlayMode();
    }

    public int getGameType() {
        return getPlayMode();
    }

    public int getVsGameType() {
        return getPlayMode();
    }

    /**
     * matchGameMode is a separate field from playMode; setting one does not change the other.
     */
    public int getMatchGameMode() {
        return gameLogicData.matchGameMode;
    }

    public int getMatchMode() {
        return gameLogicData.matchGameMode;
    }

    public void setMatchGameMode(int matchGameMode) {
        gameLogicData.matchGameMode = matchGameMode;
    }

    /**
     * The game's channel (its GameEntity.gameChannel) as the match channel key, as setSessionKey.
     */
    public void setMatchGameMode(String gameChannel) {
        // This String overload leaves matchGameMode untouched.
        setSessionKey(gameChannel);
    }

    public int getGameFromType() {
        return getGameStatus();
    }

    public int getFromType() {
        return getGameStatus();
    }

    public int getEntrySource() {
        return getGameStatus();
    }

    /**
     * The from type shares the gameStatus field with setGameStatus.
     */
    public void setGameFromType(int fromType) {
        setGameStatus(fromType);
    }

    public long getSession() {
        return gameLogicData.session;
    }

    public void setSession(long session) {
        gameLogicData.session = session;
    }

    public long getMatchUid() {
        return gameLogicData.matchUid;
    }

    public void setMatchUid(long matchUid) {
        gameLogicData.matchUid = matchUid;
    }

    public String getRouteInfo() {
        return gameLogicData.routeInfo;
    }

    public void setRouteInfo(String routeInfo) {
        gameLogicData.routeInfo = routeInfo == null ? "" : routeInfo;
    }

    public void setTeams(List<PGameMatchTeamInfo> teams) {
        setMatchTeams(teams);
    }

    public void setRoomInfo(PGameJoinResource roomInfo) {
        // Substitutes an empty resource for null so the join resource getters keep working.
        setGameJoinResource(roomInfo == null ? new PGameJoinResource() : roomInfo);
    }

    public void setJoinResInfo(PGameJoinResInfo joinResInfo) {
        setGameJoinInfo(joinResInfo);
    }

    public PGameJoinResInfo getJoinResInfo() {
        return gameLogicData.joinResInfo;
    }

    public void setPkId(String pkId) {
        // Only a non-empty all-digit string is parsed; "12345" gives 12345, while "12a", "" or
        // null give 0. A digit string too long for a long still reaches Long.parseLong, which
        // throws NumberFormatException.
        gameLogicData.pkId = pkId != null && pkId.length() > 0 && TextUtils.isDigitsOnly(pkId) ? Long.parseLong(pkId) : 0L;
    }

    /**
     * Current sid, channel id, sub-channel id and room sid all return the join resource sid.
     */
    public long getCurSid() {
        return getJoinResourceUid();
    }

    public long getChannelId() {
        return getJoinResourceUid();
    }

    public long getSubChannelId() {
        return getJoinResourceUid();
    }

    public long getRoomSid() {
        return getJoinResourceUid();
    }

    public String getRoomId() {
        return getJoinResourceKey();
    }

    public byte[] getAudioToken() {
        return getJoinResourceSalt();
    }

    public String getGameUrl() {
        return getJoinResourceExtra();
    }

    public void updatePlayerInfo(long uid, PGamePlayerInfo info) {
        setPlayerInfo(uid, info);
    }

    public boolean hasResult() {
        return hasPendingGameResult();
    }

    public PGameResultInfo consumeResult() {
        // Marks the result shown before returning it, so hasResult is false afterwards even if the
        // returned result is null.
        markResultShown();
        return getGameResult();
    }

    public BaseGamePlayInfo getBaseGamePlayInfo() {
        return buildPlayInfo();
    }

    /**
     * The stage the heartbeat reports beside the play stage: the js stage.
     */
    public int getCallStage() {
        // Equals round.
        return getJsStage();
    }

    /**
     * The extra the game page hands over for the result report ("" until it gives one).
     */
    public String getReportExtra() {
        return gameLogicData.reportExtra;
    }

    public void setReportExtra(String reportExtra) {
        gameLogicData.reportExtra = reportExtra == null ? "" : reportExtra;
    }

    public String getTips() {
        // Tips are the room title, and null until setRoomTitle is called.
        return getRoomTitle();
    }
}

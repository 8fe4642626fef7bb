/*
 * Drives one player's PK matchmaking from request to confirmation, keeping all match data in the
 * data provider reached through gameLogicApi and advancing its match stage as each step completes.
 * startGameMatch checks the game and stage, stores game and session data, and sends the match
 * request. A successful response starts a heartbeat, and a match notify stores teams, room and
 * route info and sends a confirm request. A confirm notify with the stored matchUid ends the flow.
 * The three disposables, the heartbeat controller and the fail counter are shared by these paths,
 * and stopGameMatch, heartbeat failure and clearGame tear them down.
 */
package com.duowan.makefriends.game.gamelogic.provider;

import android.text.TextUtils;

import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.api.ITaketurns;
import com.duowan.makefriends.common.provider.personaldata.api.IUserDataModel;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.taglog.IPKGameLogApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.PersonUtils;
import com.duowan.makefriends.framework.util.ServerTime;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.dispather.XHPKGameLannoVo;
import com.duowan.makefriends.game.gamegrade.IGameRank;
import com.duowan.makefriends.game.gamelogic.data.PKGameStage;
import com.duowan.makefriends.game.gamelogic.logic.IPKGameMatchLogic;
import com.duowan.makefriends.game.gamelogic.logic.IPKGameMatchProtoDelegate;
import com.duowan.makefriends.game.gamelogic.protodata.PGameMatchNotify;
import com.duowan.makefriends.game.gamelogic.protodata.PGameMatchReqInfo;
import com.duowan.makefriends.game.gamelogic.protodata.PGameMatchResInfo;
import com.duowan.makefriends.game.gamelogic.protodata.PGameMatchTeamInfo;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.game.util.PKUtils;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import net.lannovo.ProtoDisposable;
import net.lannovo.ProtoReceiver;

/**
 * 匹配游戏逻辑实现
 */
public class PKGameMatchApiImpl implements IPKGameMatchLogic, IPKGameMatchProtoDelegate {

    /**
     * Static and package-visible so ConfirmTimeoutTask logs under the same tag.
     */
    static final String TAG = Transfer.getImpl(IPKGameLogApi.class).getLogTag("PKGameMatchApiImpl");

    /** PK游戏逻辑编排 */
    IPKGameLogicApi gameLogicApi;

    /** 心跳控制器 */
    private HeartbeatController heartbeatController;

    /** 心跳连续失败次数 */
    private int heartbeatFailCount;

    /** 匹配请求句柄 */
    private ProtoDisposable matchDisposable;
    /** 匹配确认句柄 */
    private ProtoDisposable confirmDisposable;

    /** 确认超时定时器 */
    private Runnable confirmTimeoutTask;

    /**
     * These five services are looked up once, when the instance is created, and are reused for
     * every match.
     */
    private ILogin loginApi = Transfer.getImpl(ILogin.class);
    private IPersonal personalApi = Transfer.getImpl(IPersonal.class);
    private IUserDataModel userDataModel = Transfer.getImpl(IUserDataModel.class);
    private IGameRank gameRankApi = Transfer.getImpl(IGameRank.class);
    private ITaketurns taketurnsApi = Transfer.getImpl(ITaketurns.class);

    /**
     * Every method reaches the data provider and stage changes through logicApi, so it must not be
     * null.
     */
    public PKGameMatchApiImpl(IPKGameLogicApi logicApi) {
        this.gameLogicApi = logicApi;
    }

    /**
     * Only the game stage decides the outcome; the match stage is read just for the log line.
     */
    private boolean canMatchGame() {
        PKGameDataProvider pkGameDataProvider = gameLogicApi.getGameDataProvider();
        int matchStage = pkGameDataProvider.getMatchStage();
        int gameStage = pkGameDataProvider.getGameStage();
        boolean canMatch = PKGameStage.canMatch(gameStage);
        SLog.info(TAG, "[canMatchGame] canMatch: %b, matchStage: %d, gameStage: %d" , canMatch , matchStage , gameStage);
        return canMatch;
    }

    /**
     * Nulling the handle after dispose lets later null checks skip an already cancelled request.
     */
    private void stopGameMatchProto() {
        SLog.info(TAG, "[stopGameMatchProto]");
        if(matchDisposable != null) {
            matchDisposable.dispose();
            matchDisposable = null;
        }
    }

    @Override
    public long startGameMatch(String gameId, int matchGameMode, int gameFromType) {
        IPKGameData pkGameApi = Transfer.getImpl(IPKGameData.class);
        GameEntity gameItem = pkGameApi.getGameInfoItemById(gameId);
        // The literal id "-1024" passes without a catalogue entry; any other id needs
        // getGameInfoItemById to return non-null.
        boolean hasGameItem = TextUtils.equals("-1024", gameId) || gameItem != null;
        SLog.info(TAG, "[startGameMatch] gameId: %s, matchGameMode: %d, gameFromType: %d, hasGame: %b" , gameId , matchGameMode , gameFromType , hasGameItem);

        long sessionId = -1L;

        if(canMatchGame() && hasGameItem) {
            // 清除未取消的匹配
            clearMatchingAction();
            // The session is the wall-clock millisecond, so two starts in the same millisecond
            // would share an id.
            sessionId = System.currentTimeMillis();
            SLog.info(TAG, "[startGameMatch] new session: %d" , sessionId);

            gameLogicApi.changeGameMatchStage(1);
            // 保存游戏信息
            gameLogicApi.getGameDataProvider().setGameId(gameId == null ? "" : gameId);
            gameLogicApi.getGameDataProvider().setGameMode(pkGameApi.getGameModeById(gameId));
            // 保存 session
            gameLogicApi.getGameDataProvider().setMatchId(buildMatchId(gameId));
            gameLogicApi.getGameDataProvider().setSession(sessionId);
            // 保存参数信息
            gameLogicApi.getGameDataProvider().setMatchGameMode(matchGameMode);
            gameLogicApi.getGameDataProvider().setGameFromType(gameFromType);

            // Stage 2 is set only after all match data is saved, because onGameUserMatchNotify
            // accepts a notify only at stage 2.
            gameLogicApi.changeGameMatchStage(2);

            PGameMatchReqInfo matchReqInfo = generateMatchReqInfo(gameId, matchGameMode);
            // Disposes a leftover request before the handle is overwritten, so its callback cannot
            // also deliver a response.
            if(matchDisposable != null && !matchDisposable.isDisposed()) {
                SLog.error(TAG, "[startGameMatch] proto is running, maybe something wrong");
                stopGameMatchProto();
            }
            // The receiver casts msgData to Pair<Integer, PGameMatchResInfo>; any other payload
            // type throws ClassCastException.
            matchDisposable = XHPKGameLannoVo.getInstance().sendUserMatchReq(matchReqInfo, new ProtoReceiver() {
                @Override
                public void onProto(Object msgData) {
                    onMatchRes((Pair<Integer, PGameMatchResInfo>) msgData);
                }

                public void onMatchRes(Pair<Integer, PGameMatchResInfo> pair) {
                    // Clears the handle because the request is finished, so a later
                    // stopGameMatchProto does not dispose a completed request.
                    matchDisposable = null;
                    int result = pair.getFirst();
                    PGameMatchResInfo resInfo = pair.getSecond();
                    onGameUserMatchRes(result, resInfo);
                }
            });

        } else {
            if(!hasGameItem) {
                ToastUtil.showCenteredResToast(R.string.game_not_found_tip);
                SLog.error(TAG, "[startGameMatch] can not find the game: %s" , gameId);
            } else {
                SLog.error(TAG , "[startGameMatch] wrong stage, can not match");
            }

        }

        return sessionId;
    }

    /**
     * A result of 0 stores the route info and starts the heartbeat, with the interval converted
     * from seconds to milliseconds (for example, 5 becomes 5000). Any other result shows a toast
     * and sets stage -2.
     */
    private void onGameUserMatchRes(int result , PGameMatchResInfo resInfo){
        SLog.info(TAG, "[onGameUserMatchRes] result: %d, resInfo: %s" , result , resInfo);
        if(result == 0) {
            gameLogicApi.getGameDataProvider().setRouteInfo(resInfo.routeInfo);
            startMatchHeartbeat(resInfo.matchHeartbeatInterval * 1000 , gameLogicApi.getGameDataProvider().getMatchGameMode() , resInfo.routeInfo);
        } else {
            // An empty server message falls back to the built-in retry text.
            String showTip = TextUtils.isEmpty(resInfo.resultMsg) ? "匹配异常，请重试" : resInfo.resultMsg;
            ToastUtil.showCenteredToast(showTip);
            gameLogicApi.changeGameMatchStage(-2);
        }
    }

    private void clearMatchingAction() {
        PKGameDataProvider pkGameDataProvider = gameLogicApi.getGameDataProvider();

        int matchStage = pkGameDataProvider.getMatchStage();
        SLog.info(TAG, "[clearMatchingAction] matchStage: %d" , matchStage);

        // The previous session is passed back unchanged, so the session check in stopGameMatch
        // always passes here; gameId, mode and source type are only logged.
        if(PKGameStage.isMatching(matchStage)) {
            String gameId = pkGameDataProvider.getGameId();
            int matchGameMode = pkGameDataProvider.getMatchGameMode();
            int gameFromType = pkGameDataProvider.getGameFromType();
            SLog.info(TAG, "[clearMatchingAction] clear last match status, gameId: %s, matchGameMode: %d, gameFromType: %d" , gameId , matchGameMode , gameFromType);
            stopGameMatch(pkGameDataProvider.getSession());
        }
    }

    @Override
    public void stopGameMatch(long session) {
        int matchStage = gameLogicApi.getGameDataProvider().getMatchStage();
        SLog.info(TAG, "[stopGameMatch] session: %d, matchStage: %d" , session , matchStage);

        // 判断是否只有 可以停止游戏的阶段 才可以停止匹配
        boolean canStopMatch = PKGameStage.canStopMatch(matchStage);
        if(!canStopMatch) {
            SLog.info(TAG, "[stopGameMatch] wrong stage, can not stop match");
            return ;
        }

        // 判断 session 是否匹配
        if(gameLogicApi.getGameDataProvider().getSession() == session) {
            stopMatchInner();
            gameLogicApi.changeGameMatchStage(-1);
        } else {
            SLog.error(TAG, "[stopGameMatch] session not match, curSession: %d" , gameLogicApi.getGameDataProvider().getSession());
        }
    }

    /**
     * Sends a cancel with the stored mode and route info and a null receiver, so any reply is
     * ignored. stopMatchHeartbeat runs again inside clearProto, which is harmless because it is
     * idempotent.
     */
    private void stopMatchInner() {
        SLog.info(TAG, "[stopMatchInner]");
        stopMatchHeartbeat();
        XHPKGameLannoVo.getInstance().sendUserMatchCancelReq(gameLogicApi.getGameDataProvider().getMatchGameMode() , gameLogicApi.getGameDataProvider().getRouteInfo() , null);
        clearProto();
    }

    @Override
    public void onGameUserMatchNotify(int result , PGameMatchNotify notify) {
        SLog.info(TAG, "[onGameUserMatchNotify] result: %d matchNotify: %s" , result , notify);
        if(result == 0) {
            PKGameDataProvider pkGameDataProvider = gameLogicApi.getGameDataProvider();
            // 只有匹配阶段，并且 gameId 匹配 或者 为占位游戏时，才可以通过匹配
            boolean canMatched = pkGameDataProvider.getMatchStage() == 2 &&
                    (TextUtils.equals(pkGameDataProvider.getGameId(), notify.gameId) || PKUtils.isPlaceholder(pkGameDataProvider.getGameId()));
            if(canMatched) {
                IPKGameData pkGameApi = Transfer.getImpl(IPKGameData.class);
                GameEntity gameItem = pkGameApi.getGameInfoItemById(notify.gameId);
                // The heartbeat stops as soon as the notify is accepted, even if the game then
                // turns out to be missing or blocked.
                stopMatchHeartbeat();

                IGame gameApi = Transfer.getImpl(IGame.class);
                // A blocked game takes the failure branch without a toast, but the stage still
                // becomes -2.
                boolean blockGame = gameApi.blockCocosGame(notify.gameId);
                if(gameItem != null && !blockGame) {
                    // 游戏基本信息
                    pkGameDataProvider.setGameId(notify.gameId);
                    pkGameDataProvider.setGameMode(gameItem.gameMode);
                    // The match mode is replaced by the matched game's channel, and later cancel
                    // requests send this value.
                    pkGameDataProvider.setMatchGameMode(gameItem.gameChannel);
                    // 匹配信息
                    pkGameDataProvider.setMatchUid(notify.matchUid);
                    // The same team list is stored twice, through setTeams and setMatchTeams.
                    pkGameDataProvider.setTeams(notify.teamInfoList);
                    pkGameDataProvider.setRoomInfo(notify.joinResource);
                    pkGameDataProvider.setRouteInfo(notify.routeInfo);

                    // 战队信息
                    pkGameDataProvider.setMatchTeams(notify.teamInfoList);

                    // Stage 3 is set before the confirm is sent; sendGameUserMatchConfirm then
                    // moves the stage to 4.
                    gameLogicApi.changeGameMatchStage(3);

                    // 发送匹配确认包
                    List<Long> allUids = new ArrayList<>();
                    if(notify.teamInfoList != null) {
                        for(PGameMatchTeamInfo teamInfo : notify.teamInfoList) {
                            if(teamInfo.members != null) {
                                allUids.addAll(teamInfo.members);
                            }
                        }
                    }
                    // A null joinResource sends an empty room id.
                    sendGameUserMatchConfirm(notify.joinResource == null ? "" : notify.joinResource.roomId, notify.gameId, notify.matchUid, notify.routeInfo, allUids);

                } else {
                    SLog.error(TAG, "[onGameUserMatchNotify] can not find the game: %s" , notify.gameId);
                    if(!blockGame) {
                        ToastUtil.showCenteredResToast(R.string.game_not_found_tip);
                    }
                    gameLogicApi.changeGameMatchStage(-2);
                }
            } else {
                SLog.error(TAG, "[onGameUserMatchNotify] can not accept notify, gameId: %s, matchStage: %d", pkGameDataProvider.getGameId(), pkGameDataProvider.getMatchStage());
            }
        } else {
            gameLogicApi.changeGameMatchStage(-2);
        }
    }

    private void stopMatchConfirmProto() {
        SLog.info(TAG, "[stopMatchConfirmProto]");
        if(confirmDisposable != null) {
            confirmDisposable.dispose();
            confirmDisposable = null;
        }
    }

    /**
     * Null roomId or gameId is sent as an empty string, while routeInfo is passed as given. Stage
     * 4 is set right after sending, before any response arrives.
     */
    private void sendGameUserMatchConfirm(String roomId, String gameId, long matchUid, String routeInfo, List<Long> playerUids) {
        SLog.info(TAG , "[sendGameUserMatchConfirm] matchUid: %d, routeInfo: %s, playerList: %s, roomId: %s, gameId: %s" , matchUid , routeInfo , playerUids , roomId , gameId);

        if(confirmDisposable != null && !confirmDisposable.isDisposed()) {
            SLog.error(TAG, "[sendGameUserMatchConfirm] proto is running, maybe something wrong");
            stopMatchConfirmProto();
        }

        confirmDisposable = XHPKGameLannoVo.getInstance().sendConfirmReq(roomId == null ? "" : roomId, gameId == null ? "" : gameId, matchUid, routeInfo, playerUids, new ProtoReceiver() {
            @Override
            public void onProto(Object msgData) {
                // The payload is cast to Pair<Integer, Long>, whose second value is the timeout.
                onConfirmRes((Pair<Integer, Long>) msgData);
            }

            public void onConfirmRes(Pair<Integer, Long> pair) {
                confirmDisposable = null;
                int result = pair.getFirst();
                long timeout = pair.getSecond();
                // The (int) cast keeps only the low 32 bits of the timeout, and the value is used
                // only for logging.
                onGameUserMatchConfirmRes(result, (int)timeout);
            }
        });

        gameLogicApi.changeGameMatchStage(4);
    }

    /**
     * Only failure acts here and sets stage -2. On success the flow waits for
     * onGameUserMatchConfirmNotify.
     */
    private void onGameUserMatchConfirmRes(int result , int timeout){
        SLog.info(TAG, "[onGameUserMatchConfirmRes] result: %d, timeout: %d" , result , timeout);
        if(result != 0) {
            gameLogicApi.changeGameMatchStage(-2);
        }
    }

    private void stopConfirmTimer() {
        SLog.info(TAG, "[stopConfirmTimer]");
        // The task is passed to TaskScheduler.c only when one is set; the field itself is left as
        // is.
        if(confirmTimeoutTask != null) {
            TaskScheduler.c(confirmTimeoutTask);
        }
    }

    @Override
    public void onGameUserMatchConfirmNotify(long matchUid, List<Long> playerUids) {
        SLog.info(TAG, "[onGameUserMatchConfirmNotify] confirmUid: %d, roomUids: %s, matchUid: %d" , matchUid, playerUids , gameLogicApi.getGameDataProvider().getMatchUid());
        PKGameDataProvider pkGameDataProvider = gameLogicApi.getGameDataProvider();
        int stage = pkGameDataProvider.getMatchStage();
        boolean canAccept = PKGameStage.isConfirming(stage) && matchUid == pkGameDataProvider.getMatchUid();
        if(canAccept) {
            stopConfirmTimer();
            gameLogicApi.changeGameMatchStage(6);
        } else {
            SLog.error(TAG, "[onGameUserMatchConfirmNotify] wrong confirm notify, matchStage: %d, targetUid: %d", stage, pkGameDataProvider.getMatchUid());
        }
    }

    /**
     * Builds "uid:gameId:serverTime", for example uid 10, game "g1" and server time 5000 give
     * "10:g1:5000". A null gameId appears as "null" through string concatenation.
     */
    private String buildMatchId(String gameId) {
        return loginApi.getMyUid() + ":" + gameId + ":" + ServerTime.instance.getServerTime();
    }

    private PGameMatchReqInfo generateMatchReqInfo(String gameId , int matchGameMode) {
        SLog.info(TAG, "[generateMatchReqInfo] gameId: %s, matchGameMode: %d" , gameId , matchGameMode);
        PGameMatchReqInfo matchInfo = new PGameMatchReqInfo();
        // A placeholder game id is sent as an empty string; other ids are sent unchanged.
        matchInfo.gameId = PKUtils.isPlaceholder(gameId) ? "" : gameId;
        matchInfo.matchGameMode = matchGameMode;
        UserInfo userInfo = personalApi.getMyUserInfo().getValue();
        // Nick, sex, age, avatar and interests are filled only when cached user info exists;
        // otherwise they keep their defaults.
        if(userInfo != null) {
            matchInfo.nick = TextUtils.isEmpty(userInfo.nickname) ? "" : userInfo.nickname;
            matchInfo.sex = userInfo.sex.getValue();
            matchInfo.age = PersonUtils.getAge(userInfo.birthday);
            matchInfo.avatarUrl = TextUtils.isEmpty(userInfo.portrait) ? "" : userInfo.portrait;

            // Interests are the user's tags that also appear in the interest list, kept in tag
            // order. For example, tags [a,b,c] with list [c,a] give [a,c].
            if(!FP.isEmpty(userInfo.tags)) {
                List<String> intersects = new ArrayList<>();
                List<String> aimLabels = userDataModel.getInterestsList();
                for(String label : userInfo.tags) {
                    if(aimLabels.contains(label)) {
                        intersects.add(label);
                    }
                }

                matchInfo.interests = intersects.toArray(new String[0]);
            }
        }

        // Likes, grade and win points are filled even without user info, and grade defaults to 0
        // when no grade info is cached.
        matchInfo.praisedCount = taketurnsApi.getMyLikeNum();
        PKGradeInfo gradeInfo = gameRankApi.getPkGradeInfoLiveData().getValue();
        matchInfo.gameGrade = gradeInfo == null ? 0 : gradeInfo.gradeId;

        matchInfo.winPoint = gameRankApi.getWinPointCache(gameId);

        SLog.info(TAG, "[generateMatchReqInfo] info: %s" , matchInfo);
        return matchInfo;
    }

    private void onUserMatchHeartbeatRes(int result , boolean isExist) {
        SLog.info(TAG, "[onUserMatchHeartbeatRes] result: %d, isExist: %b" , result , isExist);
        // Only result 0 together with isExist counts as success and resets the counter. For
        // example, fail, fail, success leaves it at 0, while three failures in a row cancel the
        // match and set stage -3. stopMatchInner also resets the counter through
        // stopMatchHeartbeat.
        if(result == 0 && isExist) {
            heartbeatFailCount = 0;
        }else {
            heartbeatFailCount++;
            if(heartbeatFailCount >= 3) { // 心跳连续失败 3 次，判定心跳失败
                SLog.error(TAG, "[onUserMatchHeartbeatRes] heartbeat fail");
                stopMatchInner();
                gameLogicApi.changeGameMatchStage(-3);
            }
        }
    }

    /**
     * Idempotent: a second call finds no controller and just zeroes the counter, so a new
     * heartbeat starts counting from 0.
     */
    private void stopMatchHeartbeat(){
        SLog.info(TAG, "[stopMatchHeartbeat]");
        if(heartbeatController != null) {
            heartbeatController.stop();
            heartbeatController = null;
        }
        heartbeatFailCount = 0;
    }

    /**
     * 开启匹配心跳
     * @param interval 心跳间隔
     */
    private void startMatchHeartbeat(long interval , final int matchGameMode , final String matchIntentId) {
        stopMatchHeartbeat();
        SLog.info(TAG, "[startMatchHeartbeat] interval: %d" , interval);

        heartbeatController = HeartbeatController.create(interval , new Function0<ProtoDisposable>() {
            @Override
            public ProtoDisposable invoke() {
                return createHeartbeat();
            }

            public ProtoDisposable createHeartbeat() {
                return XHPKGameLannoVo.getInstance().sendUserMatchHeartbeatReq(matchGameMode, matchIntentId, new ProtoReceiver() {
                    @Override
                    public void onProto(Object msgData) {
                        onHeartbeatRes((Pair<Integer, Boolean>) msgData);
                    }

                    public void onHeartbeatRes(Pair<Integer , Boolean> pair) {
                        int result = pair.getFirst();
                        boolean exist = pair.getSecond();
                        onUserMatchHeartbeatRes(result, exist);
                    }
                });
            }

        });
    }

    /**
     * Disposes the match and confirm requests and the heartbeat only; it sends no cancel and does
     * not change the stage.
     */
    private void clearProto(){
        SLog.info(TAG, "[clearProto]");
        stopGameMatchProto();
        stopMatchConfirmProto();
        stopMatchHeartbeat();
    }

    @Override
    public void clearGame(){
        SLog.info(TAG, "[clearGame]");
        clearProto();
    }

}

/*
 * Runs one PK game session for the local player. It joins the game's channel, sends the game join
 * request once that channel join succeeds, keeps a heartbeat going, tracks player status and
 * results, and tears everything down on quit. Control runs joinChannel → onJoinChannelSuccess →
 * joinGame → handleGameJoinRes, which then starts the heartbeat and calls updateGameInfo; each
 * step moves the play stage through gameLogicApi. Pending protocol requests are kept as
 * ProtoDisposable handles so clearProtos can cancel them together. Channel callbacks check the
 * sid, and server notifications check the PK id, against the data provider's current values and
 * drop events for other channels or rounds.
 */
package com.duowan.makefriends.game.gamelogic.provider;

import android.text.TextUtils;
import android.util.Pair;

import com.duowan.makefriends.common.provider.channel.api.IChannel;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IGameLinkProvider;
import com.duowan.makefriends.common.provider.game.IMicProvider;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.home.api.IRoomShortcut;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.pistachio.api.IPTask;
import com.duowan.makefriends.common.provider.taglog.IPKGameLogApi;
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.game.dispather.XhPKInfoLannoVo;
import com.duowan.makefriends.game.dispather.XhPKLannoVo;
import com.duowan.makefriends.game.gamecore.api.IGamePlayProtoDelegate;
import com.duowan.makefriends.game.gamelink.IGameLink;
import com.duowan.makefriends.game.gamelogic.data.PKGameStage;
import com.duowan.makefriends.game.gamelogic.logic.IPKGamePlayLogic;
import com.duowan.makefriends.game.gamelogic.protodata.PGameExtraInfoRes;
import com.duowan.makefriends.game.gamelogic.protodata.PGameFinishNotify;
import com.duowan.makefriends.game.gamelogic.protodata.PGameInfoResInfo;
import com.duowan.makefriends.game.gamelogic.protodata.PGameJoinReqInfo;
import com.duowan.makefriends.game.gamelogic.protodata.PGameJoinResInfo;
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerInfo;
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerStatusNotify;
import com.duowan.makefriends.game.gamelogic.protodata.PGameResultReportReqInfo;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameCallApi;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.game.statics.PKGameStatics;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.sdkp.audio.AudioApi;
import com.duowan.makefriends.sdkp.channel.ChannelApiCallback;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import net.lannovo.ProtoDisposable;
import net.lannovo.ProtoReceiver;

/**
 * @className: com.duowan.makefriends.game.gamelogic.provider.PKGamePlayApiImpl
 * @description: 玩法相关业务
 */
public class PKGamePlayApiImpl
        implements IGamePlayProtoDelegate, IPKGamePlayLogic, ChannelApiCallback.JoinChannelFail, ChannelApiCallback.JoinChannelSuccess {
    /**
     * Resolved once when the class loads, through IPKGameLogApi, and shared by every instance.
     */
    private static final String logTag = Transfer.getImpl(IPKGameLogApi.class).getLogTag("PKGamePlayApiImpl");

    /**
     * Handles of the requests started by updateGameInfo; each call adds one, and only clearProtos
     * disposes and empties them.
     */
    private final List<ProtoDisposable> disposables = new ArrayList<>();
    /**
     * Supplies the session data provider and is the only route this class uses to change the play
     * stage.
     */
    private IPKGameLogicApi gameLogicApi;
    /**
     * Non-null only between startPlayHeartbeat and stopHeartbeat, so at most one heartbeat runs at
     * a time.
     */
    private HeartbeatController heartbeatController;
    /**
     * At most one extra-info request is tracked; a new request disposes a running one first.
     */
    private ProtoDisposable extraInfoDisposable;
    /**
     * Handle of the latest join request; joinGame and disposeJoinGame cancel it while it is still
     * running.
     */
    private ProtoDisposable joinGameDisposable;
    private IPersonal personal = Transfer.getImpl(IPersonal.class);
    private ILogin login = Transfer.getImpl(ILogin.class);
    private IGameLink gameLink = Transfer.getImpl(IGameLink.class);
    private IFriend friend = Transfer.getImpl(IFriend.class);

    /**
     * Registers this instance with Transfer; onJoinChannelSuccess and onJoinChannelFail are the
     * channel callbacks this class implements.
     */
    public PKGamePlayApiImpl(IPKGameLogicApi gameLogicApi) {
        this.gameLogicApi = gameLogicApi;
        Transfer.register(this);
    }

    @Override
    public void joinChannel(final long targetSid, final byte[] token) {
        SLog.info(logTag, "[joinChannel] sid: %d", targetSid);

        // Moves through stage 1 to stage 2 before any channel work; stage 3 is set only later, in
        // joinGame, after this channel join succeeds.
        gameLogicApi.changeGamePlayStage(1);
        gameLogicApi.changeGamePlayStage(2);

        // If the client sits in a different channel, that channel is left first, with curSid
        // passed as both ids to leaveChannel.
        long curSid = Transfer.getImpl(IChannel.class).getSid();
        SLog.info(logTag, "[joinChannel] curSid: %d", curSid);
        if (curSid != targetSid) {
            SLog.e(logTag, "[joinChannel] clear channel maybe something wrong");
            Transfer.getImpl(IChannel.class).leaveChannel(curSid, curSid);
        }

        // When the user is in either kind of room, both rooms are left and the token join is
        // scheduled 800 ms later through TaskScheduler instead of running at once.
        if (Transfer.getImpl(IVoiceRoomProvider.class).isMeInVoiceRoom() || Transfer.getImpl(IXhRoomApi.class).isMeInRoom()) {
            Transfer.getImpl(IVoiceRoomProvider.class).leaveRoom(true);
            Transfer.getImpl(IXhRoomApi.class).leaveRoom(true);
            Transfer.getImpl(IRoomShortcut.class).onLeaveRoomCuzEntryGame();
            TaskScheduler.a(new Runnable() {
                @Override
                public void run() {
                    Transfer.getImpl(IChannel.class).joinChanelByToken(targetSid, token);
                }
            }, 800);
        } else {
            Transfer.getImpl(IChannel.class).joinChanelByToken(targetSid, token);
        }
    }

    /**
     * Leaves the sid recorded in the game data provider, not the one IChannel reports, and also
     * leaves the audio channel.
     */
    private void quitChannel() {
        long curSid = gameLogicApi.getGameDataProvider().getCurSid();
        SLog.info(logTag, "[quiteChannel] curSid: %d", curSid);
        Transfer.getImpl(IChannel.class).leaveChannel(curSid, curSid);
        AudioApi.INSTANCE.leaveChannel();
    }

    /**
     * Only a failure whose sid equals the game's current sid sets stage -1; failures for any other
     * sid are only logged.
     */
    @Override
    public void onJoinChannelFail(long errChannelId, long errAsid, long errSid, long errSubSid, int resultCode) {
        long curSid = gameLogicApi.getGameDataProvider().getCurSid();
        SLog.e(logTag, "[onJoinChannelFail] errId: %d, curSid: %d, sid: %d", resultCode, curSid, errSid);
        if (curSid == errSid) {
            gameLogicApi.changeGamePlayStage(-1);
        }
    }

    /**
     * Success for another sid is ignored; only the game's own channel leads on to joinGame.
     */
    @Override
    public void onJoinChannelSuccess(final long successChannelId, final long successAsid, final long successSid, final long successSubSid) {
        long curSid = gameLogicApi.getGameDataProvider().getCurSid();
        SLog.info(logTag, "[onJoinChannelSuccess], asid: %d, sid: %d, subSid: %d, curSid: %d", successAsid, successSid, successSubSid, curSid);
        if (curSid == successSid) {
            joinGame();
        }
    }

    /**
     * The mic starts open only if the caller asks for it and the last saved mic status was open.
     * The speaker flag is the inverse of isLastSpeakerOpen; 3 and true are passed through as they
     * stand.
     */
    @Override
    public void joinAudioChannel(long sid, long subSid, boolean isOpenMic) {
        SLog.info(logTag, "joinAudioChannel sid:%d, subSid:%d,autoOpenMic:%s", sid, subSid, isOpenMic);
        byte[] agoraKey = gameLogicApi.getGameDataProvider().getAudioToken();
        boolean defaultSpeakerOn = !Transfer.getImpl(IGameLinkProvider.class).isLastSpeakerOpen();
        boolean lastMicOpen = Transfer.getImpl(IPKGameCallApi.class).getLastMicStatus();
        SLog.info(logTag, "joinAudioChannel last open:%s", lastMicOpen);
        AudioApi.INSTANCE.joinChannel(sid, subSid, agoraKey, isOpenMic && lastMicOpen, defaultSpeakerOn, 3, true);
    }

    /**
     * Sets stage 3, which handleGameJoinRes checks on failure. Any join request still in flight is
     * disposed first, so only the newest response reaches handleGameJoinRes.
     */
    private void joinGame() {
        gameLogicApi.changeGamePlayStage(3);

        PGameJoinReqInfo joinRequestInfo = createJoinRequest();
        SLog.info(logTag, "[joinGame] join info: %s", joinRequestInfo);

        if (joinGameDisposable != null && !joinGameDisposable.isDisposed()) {
            joinGameDisposable.dispose();
            SLog.e(logTag, "[joinGame] running proto, dispose, maybe some error");
        }
        joinGameDisposable = XhPKLannoVo.getInstance().sendPKJoinReq(joinRequestInfo, new Function3<Integer, PGameJoinResInfo, Boolean, Unit>() {
            @Override
            public Unit invoke(Integer result, PGameJoinResInfo resInfo, Boolean isNeedRetry) {
                handleGameJoinRes(result, resInfo, isNeedRetry);
                return null;
            }
        });
    }

    /**
     * Opens the mic only when an audio token exists and IChannel's current sid equals the game's
     * sid; otherwise the call only logs.
     */
    @Override
    public void openAudioMic() {
        byte[] key = gameLogicApi.getGameDataProvider().getAudioToken();
        boolean isInChannel = Transfer.getImpl(IChannel.class).getSid() == gameLogicApi.getGameDataProvider().getCurSid();
        SLog.info(logTag, "openAudioMic %b %b", (key != null), isInChannel);

        if (key != null && isInChannel) {
            AudioApi.INSTANCE.openMic(key);
        }
    }

    @Override
    public void closeAudioMic() {
        AudioApi.INSTANCE.closeMic();
    }

    private void disposeJoinGame() {
        if (joinGameDisposable != null && !joinGameDisposable.isDisposed()) {
            joinGameDisposable.dispose();
        }
    }

    /**
     * On result 0 with isJoin set, the heartbeat starts, the response is stored, stage 4 is set
     * and the player list is fetched. The server interval is in seconds, so 5 becomes 5000 ms.
     * Result 0 with isJoin false changes nothing.
     */
    public void handleGameJoinRes(int result, PGameJoinResInfo resInfo, Boolean isNeedRetry) {
        SLog.info(logTag, "[onGameJoinRes] result: %d, resInfo: %s", result, resInfo);
        if (result == 0) {
            if (resInfo.isJoin) {
                startPlayHeartbeat(resInfo.gameHeartbeatInterval * 1000);
                gameLogicApi.getGameDataProvider().setJoinResInfo(resInfo);

                gameLogicApi.changeGamePlayStage(4);
                updateGameInfo();
            }
        } else {
            // A failure sets stage -1 only while the stage is still 3, so a late response cannot
            // overwrite a stage reached since.
            if (gameLogicApi.getGameDataProvider().getPlayStage() == 3) { //先判断当前状态是否为请求进入状态
                gameLogicApi.changeGamePlayStage(-1);
            }
        }
    }

    /**
     * Tears down through quitGameInner and then sets stage 9; onGameFinishNotify uses the same
     * teardown but ends in stage 10 instead.
     */
    @Override
    public void quitGame() {
        SLog.info(logTag, "[quitGame]");
        quitGameInner();
        gameLogicApi.changeGamePlayStage(9);
    }

    @Override
    public void quitGameInner() {
        // Tears down without touching the play stage, so callers pick the final stage themselves.
        Transfer.getImpl(IMicProvider.class).clearCallNotifyInfo();
        long curSid = gameLogicApi.getGameDataProvider().getCurSid();
        String curGameId = gameLogicApi.getGameDataProvider().getGameId();
        SLog.info(logTag, "[quiteGameInner] curSid: %d, gameId: %s", curSid, curGameId);

        PGameJoinReqInfo quitReqInfo = createQuitRequest();
        // The leave request is sent with a null callback and is not tracked, so clearProtos below
        // cannot cancel it.
        XhPKLannoVo.getInstance().sendPKJoinReq(quitReqInfo, null);

        // Stops the heartbeat before leaving the channel, then cancels the remaining tracked
        // requests.
        stopHeartbeat();
        quitChannel();
        clearProtos();
    }

    @Override
    public void onGamePlayerStatusNotify(PGamePlayerStatusNotify playerStatusNotify) {
        long curPKId = gameLogicApi.getGameDataProvider().getPkId();
        SLog.info(logTag, "[onGamePlayerStatusNotify] curPKId: %d, notify: %s", curPKId, playerStatusNotify);
        // Notifications with no status, or for a PK id other than the current one, are dropped.
        // Player info and status are then stored separately, each keyed by its own uid.
        if (playerStatusNotify == null || playerStatusNotify.status == null) {
            return;
        }

        if (playerStatusNotify.status.pkId != curPKId) {
            return;
        }

        if (playerStatusNotify.player != null) {
            gameLogicApi.getGameDataProvider().updatePlayerInfo(playerStatusNotify.player.uid, playerStatusNotify.player);
        }

        if (playerStatusNotify.status != null) {
            gameLogicApi.getGameDataProvider().setPlayerStatus(playerStatusNotify.status.uid, playerStatusNotify.status);
        }
    }

    @Override
    public void updateGameInfo() {
        SLog.info(logTag, "[updateGameInfo]");
        // The response is applied only if result is 0 and the PK id still matches the current
        // round when it arrives, so a reply for a finished round is discarded. Null entries in the
        // list are skipped.
        ProtoDisposable disposable = XhPKLannoVo.getInstance().sendPKGetGameInfoReq(new Function2<Integer, PGameInfoResInfo, Unit>() {
            @Override
            public Unit invoke(Integer result, PGameInfoResInfo resInfo) {
                long curPKId = gameLogicApi.getGameDataProvider().getPkId();
                SLog.info(logTag, "[updateGameInfo-onProto] result: %d, curPKId: %d resInfo: %s", result, curPKId, resInfo);
                if (result != 0 || resInfo == null || resInfo.pkId != curPKId || resInfo.playerList == null) {
                    return null;
                }

                for (PGamePlayerInfo playerInfo : resInfo.playerList) {
                    if (playerInfo != null) {
                        gameLogicApi.getGameDataProvider().updatePlayerInfo(playerInfo.uid, playerInfo);
                    }
                }

                return null;
            }
        });
        // Kept so clearProtos can cancel it; the list grows by one for every call until then.
        disposables.add(disposable);
    }

    @Override
    public void onGameFinishNotify(PGameFinishNotify gameFinishNotify) {
        int curPlayStage = gameLogicApi.getGameDataProvider().getPlayStage();
        long curPKId = gameLogicApi.getGameDataProvider().getPkId();
        SLog.info(logTag, "[onGameFinishNotify] finishNotify: %s, playStage: %d, curPKId: %d", gameFinishNotify, curPlayStage, curPKId);
        // Drops notifications without a result or for another round. isFinishStage stops a
        // repeated notify from being handled twice once stage 10 has been set.
        if (gameFinishNotify == null || gameFinishNotify.gameResult == null) {
            return;
        }

        if (gameFinishNotify.gameResult.pkId != curPKId) {
            return; //回合不一致，忽略
        }

        if (PKGameStage.isFinishStage(curPlayStage)) {
            return; //重复进入
        }

        // Stores the result before the win check and the possible teardown. Stage 10 is set last,
        // after quitGameInner when gameLink asks to quit.
        gameLogicApi.getGameDataProvider().setGameResult(gameFinishNotify.gameResult);

        long myUid = login.getMyUid();
        gameFinishNotify(gameFinishNotify, myUid);

        if (gameLink.shouldQuit()) {
            quitGameInner();
        }

        gameLogicApi.changeGamePlayStage(10);
    }

    /**
     * Acts only when resultType is 1. It finds my uid in the result's player list and, if that
     * entry won, reports the win to IPTask with the game's name, or null when the game id is not
     * in IPKGameData.
     */
    private void gameFinishNotify(PGameFinishNotify gameFinishNotify, long myUid) {
        if (gameFinishNotify.resultType != 1) {
            return;
        }

        PGamePlayerInfo winPlayerInfo = null;
        for (PGamePlayerInfo playerInfo : gameFinishNotify.gameResult.playerList) {
            if (playerInfo.uid == myUid) {
                winPlayerInfo = playerInfo;
                break;
            }
        }

        if (winPlayerInfo == null) {
            return;
        }

        if (!winPlayerInfo.win) {
            return;
        }

        GameEntity gameEntity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameFinishNotify.gameId);
        Transfer.getImpl(IPTask.class).onPkGameWin(gameFinishNotify.gameId, gameEntity == null ? null : gameEntity.gameName);
    }

    @Override
    public void reportGameResult(String reportJson) {
        SLog.info(logTag, "[reportGameResult] gameResult: %s", reportJson);
        // A null or empty report is skipped and leaves the stage unchanged. Otherwise the game id,
        // PK id and report extra are read from the data provider at call time, the request is sent
        // without a callback and stage 8 is set.
        if (TextUtils.isEmpty(reportJson)) {
            SLog.info(logTag, "[reportGameResult] null result, not report");
            return;
        }

        PGameResultReportReqInfo reportReqInfo = new PGameResultReportReqInfo();
        reportReqInfo.gameId = gameLogicApi.getGameDataProvider().getGameId();
        reportReqInfo.pkId = gameLogicApi.getGameDataProvider().getPkId();
        reportReqInfo.gameProvider = gameLogicApi.getGameDataProvider().getReportExtra();
        reportReqInfo.gameResult = reportJson;
        XhPKLannoVo.getInstance().sendPKResultReportReq(reportReqInfo);

        gameLogicApi.changeGamePlayStage(8);
    }

    /**
     * Nulling the field lets getGameExtraInfo tell "nothing requested" apart from a finished
     * request.
     */
    private void disposeExtraInfo() {
        if (extraInfoDisposable != null) {
            extraInfoDisposable.dispose();
            extraInfoDisposable = null;
        }
    }

    @Override
    public void getGameExtraInfo(String gameId, String extra) {
        SLog.info(logTag, "[getGameExtraInfo] gameId: %s, extra: %s", gameId, extra);
        if (extraInfoDisposable != null && !extraInfoDisposable.isDisposed()) {
            SLog.e(logTag, "[getGameExtraInfo] proto is running, maybe something wrong");
            disposeExtraInfo();
        }
        extraInfoDisposable = XhPKInfoLannoVo.getInstance().getGameExtraInfo(gameId, extra, new ProtoReceiver<Pair<Integer, PGameExtraInfoRes>>() {
            @Override
            public void onProto(Pair<Integer, PGameExtraInfoRes> resPair) {
                // The result is forwarded to IPKGetGameExtraInfoCallback only when the code is 0
                // and a response body exists; failures are only logged.
                int result = resPair.first;
                PGameExtraInfoRes extraInfoRes = resPair.second;
                SLog.info(logTag, "[getGameExtraInfo-onProto] result: %d, res: %s", result, extraInfoRes);
                if (result != 0 || extraInfoRes == null) {
                    return;
                }

                Transfer.getCallback(IPKCallback.IPKGetGameExtraInfoCallback.class).onGetGameExtraInfo(extraInfoRes.getGameId(), extraInfoRes.getExtra());
            }
        });
    }

    /**
     * Cancels pending requests only; the heartbeat and the channel are left as they are.
     */
    @Override
    public void clearGame() {
        clearProtos();
    }

    /**
     * Disposes the join request, every tracked game-info request and the extra-info request, then
     * empties the list so disposed handles are not kept.
     */
    private void clearProtos() {
        SLog.info(logTag, "[clearProto]");
        disposeJoinGame();
        for (ProtoDisposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        disposables.clear();
        disposeExtraInfo();
    }

    /**
     * Builds the join request from the data provider: the match id becomes the session id, and
     * join type and entry type are both 1. The nickname, avatar and sex are filled in only when
     * the user info is loaded; otherwise they keep the request's defaults.
     */
    private PGameJoinReqInfo createJoinRequest() {
        PKGameDataProvider dataProvider = gameLogicApi.getGameDataProvider();

        PGameJoinReqInfo joinRequestInfo = new PGameJoinReqInfo();
        joinRequestInfo.isJoin = true;
        joinRequestInfo.sessionId = dataProvider.getMatchId();
        joinRequestInfo.gameJoinType = 1;
        joinRequestInfo.gameEntryType = 1;
        joinRequestInfo.gameId = dataProvider.getGameId();

        UserInfo userInfo = personal.getMyUserInfo().getValue();
        if (userInfo != null) {
            joinRequestInfo.nickName = userInfo.nickname;
            joinRequestInfo.avatar = userInfo.portrait;
            joinRequestInfo.sex = userInfo.sex.getValue();
        }

        joinRequestInfo.isAutoCall = false;

        // closeMic takes the isLastSpeakerOpen value unchanged, whereas joinAudioChannel uses the
        // inverse of the same flag for the speaker.
        joinRequestInfo.closeMic = Transfer.getImpl(IGameLinkProvider.class).isLastSpeakerOpen();
        joinRequestInfo.isFriend = friend.isFriend(dataProvider.getPeerUid());
        joinRequestInfo.gameFromType = dataProvider.getEntrySource();

        // uids of both players: the opponent first, then me
        joinRequestInfo.allPlayers = new ArrayList<>();
        joinRequestInfo.allPlayers.add(dataProvider.getPeerUid());
        joinRequestInfo.allPlayers.add(login.getMyUid());

        return joinRequestInfo;
    }

    /**
     * The leave request carries only isJoin false, the game id and entry type 1, with no session
     * id or player list.
     */
    private PGameJoinReqInfo createQuitRequest() {
        PKGameDataProvider dataProvider = gameLogicApi.getGameDataProvider();

        PGameJoinReqInfo joinRequestInfo = new PGameJoinReqInfo();
        joinRequestInfo.isJoin = false;
        joinRequestInfo.gameId = dataProvider.getGameId();
        joinRequestInfo.gameEntryType = 1;

        return joinRequestInfo;
    }

    /**
     * Stops any running controller first so that two heartbeats never overlap. The intervalMs
     * value is already in milliseconds.
     */
    private void startPlayHeartbeat(long intervalMs) {
        stopHeartbeat();

        SLog.info(logTag, "[startPlayHeartbeat] intervalMs: %d", intervalMs);

        heartbeatController = HeartbeatController.create(intervalMs, new Function0<ProtoDisposable>() {
            @Override
            public ProtoDisposable invoke() {
                // On each tick it first sends a room heartbeat statistics report built from the
                // current data, then returns the heartbeat request's handle to the controller.
                PKGameDataProvider dataProvider = gameLogicApi.getGameDataProvider();

                String gameId = dataProvider.getGameId();
                String peerUid = String.valueOf(dataProvider.getPeerUid());
                String sid = String.valueOf(dataProvider.getRoomSid());
                String entrySource = String.valueOf(dataProvider.getEntrySource());
                // The status is 2 while isGaming holds for the game and call stages, and 1
                // otherwise.
                int connectStatus = PKGameStage.isGaming(dataProvider.getGameStage(), dataProvider.getCallStage()) ? 2 : 1;
                // Uses the recommend token's second value only when the pair exists and its first
                // value equals the current game id. Otherwise the token is an empty string.
                String token = (Transfer.getImpl(IGame.class).getRecommendToken() == null || !gameId.equals(Transfer.getImpl(IGame.class).getRecommendToken().first)) ?
                        "" : Transfer.getImpl(IGame.class).getRecommendToken().second;
                PKGameStatics.getInstance().getRoomHeartReport().report(gameId, peerUid, sid, entrySource, token, connectStatus);
                return XhPKLannoVo.getInstance().sendPKHeartbeatReq();
            }
        });
    }

    /**
     * Safe to call repeatedly: it stops and clears the controller only when one exists, and later
     * calls just log null.
     */
    private void stopHeartbeat() {
        SLog.info(logTag, "[stopHeartbeat] controller: %s", heartbeatController);
        if (heartbeatController != null) {
            heartbeatController.stop();
            heartbeatController = null;
        }
    }
}

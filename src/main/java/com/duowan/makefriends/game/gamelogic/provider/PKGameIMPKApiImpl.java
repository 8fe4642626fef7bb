/*
 * Bridges IM-started PK game invites between the chat layer (IImGame) and the PK game protocol.
 * Outgoing invites, answers and cancels go out through XHPKGameLannoVo. Their replies, and the
 * server's accept and cancel notices, are turned into invite messages, message status updates,
 * toasts and IIMPKGameCallback dispatches. Two ProtoDisposable fields track the pending invite
 * request and the pending accepting answer; starting a new one disposes any that is still running.
 * The two updateIMPKResult methods read the current game from gameLogicApi's data provider and
 * write a winner and score back to the IM message.
 */
package com.duowan.makefriends.game.gamelogic.provider;

import android.text.TextUtils;

import com.duowan.makefriends.common.protocol.nano.XhPkgame;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.game.gamelogic.callback.IIMPKGameCallback;
import com.duowan.makefriends.common.provider.game.gamelogic.data.PGameIMJoinInfo;
import com.duowan.makefriends.common.provider.im.api.IImGame;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.ResourceUtil;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.dispather.XHPKGameLannoVo;
import com.duowan.makefriends.game.gamelogic.data.PKGameStage;
import com.duowan.makefriends.game.gamelogic.logic.IPKGameIMPKLogic;
import com.duowan.makefriends.game.gamelogic.logic.IPKGameIMPKProtoDelegate;
import com.duowan.makefriends.game.gamelogic.protodata.PGameIMPKAcceptNotify;
import com.duowan.makefriends.game.gamelogic.protodata.PGameIMPKAcceptReq;
import com.duowan.makefriends.game.gamelogic.protodata.PGameIMPKReq;
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerInfo;
import com.duowan.makefriends.game.gamelogic.protodata.PGameResultInfo;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.game.statics.PKGameStatics;

import kotlin.Pair;
import kotlin.Triple;

import net.lannovo.ProtoDisposable;
import net.lannovo.ProtoReceiver;

public class PKGameIMPKApiImpl implements IPKGameIMPKLogic, IPKGameIMPKProtoDelegate {

    private IPKGameLogicApi gameLogicApi;
    private IImGame imGame;
    private IPersonal personal;
    private IFriend friend;

    /**
     * Pending invite request. It is set by sendIMPK and cleared by its receiver or by
     * stopIMPKProto, so a non-null, undisposed value means a reply is still awaited.
     */
    private ProtoDisposable sendDisposable;
    /**
     * Pending accepting answer only; declining answers are never stored here.
     */
    private ProtoDisposable acceptDisposable;


    public PKGameIMPKApiImpl(IPKGameLogicApi gameLogicApi) {
        this.gameLogicApi = gameLogicApi;
        imGame = Transfer.getImpl(IImGame.class);
        personal = Transfer.getImpl(IPersonal.class);
        friend = Transfer.getImpl(IFriend.class);

        // Registers this instance with the Transfer framework after all service fields are
        // resolved.
        Transfer.subscribe(this);
    }

    @Override
    public void fakePKMsg() {
        PKGameDataProvider provider = gameLogicApi.getGameDataProvider();
        imGame.fakeIMPKMsg(provider.getStartTime(), provider.getGameId(), provider.getRoomTitle());
    }

    /**
     * Does nothing when no invite request is held; otherwise disposes it and drops the reference.
     */
    private void stopIMPKProto() {
        SLog.info("PKGameIMPKApiImpl", "[stopIMPKProto]");
        if (sendDisposable != null) {
            sendDisposable.dispose();
            sendDisposable = null;
        }
    }

    @Override
    public void sendIMPK(String gameId, long targetUid, int pkType) {
        boolean isInBack = friend.isInBlack(targetUid);
        SLog.info("PKGameIMPKApiImpl", "[sendIMGame] gameId: %s, targetUid: %d, fromType: %d, isInBlack: %b", gameId, targetUid, pkType, isInBack);

        // A blacklisted target gets only a toast; the method returns before any request is built,
        // so nothing is sent.
        if(friend.isInBlack(targetUid)){
            friend.showInBackToast();
            return;
        }


        // The profile may not be loaded yet; nickname and portrait are then sent as empty strings
        // rather than null.
        UserInfo userInfo = personal.getMyUserInfo().getValue();
        PGameIMPKReq req = new PGameIMPKReq();
        req.targetUid = targetUid;
        req.gameId = gameId;
        req.nickName = userInfo == null ? "" : userInfo.nickname;
        req.portrait = userInfo == null ? "" : userInfo.portrait;
        req.imPKFromType = pkType;

        // An earlier invite still in flight is disposed before being replaced, so at most one
        // invite reply is tracked.
        if (sendDisposable != null && !sendDisposable.isDisposed()) {
            SLog.error("PKGameIMPKApiImpl", "[sendIMGame] proto is running, maybe something wrong");
            stopIMPKProto();
        }

        sendDisposable = XHPKGameLannoVo.getInstance().sendImPkReq(req, new ProtoReceiver() {
            @Override
            public void onProto(Object object) {
                handleResult((Triple<Integer, String, XhPkgame.PPkGameImPkRes>) object);
            }

            // Clears the field before handling, so a later sendIMPK does not treat this finished
            // request as running.
            public void handleResult(Triple<Integer, String, XhPkgame.PPkGameImPkRes> res) {
                sendDisposable = null;
                onIMPKRes(res.getFirst(), res.getSecond(), res.getThird());
            }
        });
    }

    /**
     * On result 0 with a body, hands target, game, pk id, timeout and from type to imGame to post
     * the invite message. Nonzero results only toast: 6102 and 6104 use fixed string resources.
     * Any other code shows the server message, or the generic fail string when that message is
     * empty, e.g. result 7 with msg "" gives game_im_invite_fail.
     */
    public void onIMPKRes(int result, String msg, XhPkgame.PPkGameImPkRes res) {
        SLog.info("PKGameIMPKApiImpl", "[onIMPKRes] result: %d", result);
        if (result == 0) {
            if (res != null) {
                imGame.sendGameInviteMsg(res.getTargetUid(), res.getGameId(), res.getPkId(), res.getTimeout(), res.getFromType());
            } else {
                SLog.error("PKGameIMPKApiImpl", "[onIMPKRes] null res");
            }
        } else {
            if (result == 6102) {
                ToastUtil.showCenteredResToast(R.string.game_im_invite_already_invite);
            } else if (result == 6104) {
                ToastUtil.showCenteredResToast(R.string.game_im_invite_user_playing_game);
            } else {
                ToastUtil.showCenteredToast(TextUtils.isEmpty(msg) ? ResourceUtil.getFormattedString(R.string.game_im_invite_fail) : msg);
            }
        }
    }

    private void stopIMPKAcceptProto() {
        SLog.info("PKGameIMPKApiImpl", "[stopIMPKAcceptProto]");
        if (acceptDisposable != null) {
            acceptDisposable.dispose();
            acceptDisposable = null;
        }
    }

    /**
     * Sends the answer to an invite; onMic travels as hasInvitedGame.
     */
    @Override
    public void answerIMPK(String pkId, long targetUid, boolean isAccept, boolean onMic) {
        SLog.info("PKGameIMPKApiImpl", "[answerIMPK] pkId: %s, targetUid: %d, isAccept: %b, hasInviteGame: %b", pkId, targetUid, isAccept, onMic);
        PGameIMPKAcceptReq req = new PGameIMPKAcceptReq();
        req.pkId = pkId;
        req.isAccept = isAccept;
        req.hasInvitedGame = onMic;
        UserInfo myinfo = personal.getMyUserInfo().getValue();
        // Unlike sendIMPK, a missing profile leaves nickname and portrait at the request's
        // defaults.
        if (myinfo != null) {
            req.nickname = myinfo.nickname;
            req.portrait = myinfo.portrait;
        }

        // Only accepting answers check and replace the tracked request; a decline can run
        // alongside a pending accept.
        if (isAccept) {
            if (acceptDisposable != null && !acceptDisposable.isDisposed()) {
                SLog.error("PKGameIMPKApiImpl", "[answerIMPK] accept proto is running, maybe something wrong");
                stopIMPKAcceptProto();
            }
        }

        ProtoDisposable disposable = XHPKGameLannoVo.getInstance().sendImPkAcceptReq(req, new ProtoReceiver() {
            @Override
            public void onProto(Object object) {
                handleAcceptResult((Pair<Integer, XhPkgame.PPkGameImPkAcceptRes>) object);
            }

            public void handleAcceptResult(Pair<Integer, XhPkgame.PPkGameImPkAcceptRes> res) {
                // Decline replies leave acceptDisposable alone, so they cannot clear a pending
                // accept.
                if (isAccept) {
                    acceptDisposable = null;
                }
                onIMPKAcceptRes(res.getFirst(), res.getSecond(), pkId, isAccept);
            }
        });

        // only an accepting answer is tracked so that it can be stopped later
        if (isAccept) {
            acceptDisposable = disposable;
        }
    }


    /**
     * On result 0, only a response whose own accept flag is set builds join info, dispatches
     * IIMPKAcceptResNotify and reports the "accept" stat. A successful decline does nothing more,
     * and a null body is only logged.
     */
    public void onIMPKAcceptRes(int result, XhPkgame.PPkGameImPkAcceptRes res, String pkId, boolean isAccept) {
        SLog.info("PKGameIMPKApiImpl", "[onIMPKAcceptRes] result: %d", result);
        if (result == 0) {
            if (res != null) {
                if (res.getIsAccept()) {
                    PGameIMJoinInfo joinInfo = PGameIMJoinInfo.fromPkAcceptRes(res);
                    Transfer.getDispatcher(IIMPKGameCallback.IIMPKAcceptResNotify.class).onIMPKAcceptResNotify(joinInfo);
                    PKGameStatics.getInstance().reportIMPK("accept", res.getGameId(), res.getTargetUid());
                }
            } else {
                SLog.error("PKGameIMPKApiImpl", "[onIMPKAcceptRes] null res");
            }
        } else if (result == 6103) {
            SLog.info("PKGameIMPKApiImpl", "offline pkmsg, accept failed, cause target cancel:" + pkId);
            imGame.updateIMPKStatus(pkId, 3);
            Transfer.getDispatcher(IIMPKGameCallback.IIMPKMsgCancelNotify.class).onIMPKMsgCancel(pkId);
        } else {
            // Other failures affect only accepts, with a toast and status 2; failed declines are
            // silent.
            if (isAccept) {
                ToastUtil.showCenteredResToast(R.string.game_im_accept_fail);
                imGame.updateIMPKStatus(pkId, 2);
            }
        }
    }

    /**
     * No disposable is kept for the cancel, so it cannot be stopped, and its reply is only logged.
     */
    @Override
    public void cancelIMPK(String pkId, long targetUid) {
        SLog.info("PKGameIMPKApiImpl", "[cancelIMPK] pkId: %s, targetUid: %d", pkId, targetUid);
        XHPKGameLannoVo.getInstance().sendImPkCancelReq(pkId, targetUid, new ProtoReceiver() {
            @Override
            public void onProto(Object object) {
                handleCancelResult((Integer) object);
            }

            public void handleCancelResult(Integer res) {
                SLog.info("PKGameIMPKApiImpl", "[cancelIMPK-onProto] result: %d", res);
            }
        });
    }

    /**
     * A null notice is ignored. Otherwise the status is 4 if accepted and 5 if not, the callback
     * fires in both cases, and the stat is reported only on accept.
     */
    @Override
    public void onIMPKAcceptNotify(PGameIMPKAcceptNotify notify) {
        SLog.info("PKGameIMPKApiImpl", "[onIMPKAcceptNotify] notify: %s", notify);
        if (notify != null) {
            imGame.updateIMPKStatus(notify.pkId, notify.isAccept ? 4 : 5);
            Transfer.getDispatcher(IIMPKGameCallback.IIMPKAcceptNotify.class).onIMPKAcceptNotify(notify.toJoinInfo());
            if (notify.isAccept) {
                PKGameStatics.getInstance().reportIMPK("accept_notify", notify.gameId, notify.acceptUid);
            }
        }
    }

    @Override
    public void onIMPKCancelNotify(String pkId) {
        // Cancel notices for pk ids that isPKValidate rejects are dropped before any logging or
        // status change.
        if (!Transfer.getImpl(IImGame.class).isPKValidate(pkId)) {
            return;
        }

        SLog.info("PKGameIMPKApiImpl", "[onIMPKCancelNotify] pkId: %s", pkId);
        imGame.updateIMPKStatus(pkId, 3);
        Transfer.getDispatcher(IIMPKGameCallback.IIMPKMsgCancelNotify.class).onIMPKMsgCancel(pkId);
    }

    /**
     * Writes the finished game's outcome to the IM message; it returns early when there is no
     * result.
     */
    @Override
    public void updateIMPKResult() {
        PKGameDataProvider provider = gameLogicApi.getGameDataProvider();
        PGameResultInfo result = gameLogicApi.getGameDataProvider().getGameResult();

        if (result == null) {
            return;
        }

        // The winner stays 0 for a draw or a missing list. Otherwise the last player with the win
        // flag is taken, e.g. [A(win=false), B(win=true)] gives B's uid.
        long winner = 0;
        if (!result.isDraw && result.playerList != null) {
            for (PGamePlayerInfo info : result.playerList) {
                if (info == null) {
                    continue;
                }
                if (info.win) {
                    winner = info.uid;
                }
            }
        }
        // The score comes from coopGameScore even for a draw.
        int pkScore = result.coopGameScore;

        SLog.info("PKGameIMPKApiImpl", "[updateIMPKResult] gamePKId: %d, matchPKId: %s, winner: %d, score: %d",  gameLogicApi.getGameDataProvider().getPkId(), gameLogicApi.getGameDataProvider().getRoomTitle(), winner, pkScore);
        // The room title is passed as the message key along with the game id.
        imGame.updateIMPKResult(gameLogicApi.getGameDataProvider().getRoomTitle(), provider.getGameId(), winner, pkScore);

    }

    /**
     * Writes a result when leaving early, but only if the match is not finished and the link stage
     * is ready; otherwise it returns without writing.
     */
    @Override
    public void updateIMPKResultForQuit() {

        PKGameDataProvider gameData = gameLogicApi.getGameDataProvider();
        SLog.info("PKGameIMPKApiImpl", "[updateIMPKResultForQuit] jsStage: %d, playStage: %d", gameData.getRound(), gameData.getMatchStatus());

        if (PKGameStage.isFinished(gameData.getMatchStatus())) {
            return;
        }

        if (!PKGameStage.isLinkReady(gameData.getRound(), gameData.getPreviousRound())) {
            return;
        }

        long winner = 0;
        int pkScore = 0;

        if (PKGameStage.isLinkReady(gameData.getRound(), gameData.getPreviousRound())) {
            PGamePlayerInfo myPlayer = gameData.getPlayerInfo(gameData.getStartTime());
            SLog.info("PKGameIMPKApiImpl", "[updateIMPKResultForQuit] player: %s", myPlayer);
            // If the player keyed by getStartTime is on mic or missing, the score is -1 and the
            // winner is that getStartTime value. Otherwise the winner is the logged-in uid with
            // score 0.
            if (gameData.isPlayerOnMic(gameData.getStartTime()) || myPlayer == null) {
                SLog.warn("PKGameIMPKApiImpl", "[updateIMPKResultForQuit] other online");
                pkScore = -1;
                winner = gameData.getStartTime();
            } else {
                winner = Transfer.getImpl(ILogin.class).getMyUid();
            }
        }

        // The result is marked as shown before it is written to the IM message.
        gameData.markResultShown();
        imGame.updateIMPKResult(gameData.getRoomTitle(), gameData.getGameId(), winner, pkScore);

    }
}

package com.duowan.makefriends.werewolf;
import android.text.TextUtils;
import android.util.Log;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.werewolf.dialog.WerewolfCommonDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfConfirmDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfKillResultDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfRoleResultDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfVoteDialog;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

public class WerewolfModel extends WerewolfBaseModel implements NetworkChangeCallbacks
        , RoomCallbacks.TextMessageDelegateCallBack
        , IWWCallback.ILoadingDialog
        , IWWCallback.IQuitGameCallback
        , IWWCallback.IServerConnect
        , IWWCallback.MsgArrivedNotification
        , IWWModelInterface
        , NearbyRoomModel.INearbyCallback
        , NativeMapModelCallback.JoinChannelFailedNotificationCallback
        , NativeMapModelCallback.JoinChannelSuccessNotificationCallback
        , NativeMapModelCallback.LoginNotificationCallback
        , NativeMapModelCallback.LogoutNotificationCallback
        , NativeMapModelCallback.QueryInitInfoNotificationCallback
        , NativeMapModelCallback.WWAvengerNotification
        , NativeMapModelCallback.WWExtraGameStartNotification
        , NativeMapModelCallback.WWGameDroppedNotification
        , NativeMapModelCallback.WWGameFinishNotification
        , NativeMapModelCallback.WWGameMasterNotification
        , NativeMapModelCallback.WWGrandmaNotification
        , NativeMapModelCallback.WWGuardNotification
        , NativeMapModelCallback.WWHunterNotification
        , NativeMapModelCallback.WWMuteMicNotification
        , NativeMapModelCallback.WWPlayerStatusChangedNotification
        , NativeMapModelCallback.WWProphetNotification
        , NativeMapModelCallback.WWPunishInfoNotification
        , NativeMapModelCallback.WWRefreshMyGameInfoNotification
        , NativeMapModelCallback.WWRoleNotification
        , NativeMapModelCallback.WWServerErrorTextNotification
        , NativeMapModelCallback.WWServerTextNotification
        , NativeMapModelCallback.WWSetRoomPublicNotification
        , NativeMapModelCallback.WWSnatchNoFirstKillNotification
        , NativeMapModelCallback.WWSnatchRoleNotification
        , NativeMapModelCallback.WWStageNotification
        , NativeMapModelCallback.WWUserPrivNotification
        , NativeMapModelCallback.WWVoteResultNotification
        , NativeMapModelCallback.WWWerewolfFormTeamNotification
        , NativeMapModelCallback.WWWerewolfFormWolvesTeamPriceNotification
        , NativeMapModelCallback.WWWitchNotification
        , NativeMapModelCallback.WWWolfBeingKickedNotification
        , NativeMapModelCallback.WWWolfKillNotification
        , NativeMapModelCallback.WWWolfNotification
        , NativeMapModelCallback.WWWolfPhophetResultNotification
        , NativeMapModelCallback.WWWolfPhophetSelectTargetNotification
        , NativeMapModelCallback.WWolfWatcherKickedNotification
        , WerewolfTransmitCallback.SendAttendPoliceCallback
        , WerewolfTransmitCallback.SendAvengerActionCallback
        , WerewolfTransmitCallback.SendChangeJoinTypeCallback
        , WerewolfTransmitCallback.SendChangeSeatCallback
        , WerewolfTransmitCallback.SendCreateGameRoomCallback
        , WerewolfTransmitCallback.SendFetchFormWolvesTeamReqCallback
        , WerewolfTransmitCallback.SendFinishGameCallback
        , WerewolfTransmitCallback.SendFinishWordsCallback
        , WerewolfTransmitCallback.SendFowardPoliceCallback
        , WerewolfTransmitCallback.SendGameMasterKickCallback
        , WerewolfTransmitCallback.SendGetDieGuideInfoReqCallback
        , WerewolfTransmitCallback.SendGetGameRoomByIdCallback
        , WerewolfTransmitCallback.SendGetGameRoomBySidCallback
        , WerewolfTransmitCallback.SendGetGameRoomPermissionCallback
        , WerewolfTransmitCallback.SendGetGameUserInfoCallback
        , WerewolfTransmitCallback.SendGetGamingRoomCallback
        , WerewolfTransmitCallback.SendGetHistoryRecordCallback
        , WerewolfTransmitCallback.SendGetInWordsCallback
        , WerewolfTransmitCallback.SendGetProxyGameRoomCallback
        , WerewolfTransmitCallback.SendGetPublicPermissionCallback
        , WerewolfTransmitCallback.SendGetRoleStatisticCallback
        , WerewolfTransmitCallback.SendGetRunAwaySealCallback
        , WerewolfTransmitCallback.SendGetStageInfoCallback
        , WerewolfTransmitCallback.SendGrandmaCheckCallback
        , WerewolfTransmitCallback.SendGuardActionCallback
        , WerewolfTransmitCallback.SendHunterActionCallback
        , WerewolfTransmitCallback.SendJoinGameCallback
        , WerewolfTransmitCallback.SendMuteOtherCallback
        , WerewolfTransmitCallback.SendPoliceSpeakOrderCallback
        , WerewolfTransmitCallback.SendProphetCheckCallback
        , WerewolfTransmitCallback.SendReadyCallback
        , WerewolfTransmitCallback.SendSetGameRoomPublicCallback
        , WerewolfTransmitCallback.SendSetUserPhoneReqCallback
        , WerewolfTransmitCallback.SendSnatchRoleCallback
        , WerewolfTransmitCallback.SendUseNoFirstKillCallback
        , WerewolfTransmitCallback.SendVoteCallback
        , WerewolfTransmitCallback.SendVotePoliceCallback
        , WerewolfTransmitCallback.SendWitchActionCallback
        , WerewolfTransmitCallback.SendWolfBombCallback
        , WerewolfTransmitCallback.SendWolfKillCallback {

    public static long                                             sGameSession;//游戏Session

    /**
     * 关键游戏信息SWerewolfBroadcast
     */
    public Types.SWerewolfBroadcast                                mKeyInfo;

    public int                                                     mMasterSeat = -1;//游戏主持人座位索引

    public int                                                     mPoliceSeat = -1;//当前警长座位索引

    private int                                                    mPoliceElectionDrawCount = 0;//警长竞选上警的次数，达到2次则无人当选警长

    private int                                                    mKilledSeat = -1;//狼人最后要杀的人(座位索引)

    private String                                                 mReplayUrl;//战报回放链接

    private List<Integer>                                          mPoliceElectionSeats;//警长竞选上警的座位索引集合



    @Override
    public void onWWVoteResultNotification(Types.SWerewolfVoteResult voteResult) {
        LogFacade.info("WerewolfModel", "on vote result, type: %d, drawCount: %d, size: %d",
                voteResult.voteType, voteResult.drawCount, FP.size(voteResult.voteInfos));
        LogFacade.debug("WerewolfModel", "on vote result, info: %s", JsonHelper.toJson(voteResult));

        // 1.重置警上游戏玩法
        String message = "";
        if (voteResult.voteType == 2) {
            // All police-stage flags, including votePK, are cleared before the PK seats are
            // marked. The second reset below leaves votePK alone, so the PK marks survive until
            // refreshAllSeat.
            for (int i = 0; i < mSeats.length; i++) {
                mSeats[i].actionSelected = false;
                mSeats[i].attendPolice = false;
                mSeats[i].votePK = false;
                mSeats[i].actionType = 0;
            }
            setMiddleButtonAction(0);
            //当大于1轮上警投票，则上警玩家PK，二者取其一当选警长
            if (voteResult.drawCount == 1) { // 不用PK的情况
                // A single top target wins outright. This takes the first vote entry, so it relies
                // on voteInfos holding at least one entry.
                mPoliceSeat = voteResult.voteInfos.get(0).targetSeat;
            } else if (voteResult.drawCount > 1 ) { // 需要PK的情况
                // For a tie, the first drawCount entries are the tied seats and get the PK flag.
                // For example, drawCount 2 with three entries flags the first two targets. The
                // size check keeps get(i) inside the list; if there are fewer entries than
                // drawCount, no seat is flagged.
                for (int i = 0; i < voteResult.drawCount; i++) {
                    if (voteResult.drawCount <= FP.size(voteResult.voteInfos)
                            && isValidSeat(voteResult.voteInfos.get(i).targetSeat)) {
                        mSeats[voteResult.voteInfos.get(i).targetSeat].votePK = true;
                    }
                }
            } else if(mPoliceSeat == -1) {

            }

            //警长确定：
            //a）上警玩家只有一人，该玩家就当选警长（想上就可以上）
            //b)上警玩家超过一人，经过投票确定当选警长
            //c)无人上警的情况，直接无警长
            //d)有人上警但未选出警长，可重新投票，累计两次后无人当选
            int participantSize = 0; // 参选人数
            if (mPoliceElectionSeats != null) {
                participantSize = mPoliceElectionSeats.size();
            }
            LogFacade.info("WerewolfModel", "[onWWVoteResultNotification] police: %d, participant: %d", mPoliceSeat, participantSize);
            // The sheriff outcome is decided here. If a seat already holds the post, it is
            // announced directly when nobody was recorded as running or the result has no vote
            // entries. Otherwise the vote dialog is shown. In both cases the draw counter goes
            // back to 0.
            if (mPoliceSeat >= 0) {
                if (participantSize == 0 || voteResult.voteInfos.size() == 0) {
                    WerewolfRoleResultDialog.show(mPoliceSeat, false, 1);
                    mPoliceElectionDrawCount = 0;
                    // Seat indexes are zero-based but shown one-based, so index 4 is announced as
                    // number 5.
                    message = String.format(participantSize == 0 ?
                            "只有%d号参与竞选，直接当选" : "只剩%d号参与竞选，直接当选", mPoliceSeat+1);
                } else {
                    WerewolfVoteDialog.show(voteResult);
                    mPoliceElectionDrawCount = 0;
                }
            } else if (participantSize > 0) {
                // Each undecided result while candidates remain shows the vote dialog and raises
                // the counter. After two such results the counter is 2, so the third undecided
                // result announces that nobody is sheriff and resets it.
                if (mPoliceElectionDrawCount == 2) {
                    WerewolfRoleResultDialog.show(mPoliceSeat, false, 1);
                    mPoliceElectionDrawCount = 0;
                    message = "无人当选警长";
                } else {
                    WerewolfVoteDialog.show(voteResult);
                    mPoliceElectionDrawCount++;
                }
            } else {
                WerewolfRoleResultDialog.show(mPoliceSeat, false, 1);
                mPoliceElectionDrawCount = 0;
                message = "无人上警，没有警长";
            }

            // Candidates are dropped after every police result, so a later result counts 0
            // participants unless the list is filled again.
            mPoliceElectionSeats = null;

            for (int i = 0; i < mSeats.length; i++) {
                mSeats[i].actionSelected = false;
                mSeats[i].attendPolice = false;
                mSeats[i].actionType = 0;
            }
            // resetAttendPolice is skipped only when no single winner came from this vote and a
            // sheriff seat is already set.
            if (voteResult.drawCount == 1 || mPoliceSeat == -1) {
                resetAttendPolice();
            }
            refreshAllSeat();
        } else {
            if (voteResult.voteType == 1) {
                LogFacade.info("WerewolfModel", "receive wolf kill result");
                // The kill result dialog goes only to a living local player and never in a
                // 6-player game.
                if (isAliveUser(mSeatIndex) && !is6Game()) {
                    WerewolfKillResultDialog.show(voteResult);

                }
                // 重置最终刀人后，提示用户处
                if (isValidSeat(mKilledSeat)) {
                    // The last kill target is cleared once the result arrives, so the next night
                    // starts with no target kept.
                    mSeats[mKilledSeat].actionTarget = -1;
                    mKilledSeat = -1;
                }
                setAllSeatAction(0);
                notifyAfterOperationTip();
            } else if (voteResult.voteType == 3) {
                LogFacade.info("WerewolfModel", "receive vote result, drawCount: " + voteResult.drawCount + ", vote size: " + FP.size(voteResult.voteInfos));

                // Old PK flags are cleared first, so a round without a tie shows none. PK marking
                // needs drawCount above 1 and at least two entries.
                for (int i = 0; i < mSeats.length; i++) {
                    mSeats[i].votePK = false;
                }
                if (voteResult.drawCount > 0
                        && voteResult.voteInfos != null
                        && voteResult.voteInfos.size() != 0) {
                    if (voteResult.drawCount == 1) {
                        // 不用PK的情况
                    } else if (voteResult.drawCount > 1 && voteResult.voteInfos.size() >= 2) { // 需要PK的情况
                        for (int i = 0; i < voteResult.drawCount; i++) {
                            if (voteResult.drawCount <= FP.size(voteResult.voteInfos)
                                    && isValidSeat(voteResult.voteInfos.get(i).targetSeat)) {
                                mSeats[voteResult.voteInfos.get(i).targetSeat].votePK = true;
                            }
                        }
                    }
                }

                NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onVoteResult(voteResult);

                LogFacade.debug("WerewolfModel", "isBoomByVoteKill :" + isBoomByVoteKill(voteResult));
                if (isBoomByVoteKill(voteResult)) {
                    WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_AVENGER_BOMB);
                }

                notifyTip(0, R.string.ww_werewolf_normal_tip8);
                setAllSeatAction(0);
                refreshAllSeat();
            }
        }
        // Only the police branches set a judge message, and it replaces the vote list. Every other
        // vote type, including ones not handled above, posts a message built from the vote result.
        notifyRoomMessage(!TextUtils.isEmpty(message) ?
                buildRoomMessage(getString(R.string.ww_werewolf_judge), message) :
                buildVoteRoomMessage(voteResult));
    }

    @Override
    public void onWWPlayerStatusChangedNotification(Types.SPlayerStatusChangeInfo playerStatusChangeInfo) {
        LogFacade.debug("WerewolfModel", "onWWPlayerStatusChangedNotification: type" + playerStatusChangeInfo.statusType);
        for (int i = 0; i < playerStatusChangeInfo.seats.size(); i++) {
            int seat = playerStatusChangeInfo.seats.get(i);
            // Players are looked up by seat number, not by loop position.
            Types.SWerewolfPlayerInfo playerInfo = playerStatusChangeInfo.players.get(seat);
            if (!isValidSeat(seat)) {
                continue;
            }
            if (playerStatusChangeInfo.statusType == 1) {
                // A seat counts as running for sheriff only when its stageTag is 2.
                mSeats[seat].attendPolice = playerInfo.stageTag == 2;
                LogFacade.debug("WerewolfModel", "onWWPlayerStatusChangedNotification: attend" + mSeats[seat].attendPolice);
            } else if (playerStatusChangeInfo.statusType == 2) {
                // Offline state is copied into mKeyInfo, so this status type needs mKeyInfo to be
                // set.
                mKeyInfo.players.get(seat).offline = playerStatusChangeInfo.players.get(seat).offline;
            }
            refreshSeat(seat);
        }
    }


    @Override
    public void onWWGameFinishNotification(Types.SGameFinishInfo gameFinish) {
        LogFacade.info("WerewolfModel", "on game finish, game result: %d, replayUrl: %s, shareUrl: %s, timeout: %d",
                gameFinish.gameResult, gameFinish.playbackUrl, gameFinish.shareUrl, gameFinish.timeOut);

        // 1.保存同局玩家
        if (mKeyInfo != null && mKeyInfo.players != null) {
            List<Long> targetUids = new ArrayList<>();
            for (int i = 0; i < mKeyInfo.players.size(); i++) {
                targetUids.add(mKeyInfo.players.get(i).uid);
            }
            // Everyone in the key info's player list is saved as a same-game user before roles are
            // revealed.
            userModel().saveSameGameUsers(targetUids, gameFinish);
        }

        // 2.赋予座位所有角色
        for (int i = 0; i < gameFinish.roles.size(); i++) {
            int seat = gameFinish.roles.get(i);
            mSeats[i].role = seat;
            LogFacade.info("WerewolfModel", "[onWWGameFinishNotification], index: %d, role: %d", i, seat);
        }

        // 3.通知游戏结束
        sGameSession = System.currentTimeMillis();
        sendFinishGame(gameFinish.lastGameId, true);

        WerewolfRookieManager.instance().markGameResult(gameFinish.gameResult);

        mReplayUrl = gameFinish.playbackUrl;//保存战报回放Url

        if (!StringUtils.isNullOrEmpty(gameFinish.shareUrl)) {
            GameDialogManager.instance().add(new GameDialogManager.MagicEndingData(gameFinish.shareUrl), false);
        }

        final WerewolfResultModel model = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
        // The result is cached before observers hear about the replay or the finish, so handlers
        // can read it.
        model.cache(gameFinish, this);
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWolfReplayNotify.class).onReplayNotify(!FP.empty(getReplayUrl()));
        // For result 11, a confirm dialog whose confirm action quits the game is shown, and finish
        // is notified at once. Other results wait 500 ms. timeOut is multiplied by 1000, so 15 is
        // passed as 15000.
        if (gameFinish.gameResult == 11) {
            WerewolfConfirmDialog.show(4, null, new WerewolfCommonDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
                }
            });
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameFinish.class).onGameFinish(gameFinish.gameResult, gameFinish.timeOut * 1000);
        } else {
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This is checked when the delayed task runs, not when it is posted. If the
                    // result model still wants a delay, the finish info is cached there instead of
                    // being broadcast.
                    if (model.isFinishDelay()) {
                        model.cacheFinishInfo(gameFinish);
                    } else {
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameFinish.class).onGameFinish(gameFinish.gameResult, gameFinish.timeOut * 1000);
                    }
                }
            }, 500);

        }
        notifyGameOverTip();
    }

    @Override
    public void onWWGameMasterNotification(int seatIndex) {
        LogFacade.info("WerewolfModel", "onWWGameMasterNotification, seatIndex:" + seatIndex);
        // The old master flag is cleared before the new one is set, so reassigning the same seat
        // ends with it set. Observers get both indexes, and either can be -1.
        if (isValidSeat(mMasterSeat)) {
            mSeats[mMasterSeat].isGameMaster = false;
            refreshSeat(mMasterSeat);
        }
        if (isValidSeat(seatIndex)) {
            mSeats[seatIndex].isGameMaster = true;
            refreshSeat(seatIndex);
        }

        int oldMasterSeatIndex = mMasterSeat;
        this.mMasterSeat = seatIndex;
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameMasterNotify.class).onGameMasterNotify(oldMasterSeatIndex, mMasterSeat);
    }

    @Override
    public void onWWGameDroppedNotification() {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onGameDropped();
    }

    @Override
    public void onWWWolfBeingKickedNotification(String reason) {
        Log.d("WerewolfModel", "onWWWolfBeingKickedNotification");

        NotificationCenter.INSTANCE.getObserver(IWWCallback.IKicked.class).onBeingKicked(reason);
    }

    @Override
    public void onWWolfWatcherKickedNotification(String reason) {
        Log.d("WerewolfModel", "onWWolfWatcherKickedNotification");
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IKicked.class).onBeingKicked(reason);
    }

    @Override
    public void onWWServerTextNotification(Types.SServerTextInfo textInfo) {
        LogFacade.info("WerewolfModel","onWWServerTextNotification:%s,voiceMsgId：%d,notifyType:%s，",textInfo.content,textInfo.voiceMsgId,textInfo.notifyType);

        // 1.系统消息，从服务器取
        if (!TextUtils.isEmpty(textInfo.content)) {
            // notifyType 1 is a toast, 2 to 4 are room message styles and 5 is a night message.
            // Other values show no text. A toastType of 0 means a plain centered toast.
            if (textInfo.notifyType == 1) {//居中提示
                if (textInfo.toastType == 0) {
                    ToastUtil.showCenter(textInfo.content);
                } else {
                    MFToast.showToast(textInfo.toastType, textInfo.content);
                }
            } else if (textInfo.notifyType == 2) {
                notifyRoomMessage(false, textInfo.content);
            } else if (textInfo.notifyType == 3) {
                notifySpecialRoomMessage(false, textInfo.senderName, textInfo.content);
            } else if (textInfo.notifyType == 4) {
                notifyRoomMessage(buildRoomMessage(true, textInfo.content));
            } else if (textInfo.notifyType == 5) {//夜间消息
                notifyNightRoomMessage(textInfo.content);
            }
        }
        // 2.播放语音
        if (textInfo.voiceMsgId != 0) {
            WerewolfAudioManager.play(textInfo.voiceMsgId+"");
        }
    }

    @Override
    public void onWWUserPrivNotification(Types.SWerewolfUserPrivInfo privInfo) {
        // Privilege updates for other users are forwarded to the user model. The seat refresh
        // below also runs for the local user.
        if (privInfo.uid != NativeMapModel.myUid()) {
            userModel().onWWUserPrivNotification(privInfo);
        }

        int index;
        boolean validSeat;

        // Template 2 keeps its seats in SpyModel, so the uid-to-seat lookup and the seat check
        // both use that model.
        if (getGameTemplate() == 2) {
            index= SpyModel.instance.getSeatIndexByUid(privInfo.uid);
            validSeat=SpyModel.instance.isValidSeat(index);
        }else {
            index = getSeatIndexByUid(privInfo.uid);
            validSeat=isValidSeat(index);
        }

        if (validSeat) {
            refreshSeat(index);
        }
    }

}

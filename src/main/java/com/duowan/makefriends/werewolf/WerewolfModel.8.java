package com.duowan.makefriends.werewolf;
import android.util.Log;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.werewolf.dialog.WerewolfRoleResultDialog;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.WerewolfTransmit;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * This model receives the native werewolf acks (the send methods that take a result) and server
 * notifications. It keeps the local game state and forwards events to observers through
 * NotificationCenter.
 */
public class WerewolfModel extends WerewolfBaseModel implements NetworkChangeCallbacks, RoomCallbacks.TextMessageDelegateCallBack, IWWCallback.ILoadingDialog, IWWCallback.IQuitGameCallback, IWWCallback.IServerConnect, IWWCallback.MsgArrivedNotification, IWWModelInterface, NearbyRoomModel.INearbyCallback, NativeMapModelCallback.JoinChannelFailedNotificationCallback, NativeMapModelCallback.JoinChannelSuccessNotificationCallback, NativeMapModelCallback.LoginNotificationCallback, NativeMapModelCallback.LogoutNotificationCallback, NativeMapModelCallback.QueryInitInfoNotificationCallback, NativeMapModelCallback.WWAvengerNotification, NativeMapModelCallback.WWExtraGameStartNotification, NativeMapModelCallback.WWGameDroppedNotification, NativeMapModelCallback.WWGameFinishNotification, NativeMapModelCallback.WWGameMasterNotification, NativeMapModelCallback.WWGrandmaNotification, NativeMapModelCallback.WWGuardNotification, NativeMapModelCallback.WWHunterNotification, NativeMapModelCallback.WWMuteMicNotification, NativeMapModelCallback.WWPlayerStatusChangedNotification, NativeMapModelCallback.WWProphetNotification, NativeMapModelCallback.WWPunishInfoNotification, NativeMapModelCallback.WWRefreshMyGameInfoNotification, NativeMapModelCallback.WWRoleNotification, NativeMapModelCallback.WWServerErrorTextNotification, NativeMapModelCallback.WWServerTextNotification, NativeMapModelCallback.WWSetRoomPublicNotification, NativeMapModelCallback.WWSnatchNoFirstKillNotification, NativeMapModelCallback.WWSnatchRoleNotification, NativeMapModelCallback.WWStageNotification, NativeMapModelCallback.WWUserPrivNotification, NativeMapModelCallback.WWVoteResultNotification, NativeMapModelCallback.WWWerewolfFormTeamNotification, NativeMapModelCallback.WWWerewolfFormWolvesTeamPriceNotification, NativeMapModelCallback.WWWitchNotification, NativeMapModelCallback.WWWolfBeingKickedNotification, NativeMapModelCallback.WWWolfKillNotification, NativeMapModelCallback.WWWolfNotification, NativeMapModelCallback.WWWolfPhophetResultNotification, NativeMapModelCallback.WWWolfPhophetSelectTargetNotification, NativeMapModelCallback.WWolfWatcherKickedNotification, WerewolfTransmitCallback.SendAttendPoliceCallback, WerewolfTransmitCallback.SendAvengerActionCallback, WerewolfTransmitCallback.SendChangeJoinTypeCallback, WerewolfTransmitCallback.SendChangeSeatCallback, WerewolfTransmitCallback.SendCreateGameRoomCallback, WerewolfTransmitCallback.SendFetchFormWolvesTeamReqCallback, WerewolfTransmitCallback.SendFinishGameCallback, WerewolfTransmitCallback.SendFinishWordsCallback, WerewolfTransmitCallback.SendFowardPoliceCallback, WerewolfTransmitCallback.SendGameMasterKickCallback, WerewolfTransmitCallback.SendGetDieGuideInfoReqCallback, WerewolfTransmitCallback.SendGetGameRoomByIdCallback, WerewolfTransmitCallback.SendGetGameRoomBySidCallback, WerewolfTransmitCallback.SendGetGameRoomPermissionCallback, WerewolfTransmitCallback.SendGetGameUserInfoCallback, WerewolfTransmitCallback.SendGetGamingRoomCallback, WerewolfTransmitCallback.SendGetHistoryRecordCallback, WerewolfTransmitCallback.SendGetInWordsCallback, WerewolfTransmitCallback.SendGetProxyGameRoomCallback, WerewolfTransmitCallback.SendGetPublicPermissionCallback, WerewolfTransmitCallback.SendGetRoleStatisticCallback, WerewolfTransmitCallback.SendGetRunAwaySealCallback, WerewolfTransmitCallback.SendGetStageInfoCallback, WerewolfTransmitCallback.SendGrandmaCheckCallback, WerewolfTransmitCallback.SendGuardActionCallback, WerewolfTransmitCallback.SendHunterActionCallback, WerewolfTransmitCallback.SendJoinGameCallback, WerewolfTransmitCallback.SendMuteOtherCallback, WerewolfTransmitCallback.SendPoliceSpeakOrderCallback, WerewolfTransmitCallback.SendProphetCheckCallback, WerewolfTransmitCallback.SendReadyCallback, WerewolfTransmitCallback.SendSetGameRoomPublicCallback, WerewolfTransmitCallback.SendSetUserPhoneReqCallback, WerewolfTransmitCallback.SendSnatchRoleCallback, WerewolfTransmitCallback.SendUseNoFirstKillCallback, WerewolfTransmitCallback.SendVoteCallback, WerewolfTransmitCallback.SendVotePoliceCallback, WerewolfTransmitCallback.SendWitchActionCallback, WerewolfTransmitCallback.SendWolfBombCallback, WerewolfTransmitCallback.SendWolfKillCallback {

    /**
     * 一个游戏流程的标识，首次加入游戏时生成。
     */
    public static long sGameSession;

    private static String GAME_INFO_BY_VID = "http://web.example/boss/werwolf/tool/get_white_token?src_uid=%d&dest_uid=%d";

    public static WerewolfModel instance = null;
    private String mGameRoleRules;
    private String mGameWinRules;
    private long mStatGetRoomTimestamp;
    private long mStatJoinChannelTimestamp;
    private long mStatJoinGameEndTimestamp;
    private long mStatJoinGameTimestamp;
    private int mWitchSeatIndex;
    private int mWaitTimeBeforeMatching;
    private boolean mCheckMyself;
    public int mJoinGameByWay;
    public int mReadyTimeout;
    private int exitGameWaitingTime;
    public boolean mShowDeadGuide;
    private int mWitchActionType;
    private boolean mWitchHadActioned;
    private boolean mHunterHadKilled;
    private boolean canChangeSeat;

    @Override
    public void sendJoinGame(final Types.TRoomResultType result, final Types.SWerewolfJoinGameResultInfo info) {
        final int seat = info.seat;
        final boolean isJoin = info.isJoin;
        final int timeout = info.timeout;
        String errMsg = info.errMsg;
        // Role rules, win rules and exit waiting time are taken from every ack, before the result
        // is checked, so a failed or leave ack also overwrites them.
        mGameRoleRules = info.roleRule;
        mGameWinRules = info.winCondition;
        exitGameWaitingTime = info.exitGameWaitingTime;

        // The session id is set only while it is still 0 and before the result is checked, so even
        // a failed first join starts a session, and later acks of the same game flow keep that
        // value.
        if (sGameSession == 0) {
            sGameSession = System.currentTimeMillis();
        }

        LogFacade.info("WerewolfModel", "sendJoinGame ack, result:" + result + ", seat:" + seat);
        // The end time is recorded for failed acks too, so a failed join still closes the timed
        // span.
        mStatJoinGameEndTimestamp = System.currentTimeMillis();
        // Ok, AlreadyInGame and AutoOnTree all count as a joined state. Any other result returns
        // early, so seat, stage, ready timeout and mic whitelist setup below never run for it.
        if (result != Types.TRoomResultType.kRoomResultTypeOk && result != Types.TRoomResultType.kRoomResultTypeAlreadyInGame && result != Types.TRoomResultType.kRoomResultTypeAutoOnTree) {
            LogFacade.info("WerewolfModel", "sendJoinGame ack, with error code:" + result);
            // Only a failed join (isJoin true) reports the failure and leaves the channel. A
            // failed leave ack is only counted in the statistic below.
            if (isJoin) {
                int errorType = convertJoinFailType(result);
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(errorType, -1, errMsg);
                SdkWrapper.quitChannel();
            }
            reportStartGameEvent(result.getValue());
            if (isJoin) {
                // The match view is hidden only after a fixed 2000 ms and only for a join. The
                // task reuses the final result and isJoin captured from this ack.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGroupMatchCallback.class).onHideMatchView(result, isJoin);
                    }
                }, 2000);
            }
            return;
        }

        if (isJoin) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(1, mGameMode, null);
            mShowDeadGuide = false;
            mSeatIndex = seat;
            // The forbidden check in a non-private room wins over seat validity. Only when it
            // fails does a valid seat give action 1, and any other seat gives 10.
            if (isForbidden() && !isPrivateRoom()) {
                setMiddleButtonAction(12);
            } else if (isValidSeat(mSeatIndex)) {
                setMiddleButtonAction(1);
            } else {
                setMiddleButtonAction(10);
            }
            sendGetStageInfo();
            // The ready timeout is taken from the ack only when joining.
            mReadyTimeout = timeout;
            reportStartGameEvent(0);

            // Watchers do not broadcast their own privilege.
            if (!imWatcher()) {
                userModel().sendBroadcastSelfPriv();
            }


            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.IGroupMatchCallback.class).onHideMatchView(result, isJoin);
                    // Forbidden and private state are read again when the delayed task runs, so
                    // the toast follows the state after 2000 ms, not the state at ack time.
                    if (isForbidden() && !isPrivateRoom()) {
                        showNoPermitToSeatToast();
                    }
                }
            }, 2000);
        } else {
            LogFacade.info("WerewolfModel", "sendJoinGame ack, user is leave");
        }

        // This runs for both join and leave acks: isJoin tells the SDK whether to open or close
        // the whitelist. An empty token skips the call; micToken itself must not be null here.
        if (info.micToken.length() > 0) {
            SdkWrapper.instance().openMicWhiteList(isJoin, 1494133388L, info.micToken);
        }

    }

    @Override
    public void sendReady(Types.TRoomResultType result) {
        LogFacade.info("WerewolfModel", "send Ready ack:" + result);
        // WrongStageReq is treated like Ok, so a ready request sent in the wrong stage raises no
        // failure callback.
        if (result == Types.TRoomResultType.kRoomResultTypeOk || result == Types.TRoomResultType.kRoomResultTypeWrongStageReq) {
            return;
        }
        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onReadyFail();
    }

    @Override
    public void sendChangeSeat(Types.TRoomResultType result, int newSeat) {
        LogFacade.info("WerewolfModel", "sendChangeSeat ack: " + result + ", new seat=" + newSeat);
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            if (newSeat == mSeatIndex) {
                ToastUtil.show(getString(R.string.ww_werewolf_seat_have_player));
            }
            // The seat index changes only on Ok. TooOften blocks further changes through
            // canChangeSeat; other failures leave canChangeSeat as it was.
            mSeatIndex = newSeat;
            canChangeSeat = true;
        } else if(result == Types.TRoomResultType.kRoomResultTypeTooOften) {
            canChangeSeat = false;
            ToastUtil.show(R.string.ww_werewolf_change_seat_too_often);
        } else {
            ToastUtil.show(R.string.ww_werewolf_seat_have_player);
        }
    }

    @Override
    public void sendWolfKill(Types.TRoomResultType result) {
        Log.d("WerewolfModel", "sendWolfKill ack:" + result);
    }

    @Override
    public void sendGuardAction(Types.TRoomResultType result, int seat) {
        LogFacade.info("WerewolfModel", "sendGuardAction seat: %d, result: %s", seat, result);
    }

    @Override
    public void sendWitchAction(Types.TRoomResultType result) {
        LogFacade.debug("WerewolfModel", "[sendWitchAction], result: %d", result);
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            switch (mWitchActionType) {
                case 2:
                    // Seat indices are 0-based and shown 1-based, e.g. index 3 is shown as seat 4.
                    // Only action types 2 and 3 show a tip; any other type only clears the seat
                    // actions.
                    notifyRoomMessage(true, R.string.ww_werewolf_witch_tip2, mWitchSeatIndex+1);
                    break;
                case 3:
                    notifyRoomMessage(true, R.string.ww_werewolf_witch_tip1, mWitchSeatIndex+1);
                    break;
                default:
                    break;
            }
            setAllSeatAction(0);
        } else {
            // Resetting the flag on failure lets the witch act again in the same stage.
            mWitchHadActioned = false;
        }
    }

    @Override
    public void sendProphetCheck(Types.TRoomResultType result, int seat, boolean isWolf, boolean noShow) {
        LogFacade.info("WerewolfModel", "prophet check, result=" + result + ", seat=" + seat + ", result=" + isWolf + ", noShow:" + noShow);
    }

    private void onProphetCheckResult(int seat, int role) {
        notifyAfterOperationTip();

        // An invalid seat updates no seat but still shows the message below. Checking one's own
        // seat sets mCheckMyself and leaves the own role untouched.
        if (isValidSeat(seat)) {
            if (seat != mSeatIndex) {
                mSeats[seat].role = role;
                refreshSeat(seat);
            } else {
                mCheckMyself = true;
            }
        }

        // Only role 1 is shown as a wolf; every other role value is shown and voiced as good.
        boolean isWolf = role == 1;
        notifyRoomMessage(true, getString(isWolf ? R.string.ww_werewolf_prophet_tip4 : R.string.ww_werewolf_prophet_tip3, seat + 1));
        if (isWolf) {
            WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_PROPHET_WOLF);
        } else {
            WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_PROPHET_GOOD);
        }

        WerewolfRoleResultDialog.show(seat, isWolf, 0);
    }

    @Override
    public void sendHunterAction(Types.TRoomResultType result, int seat) {
        LogFacade.info("WerewolfModel", "sendHunterAction, result:" + result.getValue());
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            notifyHunterResultMsgList();
            setAllSeatAction(0);
            setMiddleButtonAction(0);
            refreshAllSeat();
        } else {
            // Resetting the flag on failure lets the hunter retry the shot.
            mHunterHadKilled = false;
        }
    }

    @Override
    public void sendVote(Types.TRoomResultType result) {
        LogFacade.info("WerewolfModel", "on send vote result: " + result);
    }

    @Override
    public void sendGameMasterKick(Types.TRoomResultType result) {
        LogFacade.info("WerewolfModel", "sendGameMasterKick ack, result:" + result);
    }

    @Override
    public void sendFinishWords(Types.TRoomResultType result) {
        LogFacade.info("WerewolfModel", "sendFinishWords result:" + result);
    }

    @Override
    public void sendGetInWords(Types.TRoomResultType result) {
        LogFacade.info("WerewolfModel", "sendGetInWords ack result:" + result);
    }

    public void sendGetGameRoomByUserVid(final long vid) {

        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onPrepareJoinGame(2);
        // Both ids are longs matched to %d: the caller's own uid is the source and vid is the
        // target.
        String url = String.format(GAME_INFO_BY_VID, NativeMapModel.myUid(), vid);
        LogFacade.info("WerewolfModel", "sendGetGameRoomByUserVid, vid:%d, url:%s", vid, url);
        HttpClient.getAsync(url, new HttpClient.CallBack<CommonModel.SearchRoomByVidRes>() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A network failure is reported as join failure type 5 with room id -1, the same
                // type used for an error status.
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(5, -1, "网络错误");
                LogFacade.exception("WerewolfModel", "sendGetGameRoomByUserVid fail, reason:%s", e, e.getMessage());
            }

            @Override
            public void onSucceed(Call call, Response response, CommonModel.SearchRoomByVidRes res) {
                // res.data is read here before the status check, so it must not be null even on an
                // error status.
                LogFacade.info("WerewolfModel", "sendGetGameRoomByUserVid success, sid:%d, gameMode:%d, gameType:%d", res.data.sid, res.data.gameMode, res.data.gametype);
                // A room counts as found only with status Ok, a non-zero sid and a non-empty
                // token. The game mode is always set to 1, and the template comes from gametype.
                if (res.status_code == Types.TRoomResultType.kRoomResultTypeOk.getValue() && res.data.sid != 0 && !StringUtils.isNullOrEmpty(res.data.token)) {
                    Types.SWerewolfGameRoomInfo info = new Types.SWerewolfGameRoomInfo();
                    info.sid = res.data.sid;
                    info.token = res.data.token;
                    info.gameMode = 1;
                    info.gameTemplate = res.data.gametype;
                    WerewolfModel.this.onReceiveGameRoomInfo(Types.TRoomResultType.kRoomResultTypeOk, info);
                } else {
                    LogFacade.info("WerewolfModel", "sendGetGameRoomByUserVid status code error, status_code:%d, status_msg:%s", res.status_code, res.status_msg);
                    String tips = "";
                    // Status codes other than 1 and 5 leave the tip empty, and the join failure is
                    // still reported with type 5.
                    switch (res.status_code) {
                        case 1:
                            tips = "系统错误";
                            break;
                        case 5:
                            tips = "搜索失败";
                            break;
                    }
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(5, -1, tips);
                }
            }
        });
    }

    public void sendGetGameRoomFromProxy(int template, int gameType, int subGameType) {
        LogFacade.info("WerewolfModel", "[sendGetGameRoomFromProxy] template: %d, type: %d, region: %d", template, gameType, subGameType);
        // A punished user gets the loading dismissed here, because the callers have already shown
        // it. sendCreateGameRoom and the by-id or by-sid requests return without dismissing
        // anything.
        if (isInPunishTime()) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.ILoadingDismiss.class).onLoadingDismiss();
            return;
        }
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onPrepareJoinGame(2);
        mJoinGameByWay = 1;
        WerewolfTransmit.sendGetProxyGameRoom(template, gameType, subGameType, this);
    }

    public void sendGetGameRoom(int gameType) {
        // Region 0 is passed as the default.
        sendGetGameRoomWithRegion(gameType, 0);
    }

    public void sendGetGameRoomWithRegion(final int gameType, final int region) {
        LogFacade.info("WerewolfModel", "[sendGetGameRoomWithRegion] gameType: %d, regionType: %d", gameType, region);

        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onPrepareJoinGame(1);
        mStatGetRoomTimestamp = System.currentTimeMillis();
        mStatJoinChannelTimestamp = 0;
        mStatJoinGameTimestamp = 0;
        mStatJoinGameEndTimestamp = 0;

        // The request waits mWaitTimeBeforeMatching ms. The statistics timestamps are reset before
        // that wait, so the measured get-room time includes the delay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The join way is set only when the delayed task runs, not when matching is
                // requested.
                WereWolfStatistics.sJoinWay = 1;

                LogFacade.info("WerewolfModel", "sendGetGameRoom, after waiting time, gameType:" + gameType);
                WerewolfModel.this.sendGetGameRoomFromProxy(1, gameType, region);
            }
        }, mWaitTimeBeforeMatching);
    }

    public void sendCreateGameRoom(int templat) {
        LogFacade.info("WerewolfModel", "sendCreateGameRoom, gameType:" + templat);
        if (isInPunishTime()) {
            return;
        }
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onPrepareJoinGame(104);
        WerewolfTransmit.sendCreateGameRoom(templat, this);
        mJoinGameByWay = 104;
        mStatGetRoomTimestamp = System.currentTimeMillis();
        mStatJoinChannelTimestamp = 0;
        mStatJoinGameTimestamp = 0;
        mStatJoinGameEndTimestamp = 0;

    }

    public void sendGetGameRoomById(long roomId, boolean normalJoin) {
        LogFacade.info("WerewolfModel", "sendGetGameRoomById, roomId:" + roomId);
        // A normal join is way 2 and any other join is way 103; the template is always 1.
        sendGetGameRoomById(1, roomId, normalJoin ? 2 : 103);
    }

    public void sendGetGameRoomBySid(long sid, long ssid) {
        // By default the join comes from way 2.
        sendGetGameRoomBySid(sid, ssid, 2);
    }

    public void sendGetGameRoomBySid(long sid, long ssid, int fromType) {
        // By default the loading view is shown.
        sendGetGameRoomBySid(sid, ssid, fromType, true);
    }

    public void sendGetGameRoomBySid(long sid, long ssid, int fromType, boolean showLoading) {
        LogFacade.info("WerewolfModel", "[sendGetGameRoomBySid] sid: %d, ssid: %d, fromType: %d, showLoading: %b", sid, ssid, fromType, showLoading);
        if (isInPunishTime()) {
            LogFacade.info("WerewolfModel", "[sendGetGameRoomBySid] push time");
            return;
        }
        WerewolfTransmit.sendGetGameRoomBySid(sid, ssid, this);
        if (showLoading) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onPrepareJoinGame(2);
        }
        // Each room request records its way and resets the later stage timestamps, so durations
        // from an earlier attempt are not mixed into this one.
        mJoinGameByWay = fromType;
        mStatGetRoomTimestamp = System.currentTimeMillis();
        mStatJoinChannelTimestamp = 0;
        mStatJoinGameTimestamp = 0;
        mStatJoinGameEndTimestamp = 0;
    }

    public void sendGetGameRoomById(int templat, long sid, int way) {
        LogFacade.info("WerewolfModel", "sendGetGameRoomById, roomId:" + sid + ", template:" + templat);
        if (isInPunishTime()) {
            return;
        }

        WerewolfTransmit.sendGetGameRoomById(templat, sid, this);
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onPrepareJoinGame(2);
        mJoinGameByWay = way;
        mStatGetRoomTimestamp = System.currentTimeMillis();
        mStatJoinChannelTimestamp = 0;
        mStatJoinGameTimestamp = 0;
        mStatJoinGameEndTimestamp = 0;
    }

    @Override
    public void sendGetGameRoomBySid(Types.TRoomResultType result, Types.SWerewolfGameRoomInfo info) {
        LogFacade.info("WerewolfModel", "sendGetGameRoomBySid ack, result: + %s, " + result, JsonHelper.toJson(info));
        onReceiveGameRoomInfo(result, info);
    }

    public void sendSetGameRoomPublic(long roomId) {
        LogFacade.info("WerewolfModel", "sendSetGameRoomPublic, roomId:%d", roomId);
        WerewolfTransmit.sendSetGameRoomPublic(roomId, this);
    }
}

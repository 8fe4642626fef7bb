package com.duowan.makefriends.werewolf;
import android.text.TextUtils;
import android.util.Log;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.push.PushModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.werewolf.data.MatchData;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.star.WerewolfRoomStarModel;
import com.duowan.makefriends.werewolf.statiscs.ShareStatisticHelper;
import com.duowan.makefriends.werewolf.statiscs.SpeakPercentage;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import java.util.ArrayList;
import java.util.List;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

import org.json.JSONObject;

/**
 * Model for werewolf game rooms. It receives native game notifications and request callbacks. When
 * a channel join succeeds, it routes the game join to itself, SpyModel or GuardModel according to
 * mGameTemplateType.
 */
public class WerewolfModel extends WerewolfBaseModel
    implements NetworkChangeCallbacks, RoomCallbacks.TextMessageDelegateCallBack,
        IWWCallback.ILoadingDialog,
        IWWCallback.IQuitGameCallback,
        IWWCallback.IServerConnect,
        IWWCallback.MsgArrivedNotification, IWWModelInterface,
        NearbyRoomModel.INearbyCallback,
        NativeMapModelCallback.JoinChannelFailedNotificationCallback,
        NativeMapModelCallback.JoinChannelSuccessNotificationCallback,
        NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.LogoutNotificationCallback,
        NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.WWAvengerNotification,
        NativeMapModelCallback.WWExtraGameStartNotification,
        NativeMapModelCallback.WWGameDroppedNotification,
        NativeMapModelCallback.WWGameFinishNotification,
        NativeMapModelCallback.WWGameMasterNotification,
        NativeMapModelCallback.WWGrandmaNotification,
        NativeMapModelCallback.WWGuardNotification,
        NativeMapModelCallback.WWHunterNotification,
        NativeMapModelCallback.WWMuteMicNotification,
        NativeMapModelCallback.WWPlayerStatusChangedNotification,
        NativeMapModelCallback.WWProphetNotification,
        NativeMapModelCallback.WWPunishInfoNotification,
        NativeMapModelCallback.WWRefreshMyGameInfoNotification,
        NativeMapModelCallback.WWRoleNotification,
        NativeMapModelCallback.WWServerErrorTextNotification,
        NativeMapModelCallback.WWServerTextNotification,
        NativeMapModelCallback.WWSetRoomPublicNotification,
        NativeMapModelCallback.WWSnatchNoFirstKillNotification,
        NativeMapModelCallback.WWSnatchRoleNotification,
        NativeMapModelCallback.WWStageNotification,
        NativeMapModelCallback.WWUserPrivNotification,
        NativeMapModelCallback.WWVoteResultNotification,
        NativeMapModelCallback.WWWerewolfFormTeamNotification,
        NativeMapModelCallback.WWWerewolfFormWolvesTeamPriceNotification,
        NativeMapModelCallback.WWWitchNotification,
        NativeMapModelCallback.WWWolfBeingKickedNotification,
        NativeMapModelCallback.WWWolfKillNotification,
        NativeMapModelCallback.WWWolfNotification,
        NativeMapModelCallback.WWWolfPhophetResultNotification,
        NativeMapModelCallback.WWWolfPhophetSelectTargetNotification,
        NativeMapModelCallback.WWolfWatcherKickedNotification,
        WerewolfTransmitCallback.SendAttendPoliceCallback,
        WerewolfTransmitCallback.SendAvengerActionCallback,
        WerewolfTransmitCallback.SendChangeJoinTypeCallback,
        WerewolfTransmitCallback.SendChangeSeatCallback,
        WerewolfTransmitCallback.SendCreateGameRoomCallback,
        WerewolfTransmitCallback.SendFetchFormWolvesTeamReqCallback,
        WerewolfTransmitCallback.SendFinishGameCallback,
        WerewolfTransmitCallback.SendFinishWordsCallback,
        WerewolfTransmitCallback.SendFowardPoliceCallback,
        WerewolfTransmitCallback.SendGameMasterKickCallback,
        WerewolfTransmitCallback.SendGetDieGuideInfoReqCallback,
        WerewolfTransmitCallback.SendGetGameRoomByIdCallback,
        WerewolfTransmitCallback.SendGetGameRoomBySidCallback,
        WerewolfTransmitCallback.SendGetGameRoomPermissionCallback,
        WerewolfTransmitCallback.SendGetGameUserInfoCallback,
        WerewolfTransmitCallback.SendGetGamingRoomCallback,
        WerewolfTransmitCallback.SendGetHistoryRecordCallback,
        WerewolfTransmitCallback.SendGetInWordsCallback,
        WerewolfTransmitCallback.SendGetProxyGameRoomCallback,
        WerewolfTransmitCallback.SendGetPublicPermissionCallback,
        WerewolfTransmitCallback.SendGetRoleStatisticCallback,
        WerewolfTransmitCallback.SendGetRunAwaySealCallback,
        WerewolfTransmitCallback.SendGetStageInfoCallback,
        WerewolfTransmitCallback.SendGrandmaCheckCallback,
        WerewolfTransmitCallback.SendGuardActionCallback,
        WerewolfTransmitCallback.SendHunterActionCallback,
        WerewolfTransmitCallback.SendJoinGameCallback,
        WerewolfTransmitCallback.SendMuteOtherCallback,
        WerewolfTransmitCallback.SendPoliceSpeakOrderCallback,
        WerewolfTransmitCallback.SendProphetCheckCallback,
        WerewolfTransmitCallback.SendReadyCallback,
        WerewolfTransmitCallback.SendSetGameRoomPublicCallback,
        WerewolfTransmitCallback.SendSetUserPhoneReqCallback,
        WerewolfTransmitCallback.SendSnatchRoleCallback,
        WerewolfTransmitCallback.SendUseNoFirstKillCallback,
        WerewolfTransmitCallback.SendVoteCallback,
        WerewolfTransmitCallback.SendVotePoliceCallback,
        WerewolfTransmitCallback.SendWitchActionCallback,
        WerewolfTransmitCallback.SendWolfBombCallback,
        WerewolfTransmitCallback.SendWolfKillCallback {

    // getReportGameType reads the region through this static field rather than through this
    // object, so it must be set before that method is called.
    public static WerewolfModel instance = null;

    // This list is cleared and refilled in place, never replaced. The same instance is handed to
    // onShowMatchView, so an observer that keeps it sees later rebuilds.
    final List<MatchData> matchDatas;

    private int joinWerewolfChannelType = 0;//请求进狼人杀频道,加入游戏失败统计用,0为未请求或请求结束

    public List<Integer> mPublicGameCostCoinCount;
    private long mStatGetRoomTimestamp;
    private long mStatJoinChannelTimestamp;
    public int mJoinGameByWay;
    public int mMasterSeat;

    private SpeakPercentage mSpeakPercentage;
    // Stamps for successive phases: get room, join channel, join game, join game end.
    // reportStartGameEvent only uses a difference when the later stamp is greater than the earlier
    // one.
    private long mStatJoinGameTimestamp, mStatJoinGameEndTimestamp;
    // Set together by onWWRefreshMyGameInfoNotification, and only cleared elsewhere.
    private boolean mGameForbiddenInfoDirty, mFightHistoryDirty;

    @Override
    public void onWWSetRoomPublicNotification(final Types.SWerwolfSetRoomPublicBroadcast info) {
        LogFacade.info("WerewolfModel", "onWWSetRoomPublicNotification:%s", JsonHelper.toJson(info));
        if(imWatcher() && !StringUtils.isNullOrEmpty(info.reason)) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IKicked.class).onBeingKicked(info.reason);
        } else {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWFastStartCoin.class).onFastStartCoinUpdate(0);
            mPrivateRoomId = 0;
            mPublicRoomId  = info.publicRoomId;
            matchDatas.clear();
            mPublicGameCostCoinCount = null;
            for (int i =0; i < mSeats.length; i++) {
                long uid = getUidBySeat(i);
                // A uid of 0 or below means the seat is empty, so it gets no MatchData entry.
                if (uid > 0) {
                    MatchData data = new MatchData();
                    data.uid = uid;
                    matchDatas.add(data);
                }
            }
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IRoomIdChangeCallback.class).onRoomIdChange();
            LogFacade.info("WerewolfModel", "MatchData:%s", JsonHelper.toJson(matchDatas));
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IDismissCallback.class).onDismissCallback();
            if(info.setPublicMode == 1) {
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IGroupMatchCallback.class).onShowMatchView(matchDatas);
                // With a delay of 0 this runs on a later handler turn, after the observers above
                // have handled the switch. mGameTemplateType is read when the task runs, not when
                // it is posted.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final List<MatchData> datas = new ArrayList<>();
                        for (int i =0; i < mSeats.length; i++) {
                            long uid = getUidBySeat(i);
                            if (uid > 0) {
                                MatchData data = new MatchData();
                                data.uid = uid;
                                datas.add(data);
                            }
                        }
                        LogFacade.info("WerewolfModel", "refresh MatchData:%s", JsonHelper.toJson(matchDatas));
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.ICleanChatCallback.class).onCleanChat();
                        // The old game is quit first. Then the new public room is fed in as though
                        // a room query had just returned kRoomResultTypeOk, so the usual
                        // room-entry path takes over.
                        quitGame();
                        Types.SWerewolfGameRoomInfo gameRoomInfo = new Types.SWerewolfGameRoomInfo();
                        gameRoomInfo.gameMode = info.gamemode;
                        gameRoomInfo.sid = info.sid;
                        gameRoomInfo.ssid = info.ssid;
                        gameRoomInfo.publicRoomId = info.publicRoomId;
                        gameRoomInfo.gameTemplate = mGameTemplateType;
                        gameRoomInfo.token = info.token;
                        onReceiveGameRoomInfo(nativemap.java.Types.TRoomResultType.kRoomResultTypeOk, gameRoomInfo);
                    }
                }, 0);
            } else if (info.setPublicMode == 2) {
                // Modes 2 and other values stay in the current room. Only mode 1 quits and
                // re-enters.
                notifyReadyTip();
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IGroupMatchCallback.class).onShowMatchView(matchDatas);
                NotificationCenter.INSTANCE.getObserver(IWWCallback.ICleanChatCallback.class).onCleanChat();
                setMiddleButtonAction(1);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGroupMatchCallback.class).onPublicView(true);
                    }
                }, 2000);
            } else {
                notifyReadyTip();
                if (isGameMasterFromSeatIndex(mSeatIndex)) {
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.ISetGamePublic.class).onSetGamePulic(nativemap.java.Types.TRoomResultType.kRoomResultTypeOk, mPrivateRoomId);
                    setMiddleButtonAction(1);
                }
            }
        }
    }

    public void addJoinGameMsg() {
        notifyRoomMessage(buildRoomMessage(true, getString(R.string.ww_werewolf_enter_math_game)));
    }

    public void addMasterMsg() {
        if(mMasterSeat == mSeatIndex) {
            notifyRoomMessage(buildRoomMessage(true, getString(R.string.ww_werewolf_normal_tip7)));
        }
    }

    @Override
    public void onWWRefreshMyGameInfoNotification() {
        LogFacade.info("WerewolfModel", "mark dirty data fight&forbidden");
        mFightHistoryDirty = true;
        mGameForbiddenInfoDirty = true;
        userModel().setTaskCountStatusDirty();
    }
    @Override
    public void onWWExtraGameStartNotification() {
        // A seat with status 10 keeps it. Every other seat is set to 2, whatever it held before.
        for (int i = 0; i < mSeats.length; ++i) {
            if (mSeats[i].seatStatus != 10) {
                mSeats[i].seatStatus = 2;
            }
        }
        refreshAllSeat();
    }

    private String getDrawString(int mDrawCount, List<Types.SWerewolfVoteInfo> infoList, int errorStateResId) {
        return joinSeatNums(mDrawCount, infoList) + MakeFriendsApplication.getApplication().getString(errorStateResId);
    }

    // Renders 0-based target seats as 1-based labels, taking at most min(count, size) entries. For
    // example, count 2 with targets 0 and 4 gives "1号、5号". A null or empty list gives "".
    private String joinSeatNums(int count, List<Types.SWerewolfVoteInfo> seats) {
        String drawWerewolfCountStr = "";
        if(seats == null || seats.size() == 0) {
            return drawWerewolfCountStr;
        }
        int seatCount = Math.min(count, seats.size());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < seatCount; i++) {
            int number = seats.get(i).targetSeat + 1;
            builder.append(String.format("%d号", number));
            if(i != count - 1) {
                builder.append("、");
            }
        }
        drawWerewolfCountStr = builder.toString();
        return drawWerewolfCountStr;
    }

    @Override
    public int getReportGameType() {
        // The default report type is mode + 1, and the branches below override it per mode. Join
        // way 1 uses a separate table. For example, mode 4 is in neither table and reports 5
        // either way. Mode 2 with join way 1 falls back to 3.
        int gameType = mGameMode + 1;

        if(mJoinGameByWay != 1) {
            if(mGameMode == 2) {
                gameType = 6;
            }else if(mGameMode == 0) {
                gameType = 7;
            }else if(mGameMode == 9) {
                gameType = 13;
            }else if(mGameMode == 8) {
                gameType = 14;
            }else if(mGameMode == 7) {
                gameType = 15;
            }else if(mGameMode == 1) {
                gameType = 17;
            }else if(mGameMode == 5) {
                gameType = 18;
            }else if(mGameMode == 3) {
                gameType = 25;
            }
        } else {
            if(mGameMode == 7) {
                gameType = 9;
            }else if(mGameMode == 5) {
                gameType = 10;
            }else if(mGameMode == 9) {
                gameType = 11;
            }else if(mGameMode == 8) {
                gameType = 12;
            }else if(mGameMode == 3) {
                gameType = 24;
            }
        }

        // Region 500 is checked last, so it overrides both tables for modes 2 and 3. For example,
        // mode 2 reports 20 whatever the join way.
        if(WerewolfModel.instance.getGameRegion() == 500) {
            if(mGameMode == 2) {
                gameType = 20;
            } else if(mGameMode == 3) {
                gameType = 26;
            }
        }

        LogFacade.debug("WerewolfModel", "getGameType: %s", gameType);
        return gameType;
    }


    /**
     * 上报分享事件
     * @param tabId 分享页面
     * @param functionId 分享入口
     * @param shareChannel 分享渠道
     */
    public static void reportShareEvent(int tabId , int functionId , int shareChannel){
        JSONObject json = new JSONObject();
        try {
            json.put("tab_id",tabId );
            json.put("function_id",functionId);
            json.put("share_channel",shareChannel);
            // The extra key is only added for function 3, and tabs other than 6, 12 and 13 add
            // nothing.
            if(functionId == 3 ){
                if(tabId == 6  && !TextUtils.isEmpty(WereWolfStatistics.lastCjType)){
                    json.put("cj_type",WereWolfStatistics.lastCjType);
                    //上报一次 置空
                    WereWolfStatistics.lastCjType = "";
                }else if(tabId == 12 ){
                    json.put("pk_key",ShareStatisticHelper.getLastPKKey());
                }else if(tabId == 13 ){
                    json.put("gid",ShareStatisticHelper.getLastGameId());
                }
            }

            // The JSON exception is caught and logged, so a failed report never reaches the
            // caller.
            WereWolfStatistics.reportBaseEvent(json , "20014333");
        } catch (Exception e) {
            LogFacade.exception("WerewolfModel", "reportShareEvent error ", e);

        }
    }

    /**
     * 上报进入游戏各阶段耗时
     * @param joinGameResultCode 错误码
     */
    public void reportStartGameEvent(int joinGameResultCode){
        long entRoomTime = 0 ;//单位ms 游戏房间返回的时长
        long enChannelTime = 0 ;//加入频道时长
        long entServiceTime = 0 ;//加入游戏服务器时长
        // A phase whose end stamp is not after its start stamp reports 0 instead of a negative
        // time. For example, get room at 1000 and join channel at 1300 give 300 ms.
        if (mStatJoinChannelTimestamp > mStatGetRoomTimestamp) {
            entRoomTime = mStatJoinChannelTimestamp - mStatGetRoomTimestamp;
        }
        if (mStatJoinGameTimestamp > mStatJoinChannelTimestamp) {
            enChannelTime = mStatJoinGameTimestamp - mStatJoinChannelTimestamp;
        }
        if (mStatJoinGameEndTimestamp > mStatJoinGameTimestamp) {
            entServiceTime = mStatJoinGameEndTimestamp - mStatJoinGameTimestamp;
        }
        Log.d("WerewolfModel","getRoomTime:" + entRoomTime + ",join channelTime:" + enChannelTime + ",joinRoomTime: " + entServiceTime + ",code:" + joinGameResultCode);

        JSONObject json = new JSONObject();
        try {
            json.put("ent_room_time",entRoomTime);
            json.put("ent_room_error_code",joinGameResultCode);
            json.put("ent_channel_time",enChannelTime);
            json.put("ent_server_time",entServiceTime);
            WereWolfStatistics.reportJudgeEvent(json , "20014109");
        } catch (Exception e) {
            LogFacade.info("WerewolfModel",  "reportStartGameEvent error ", e);

        }
    }
    // First lists one line per voted target, for at most min(canVoteCount, size) entries. Then it
    // appends a give-up line for every entry with a negative target. A null list gives "", and an
    // empty list also gives "".
    public String getVoteResult(int canVoteCount, List<Types.SWerewolfVoteInfo> infoList) {
        if(infoList == null) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            int count = Math.min(canVoteCount, infoList.size());

            for(int i = 0; i < count; i++) {
                sb.append(getOneVoteResult(infoList.get(i), R.string.ww_werewolf_vote_result_to));
                if(i < count - 1) {
                    sb.append("\n");
                }
            }

            // This pass covers the whole list, not just the first canVoteCount entries.
            int voteInfoSize = infoList.size();
            for(int i = 0; i < voteInfoSize; i++) {
                Types.SWerewolfVoteInfo voteInfo = infoList.get(i);
                if(voteInfo.targetSeat < 0) {
                    sb.append("\n");
                    String seats = joinSeatNums(voteInfo.seats);
                    String giveUpVote = MakeFriendsApplication.getApplication().getString(R.string.ww_werewolf_vote_result_give_up, seats);
                    sb.append(giveUpVote);
                }
            }
            return sb.toString();
        }
    }

    // The resource string is formatted with the 1-based target, then the 1-based voters are
    // appended. For example, target 2 with voters 0 and 3 gives the formatted text for 3 followed
    // by "1号、4号". A null entry gives "".
    private String getOneVoteResult(Types.SWerewolfVoteInfo voteInfo, int errorStateResId) {
        if(voteInfo == null) {
            return "";
        }
        String format = MakeFriendsApplication.getApplication().getString(errorStateResId);
        int targetSeat = voteInfo.targetSeat + 1;
        String seatIndex = String.format(format, targetSeat);

        String voteSeats = joinSeatNums(voteInfo.seats);

        return seatIndex + voteSeats;
    }

    // Joins every seat in the list, with no count limit. A null or empty list gives "".
    private String joinSeatNums(List<Integer> seats) {
        String voteSeats = "";
        if(seats == null || seats.size() == 0) {
            return voteSeats;
        }
        StringBuilder seatSb = new StringBuilder();
        int count = seats.size();
        for (int i=0; i < count; i++) {
            int seatStr = seats.get(i) + 1;
            seatSb.append(String.format("%d号", seatStr));
            if(i != count -1) {
                seatSb.append("、");
            }
        }
        voteSeats = seatSb.toString();
        return voteSeats;
    }

    // True only on day 1 while stage 4 is current.
    public boolean isFirstDayNight() {
        return getDay() == 1 &&isCurrentStage(4);
    }

    // 超出范围的来源类型映射为可用的类型
    private static int adjuestFromType(int fromType) {
        // Values from 0 to 100 pass through unchanged. 107 maps to 5, and any other out-of-range
        // value maps to 2. For example, -1 becomes 2.
        if (fromType < 0 || fromType > 100) {
            if (fromType == 107) {
                fromType = 5;
            } else {
                fromType = 2;
            }
        }
        return fromType;
    }

    @Override
    public void onJoinChannelSuccessNotification() {
        // Computed before the template check, so every template sends the same mapped join type.
        int fromType = adjuestFromType(mJoinGameByWay);
        LogFacade.debug("WerewolfModel", "onJoinChannelSuccessNotification current sid: %d", mCurrentSid);

        // -1 means no channel sid. For a known sid the push topic repeats it on both sides of the
        // colon: sid 123 gives "123:123".
        if (mCurrentSid != -1) {
            MakeFriendsApplication.instance().getModel(PushModel.class).subscribe(mCurrentSid + ":" + mCurrentSid);
        }
        WerewolfRoomStarModel.instance.forceReqStarBriefConfig();

        // Each known template clears the speak statistics and resets the pending-join marker to 0
        // before sending its join. Only after that is the message list cleared. Any other template
        // sends no game join at all.
        if (mGameTemplateType == 1) {
            LogFacade.info("WerewolfModel", "onJoinChannelSuccessNotification");
            mSpeakPercentage = null;
            joinWerewolfChannelType = 0;
            sendJoinGame(fromType, 0);
            clearMsg();
        } else if (mGameTemplateType == 2) {
            LogFacade.info("WerewolfModel", "onJoinChannelSuccessNotification spy");
            mSpeakPercentage = null;
            joinWerewolfChannelType = 0;
            SpyModel.instance.sendJoinGame(fromType, 0);
            clearMsg();
        } else if (mGameTemplateType == 3) {
            LogFacade.info("WerewolfModel", "onJoinChannelSuccessNotification guard");
            mSpeakPercentage = null;
            joinWerewolfChannelType = 0;
            GuardModel.instance.sendJoinGame(fromType, 0);
            clearMsg();
        } else {
            LogFacade.info("WerewolfModel", "onJoinChannelSuccessNotification, but not werewolf channel");

        }
    }

    @Override
    public void onJoinChannelFailedNotification(int reason) {
        LogFacade.error("WerewolfModel", "onJoinChannelFailedNotification, reason: %d", reason);
        // Resetting the sid makes the next success callback skip the push subscription until a new
        // sid is set.
        mCurrentSid = -1;

        // Type 1 reports the failure with the channel's reason code. Type 2 only stamps the time.
        // Both reset the marker, so a repeated failure is not reported twice.
        if (joinWerewolfChannelType == 1){
            joinWerewolfChannelType = 0;
            // Stamping here makes the channel phase measure the time until the failure.
            mStatJoinGameTimestamp = System.currentTimeMillis();
            reportStartGameEvent(reason);
        } else if (joinWerewolfChannelType == 2){
            joinWerewolfChannelType = 0;
            mStatJoinGameTimestamp = System.currentTimeMillis();
        }

        // Observers get the failed join and the quit on every failure, whatever the marker held.
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(3, -1, null);
        NotificationCenter.INSTANCE.getObserver(IWWCallback.TimeOutQuitChannel.class).onTimeOutQuit();
    }


}

/*
 * Client-side state holder for tribe group-race competitions. It sends requests through
 * CompetitionGroupTransmit and handles both their reply callbacks and server push notifications.
 * It caches the latest join result, team make-up, game info, results and entrance info, and relays
 * changes to UI observers through NotificationCenter. Many flows are chained: a join starts with a
 * gaming-room check, and the real join request goes out later from onCheckLastGame. Game-info
 * replies are compared against the previously cached game info to detect that a round has ended,
 * and that can trigger a team-result request. Watchers can get a periodic panel refresh driven by
 * a Timer.
 */
package com.duowan.makefriends.tribe.competition;

import android.support.annotation.Nullable;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.competition.CompetitionModel;
import com.duowan.makefriends.competition.ICompetitionCallBack;
import com.duowan.makefriends.competition.dialog.CompetitionWaitDialog;
import com.duowan.makefriends.competition.dialog.SelectCompetitionDialog;
import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.competition.callback.ITribeCompetitionCallback;
import com.duowan.makefriends.tribe.competition.dialog.TribeCompetitionResultActivity;
import com.duowan.makefriends.tribe.competition.dialog.TribeCompetitionWaitingActivity;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.duowan.makefriends.werewolf.data.CompetitionData;
import com.duowan.makefriends.werewolf.statiscs.SpeakFirstReport;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import nativemap.java.CompetitionGroupTransmit;
import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.CompetitionGroupTransmitCallback;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * The single shared instance registers itself with NotificationCenter on construction, so every
 * implemented callback interface can reach it. Its cached state is mutated from request replies,
 * push notifications and, for panel refresh, a Timer thread.
 */
public class TribeCompetitionModel implements ITribeCompetitionCallback.IShowCompetitionResultCallback,
        NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.WWGroupRaceMakeTeamNotification,
        NativeMapModelCallback.WWGroupRaceInfoNotification,
        NativeMapModelCallback.WWGroupRaceJoinGameNotification,
        NativeMapModelCallback.WWGroupRacePersonOutNotification,
        NativeMapModelCallback.WWGroupRaceTryToRaceNotification,
        NativeMapModelCallback.WWGroupRaceRoomResultNotification,
        NativeMapModelCallback.WWGroupRaceTeamResultNotification,
        CompetitionGroupTransmitCallback.SendChangeRateReqCallback,
        CompetitionGroupTransmitCallback.SendTryToRaceReqCallback,
        CompetitionGroupTransmitCallback.SendCompetitionGroupJoinReqCallback,
        CompetitionGroupTransmitCallback.SendGetGroupRaceGameInfoReqCallback,
        CompetitionGroupTransmitCallback.SendGroupRaceGetTeamResultReqCallback,
        CompetitionGroupTransmitCallback.SendGroupEntranceReqCallback,
        CompetitionGroupTransmitCallback.SendGroupRaceInviteListReqCallback,
        CompetitionGroupTransmitCallback.SendInviteReqCallback,
        CompetitionGroupTransmitCallback.SendGetPanelInfoReqCallback,
        CompetitionGroupTransmitCallback.SendGroupJoinSuccessReqCallback,
        CompetitionGroupTransmitCallback.SendGetUserScoreInfoReqCallback,
        IWWCallback.ICheckResumeLastGame,
        CompetitionGroupTransmitCallback.SendGroupRaceGetRankInfoReqCallback,
        IWWCallback.IWWGameEvent{
    private static final String TAG = "TribeCompetitionModel";


    // Null until initModel runs. Every other model in the document reaches this class through this
    // field.
    public static TribeCompetitionModel instance;
    // Last entrance info from sendGroupEntranceReq. clear() leaves it untouched, and a join reply
    // with kResultTypeNoEnoughRaceCount edits it locally.
    private Types.SGroupRaceEntranceInfo mTribeEntranceInfo;
    // Entrance value passed with every join or leave request. sendCompetitionGroupJoin overwrites
    // it, and it starts at 1.
    private int mEntrance = 1;
    // Target of the last sendInvite call, kept so that sendInviteReq, which receives only a result
    // type, knows whom to cache and whether to show the tribe toast.
    private boolean mInviteGroup;
    private long mInviteUid;
    // Invited uids keyed by team id. putInviteCache keeps at most one team's entry at a time.
    private Map<Long,Set<Long>> mTribeInviteMap = new HashMap<>();

    // Non-null only while a watcher panel refresh is scheduled. It doubles as the "already
    // running" guard in refreshTribeWatcherPanelInfo.
    private Timer refreshTribeWatcherPanelTimer;
    // Refresh period in seconds, taken from the last game-info reply. It is reset to 0 whenever
    // that reply is not Ok.
    private int mRefreshInterval;

    // Private, so construction only happens through initModel. Registering as an observer here is
    // what lets the callback interfaces below be delivered.
    private TribeCompetitionModel() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public static void initModel() {
        instance = new TribeCompetitionModel();
    }


    // Latest game info, from a game-info reply or a race-info push. dealWithGameFinish relies on
    // this still holding the previous value when a new reply arrives.
    private Types.SGroupRaceGameInfo mGameInfo;
    private Types.SGroupRaceResultInfo mResultInfo;
    private List<Types.SGroupRaceRoomResultDetail> mResultDetailList;
    private Types.SGroupRaceJoinResult mJoinResult;
    // Pending join notification. It is set by onWWGroupRaceJoinGameNotification and cleared at the
    // end of onJoinGame, and while it is set a finished game's next-round info is discarded.
    private Types.SGroupRaceJoinGameNotify mJoinGameNotify;
    private Types.SGroupRaceMakeTeamNotify mMakeTeamChangeInfo;
    // Both ids use -1 as "unknown" after clear(). Requests that check for ids > 0 will then skip
    // sending.
    private long groupId;
    private long mTeamLeaderUid;
    private long teamId;
    private long mWatchedUserUid;
    private long mScoreUserUid;
    // One-shot flag set by sendCompetitionGroupJoin and consumed by the first onCheckLastGame call
    // that follows.
    private boolean clickTribeComp; // 点击了部落战

    // Resets per-race data before a new join or watch. Entrance info, leader uid, invite cache,
    // watched uid, refresh interval and entrance value survive.
    private void clear() {
        groupId = -1;
        teamId = -1;
        mGameInfo = null;
        mResultInfo = null;
        mResultDetailList = null;
        mJoinResult = null;
        mJoinGameNotify = null;
        mMakeTeamChangeInfo = null;
    }

    //-----------------------------------------主动请求------------------------------------------------
    public void sendChangeRate(int rate, boolean superRate) {
        // Uses the cached teamId, so this must follow a successful join or a try-to-race
        // notification for the request to target a real team.
        Logger.info(TAG, "sendChangeRateReq teamId %d, rate %d superRate : %b", teamId, rate, superRate);
        CompetitionGroupTransmit.sendChangeRateReq(superRate, rate, teamId, this);
    }

    @Override
    public void sendChangeRateReq(Types.TRoomResultType roomResultType, int costCoin) {
        Logger.info(TAG, "sendChangeRateReq result rate %d " + roomResultType, costCoin);
        // The reply is not cached here. It is forwarded as-is to ICompetitionChangeRate observers,
        // including the result type, so they must handle failures themselves.
        NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionChangeRate.class).onCompetitionChangeRate(roomResultType, costCoin);
    }

    public void sendTryToRace() {
        Logger.info(TAG, "sendTryToRaceReq teamId %d, groupId %d ", teamId, groupId);
        CompetitionGroupTransmit.sendTryToRaceReq(teamId, groupId, this);
    }

    @Override
    public void sendTryToRaceReq(Types.TRoomResultType roomResultType) {
        // Reply is only logged. The team id for racing arrives separately through
        // onWWGroupRaceTryToRaceNotification.
        Logger.info(TAG, "sendTryToRaceReq callback result " + roomResultType);
    }

    // Prefers the pending join notification over cached game info, because the join notify is
    // newer while a game is being entered. Returns 0 when neither is present.
    public long getRaceId() {
        if (mJoinGameNotify != null) {
            return mJoinGameNotify.raceId;
        }
        if (mGameInfo != null) {
           return mGameInfo.raceId;
        }
        return 0;
    }

    public void sendCompetitionGroupLeave() {
        // Reuses the join request with isJoin false, so it sends the current teamId, groupId and
        // mEntrance. After clear() these may be -1.
        sendRealGroupJoin(false, teamId);
    }

    // Starts a join in two steps. State is reset and recorded here and a gaming-room query is
    // sent; the actual join request is only sent from onCheckLastGame when no previous game was
    // recovered.
    public void sendCompetitionGroupJoin(long teamId,int entrance) {
        clear();
        List<Types.STribeGroupMeta> tribeGroupList = TribeGroupModel.instance.getMyTribeGroupList();
        if (!FP.empty(tribeGroupList)) {
            // Only the first tribe group in the list is used. With no tribe group, groupId stays
            // -1 from clear().
            groupId = tribeGroupList.get(0).gid;
        }
        clickTribeComp = true;
        this.teamId = teamId;
        mEntrance = entrance;

        WerewolfModel.instance.sendGetGamingRoom(myUid(), 7);
    }

    private void sendRealGroupJoin(boolean isJoin, long teamId){
        // Every join or leave reply comes back through sendCompetitionGroupJoinReq below.
        CompetitionGroupTransmit.sendCompetitionGroupJoinReq(isJoin, teamId, groupId, mEntrance, this);
        Logger.info(TAG, "sendCompetitionGroupJoinReq join %b, teamId %d, entrance %d", isJoin, teamId, mEntrance);
    }

    @Override
    public void sendCompetitionGroupJoinReq(Types.TRoomResultType roomResultType, Types.SGroupRaceJoinResult joinResult) {
        Logger.info(TAG, "sendCompetitionGroupJoinReq callback result " + roomResultType + ", info : " + JsonHelper.toJson(joinResult));
        if (null == joinResult) {
            return;
        }
        // A non-join result, such as a leave, dismisses the wait dialog and reports (true, false)
        // whatever the result type.
        if (!joinResult.join) {
            NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionWaitDialogDismissCallBack.class).onCompetitionWaitDialogDismissCallback();
            NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.IMyJoinResult.class).onMyJoinTribeResult(true, false);
            return;
        }
        // AlreadyInTeam is handled like Ok: the server team id replaces the cached one and the
        // join result is kept for getJoinResultInfo.
        if (roomResultType == Types.TRoomResultType.kRoomResultTypeOk || roomResultType == Types.TRoomResultType.kResultTypeAlreadyInTeam) {
            teamId = joinResult.teamId;
            mJoinResult = joinResult;
            // teamStatus 3 triggers another gaming-room query and still shows the dialog below.
            // teamStatus 2 reports (false, join) and returns without opening any dialog.
            if (joinResult.teamStatus == 3) {
                WerewolfModel.instance.sendGetGamingRoom(myUid(), 7);
            } else if (joinResult.teamStatus == 2) {
                NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.IMyJoinResult.class).onMyJoinTribeResult(false, joinResult.join);
                return;
            }
            if (!SelectCompetitionDialog.isShow) {
                SelectCompetitionDialog.showJoinTribeDialog();
            }
            NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.IMyJoinResult.class).onMyJoinTribeResult(true, joinResult.join);
        }else if (roomResultType == Types.TRoomResultType.kResultTypeNoEnoughRaceCount || roomResultType == Types.TRoomResultType.kResultTypeNoJoinAnyGroup
                || roomResultType == Types.TRoomResultType.kResultTypeRaceNoOpen) {
            // Zeroes the cached remaining count locally so later reads of the entrance info
            // reflect it without a new entrance request.
            if (roomResultType == Types.TRoomResultType.kResultTypeNoEnoughRaceCount && mTribeEntranceInfo != null) {
                mTribeEntranceInfo.raceLeftCount = 0;
            }
            if (!SelectCompetitionDialog.isShow) {
                SelectCompetitionDialog.showJoinTribeDialog();
            }
            NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.IMyJoinResult.class).onMyJoinTribeResult(true, joinResult.join);
        }else if(roomResultType == Types.TRoomResultType.kResultTypeTeamTryToRace) {
            // A single-member wait dialog listing only this user is built when none is showing.
            // The result is still reported as not joined.
            if (!CompetitionWaitDialog.isShow) {
                CompetitionData data = new CompetitionData();
                data.gameType = 2;
                data.dialogType = 1;
                data.members = new ArrayList<>();
                data.members.add(myUid());
                CompetitionWaitDialog.showDialog(data);
            }
            NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.IMyJoinResult.class).onMyJoinTribeResult(true, false);
        }else if (roomResultType == Types.TRoomResultType.kResultTypeTeamFullPeople) {
            ToastUtil.show("本次组队人数已满");
        }else if (roomResultType == Types.TRoomResultType.kResultTypeTeamNoExist|| roomResultType == Types.TRoomResultType.kResultTypeTeamRaceStarting || roomResultType == Types.TRoomResultType.kResultTypeTeamRaceFinished) {
            ToastUtil.show("邀请已失效");
        } else {
            ToastUtil.show("组队失败，请重新尝试");
        }
    }

    //-----------------------------------------部落战-----------------------------------------------
    public void watchGame(long teamId){
        // Wipes cached game info first, so the first reply for this team cannot be read as a round
        // change by dealWithGameFinish.
        clear();
        sendGetGroupRaceGameInfo(teamId);
    }

    public void sendGetGroupRaceGameInfo(long teamId) {
        // Needs both a positive team id and a tribe group. Unlike the join flow, it uses
        // getMyTribeGroup rather than the first list entry.
        if (teamId > 0) {
            Types.STribeGroupMeta group = TribeGroupModel.instance.getMyTribeGroup();
            if (null != group) {
                CompetitionGroupTransmit.sendGetGroupRaceGameInfoReq(teamId, group.gid, this);
            } else {
                Logger.error(this, "[sendGetGroupRaceGameInfo] null meta");
                MFToast.showError("没有部落信息");
            }
        } else {
            Logger.error(this, "[sendGetGroupRaceGameInfo] wrong id");
        }
    }

    @Override
    public void sendGetGroupRaceGameInfoReq(Types.TRoomResultType roomResultType, Types.SGroupRaceGameInfo info, int interval) {
        Logger.info(TAG, "[sendGetGroupRaceGameInfoReq] result: %s, interval: %d", roomResultType, interval);
        Logger.debug(TAG, "[sendGetGroupRaceGameInfoReq] info: %s", JsonHelper.toJson(info));
        if (roomResultType == Types.TRoomResultType.kRoomResultTypeOk) {
            if (info == null) {
                Logger.error(this, "[sendGetGroupRaceGameInfoReq] null game info");
            } else {
                // Must run before mGameInfo is replaced, because it compares the previous cached
                // info with the new one to detect the end of a game.
                dealWithGameFinish(Types.TRoomResultType.kRoomResultTypeOk, info);
                mGameInfo = info;
                if (TribeCompetitionWaitingActivity.isShowing()) {
                    NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ICompetitionGameInfoCallback.class).onCompetitionGameInfo(getMyGameInfo());
                } else {
                    // The waiting activity is opened in player mode only when this user appears in
                    // the team member list.
                    boolean isPlayer = null != getMyMember(getMyGameInfo());
                    TribeCompetitionWaitingActivity.show(isPlayer);
                }
            }
        } else if (roomResultType == Types.TRoomResultType.kResultTypeTeamRaceFinished) {
			// A finished race goes straight to result handling. info may be null here, in which
			// case dealWithGameFinish only logs.
			dealWithGameFinish(Types.TRoomResultType.kResultTypeTeamRaceFinished, info);
        }  else {
            MFToast.showError("围观失败");
        }
        // Observers are told only when the value changes. For example, 5 then 5 sends nothing,
        // while 5 then a failure (0) notifies once.
        int tmpInterval = mRefreshInterval;
        mRefreshInterval = roomResultType == Types.TRoomResultType.kRoomResultTypeOk ? interval : 0;
        if (mRefreshInterval != tmpInterval) {
            NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ITribeCompRefreshIntervalChangeCallback.class).onRefreshIntervalChange();
        }
    }



    // Decides whether the game is over and, if so, asks for the team result or tells the user. It
    // is called with the previous info still in mGameInfo.
    private void dealWithGameFinish(Types.TRoomResultType roomResultType, Types.SGroupRaceGameInfo game) {
        boolean isFinished = roomResultType == Types.TRoomResultType.kResultTypeTeamRaceFinished;
        if (!isFinished) {
            boolean loseChange = false;
            // 从游戏中到了观战中代表游戏结束
            if (null != game && null != game.teamMember && null != mGameInfo && null != mGameInfo.teamMember && mGameInfo.currentRound < game.currentRound) {
                boolean wasPlaying = false;
                for (Types.SGroupRaceMember bean : mGameInfo.teamMember) {
                    // wasPlaying becomes true at the first non-null previous member whose status
                    // is not 3 or whose roundStatus is 3. An empty list leaves it false.
                    wasPlaying = null != bean && (bean.status != 3 || bean.roundStatus == 3);
                    if (wasPlaying) {
                        break;
                    }
                }
                boolean release = false;
                for (Types.SGroupRaceMember bean : game.teamMember) {
                    // release stays true only if every new member is non-null with status 3; the
                    // first other member stops the loop. For example, old round 2 with a member at
                    // status 1 and new round 3 with all members at status 3 gives finished.
                    release = null != bean && bean.status == 3;
                    if (!release) {
                        break;
                    }
                }
                loseChange = release && wasPlaying;
            }
            isFinished = loseChange;
        }
        if (isFinished) {
            if (null != game){
                final VLActivity vlActivity = MakeFriendsApplication.instance().getCurrentActivity();
                if (vlActivity instanceof TribeCompetitionWaitingActivity) {
                    Logger.info(this, "[dealWithGameFinish] get team result");
                    // Prefers the ids from the previous cached game, falling back to the new one.
                    // sendGetGroupRaceTeamResult drops the request if any id is not positive.
                    sendGetGroupRaceTeamResult(TribeGroupModel.instance.getMyGroupId(),
                            mGameInfo != null ? mGameInfo.teamId : game.teamId,
                            mGameInfo != null ? mGameInfo.raceId : game.raceId);
                } else if (!(vlActivity instanceof TribeCompetitionResultActivity)) {
                    MFToast.showInfo("比赛已经结束");
                }
            } else {
                Logger.error(this, "[dealWithGameFinish] null game info");
            }
        } else {
            Logger.info(this, "[dealWithGameFinish] not finish");
        }
    }

    public void sendGetGroupRaceTeamResult(long groupId, long teamId, long raceId) {
        Logger.info(this, "[sendGetGroupRaceTeamResult] groupId: %d, teamId: %d, raceId: %d", groupId, teamId, raceId);
        // Any id ≤ 0 means the request is silently not sent, so the result activity never opens
        // for that call.
        if (groupId > 0 && teamId > 0 && raceId > 0) {
            CompetitionGroupTransmit.sendGroupRaceGetTeamResultReq(groupId, teamId, raceId, this);
        }
    }

    @Override
    public void sendGroupRaceGetTeamResultReq(Types.TRoomResultType roomResultType, Types.SGroupRaceResultInfo resultInfo) {
        Logger.info(this, "[sendGroupRaceGetTeamResultReq] result: %s", roomResultType);
        Logger.debug(this, "[sendGroupRaceGetTeamResultReq] info: %s", JsonHelper.toJson(resultInfo));
        if (roomResultType == Types.TRoomResultType.kRoomResultTypeOk) {
            if (resultInfo == null) {
                Logger.warn(this, "[sendGroupRaceGetTeamResultReq] null result info");
            } else {
                // The stored result makes onShowCompetitionResult take its result-activity branch,
                // which it does right away here.
                mResultInfo = resultInfo;
                onShowCompetitionResult();
            }
        }
    }

    public int getRefreshInterval() {
        return mRefreshInterval;
    }
    // Confirms to the server that the game room was entered. It is called from onJoinGame with ids
    // from the pending join notification.
    public void sendGroupJoinSuccess(long teamId,long sid, long raceId) {
        Logger.info(TAG, "sendGroupJoinSuccess req");
        CompetitionGroupTransmit.sendGroupJoinSuccessReq(teamId, sid, raceId, this);
    }

    @Override
    public void sendGroupJoinSuccessReq(Types.TRoomResultType roomResultType) {
        Logger.info(TAG, "sendGroupJoinSuccess result " + roomResultType);
    }

    public void sendGetPanelInfo(){
        // A watcher with a chosen player sees that player's panel. Everyone else, including a
        // watcher with no player chosen, gets their own.
        long panelUid = myUid();
        if (imWatcher() && mWatchedUserUid > 0) {
            panelUid = mWatchedUserUid;
        }
        CompetitionGroupTransmit.sendGetPanelInfoReq(panelUid, teamId, groupId, this);
    }

    @Override
    public void sendGetPanelInfoReq(Types.TRoomResultType roomResultType, Types.SGroupRacePanelInfo panelInfo) {
        Logger.info(TAG, "sendGetPanelInfoReq result " + roomResultType + ", info %s", JsonHelper.toJson(panelInfo));
        if (roomResultType == Types.TRoomResultType.kRoomResultTypeOk) {
            NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ITribeRacePanel.class).onTribeRacePanel(panelInfo);
        }
    }

    public void sendInvite(boolean isChannel, long uid, String roomName, String activeName) {
        // The invite target is remembered before any request so that the reply handler can use it.
        WereWolfStatistics.reportTribeRaceInvite();
        mInviteGroup = isChannel;
        mInviteUid = uid;
        Logger.info(TAG, "sendInviteReq group = %b, uid = %d ", mInviteGroup, mInviteUid);
        // A channel invite posts a JSON message into the tribe group chat and tells IM observers
        // about it. Otherwise a private invite message is sent to uid. Both paths then make the
        // same server invite request.
        if (mInviteGroup) {
            WereWolfStatistics.reportGroupShareEvent(11, 2, 8, uid, groupId);

            GroupImMessage meta = GroupImMessage.createSendMsg(groupId, Types.TGroupMsgType.EGroupMsgTypeJson,
                    MsgUtil.createTribeRaceAndJoinMsg(teamId, groupId, activeName, roomName));
            WerewolfModel.instance.groupImModel().sendGroupMessage(meta);
            NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImMsgSendCallBack.class).onImMsgSend(meta);
        } else {
            WereWolfStatistics.reportGroupShareEvent(11, 2, 6, uid, groupId);
            MakeFriendsApplication.instance().getModel(MsgModel.class).sendGroupInviteMessage(uid, teamId, groupId, activeName, roomName);
        }

        CompetitionGroupTransmit.sendInviteReq(isChannel, teamId, groupId, uid, this);
        SpeakFirstReport.reportSpeakFirstBehaviour(groupId);
    }

    @Override
    public void sendInviteReq(Types.TRoomResultType roomResultType) {
        Logger.info(TAG, "sendInviteReq result " + roomResultType);
        // Only a successful reply records the uid in the invite cache, so failed invites stay
        // invitable.
        if (roomResultType == Types.TRoomResultType.kRoomResultTypeOk) {
            putInviteCache(mInviteUid);
            if (mInviteGroup) {
                ToastUtil.show("已发送邀请消息至部落");
            }
            NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.IInviteCallback.class).onInvited(mInviteUid);
        }
    }

    public void sendGroupRaceInviteList() {
        Logger.info(TAG, "sendGroupRaceInviteList Req");
        // Uses the cached team and group ids; the two lists in the reply are forwarded untouched.
        CompetitionGroupTransmit.sendGroupRaceInviteListReq(teamId, groupId, this);
    }

    @Override
    public void sendGroupRaceInviteListReq(Types.TRoomResultType roomResultType, List<Types.SInviteMember> fullList, List<Types.SInviteMember> notFullList) {
        Logger.info(TAG, "sendGroupRaceInviteList result = " + roomResultType + ", full size %d, not full size= %d", FP.size(fullList), FP.size(notFullList));
        if (roomResultType == Types.TRoomResultType.kRoomResultTypeOk) {
            NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ITribeInviteList.class).onTribeInviteListUpdate(fullList, notFullList);
        }
    }

    public void sendEntranceReq() {
        Logger.info(TAG, "sendEntranceReq  ");
        CompetitionGroupTransmit.sendGroupEntranceReq(this);
    }

    @Override
    public void sendGroupEntranceReq(Types.TRoomResultType roomResultType, Types.SGroupRaceEntranceInfo info) {
        Logger.info(TAG, "sendGroupEntranceReq result info : %s ", JsonHelper.toJson(info));
        if (roomResultType == Types.TRoomResultType.kRoomResultTypeOk) {
            // Stored only on success, so a failed request keeps the previous entrance info.
            mTribeEntranceInfo = info;
            NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ITribeEntrance.class).onTribeEntranceUpdate();
        }
    }

    public void sendGetUserScoreInfo(long userId) {
        // The reply is attributed to whichever uid was requested last, since only that uid is
        // kept.
        mScoreUserUid = userId;
        Logger.info(TAG, "sendGetUserScoreInfoReq ");
        CompetitionGroupTransmit.sendGetUserScoreInfoReq(userId, this);
    }

    @Override
    public void sendGetUserScoreInfoReq(Types.TRoomResultType roomResultType, Types.SGroupRaceUserScoreInfo userScoreInfo) {
        Logger.info(TAG, "sendGetUserScoreInfoReq result info : %s , result = " + roomResultType, JsonHelper.toJson(userScoreInfo));
        if (roomResultType == Types.TRoomResultType.kRoomResultTypeOk) {
            NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ITribeUserScoreCallback.class).onTribeUserScoreUpdate(userScoreInfo);
            Logger.info(TAG, "sendGetUserScoreInfoReq result scoreUid %d" , mScoreUserUid);
            // For this user the panel score is updated with the whole info. For anyone else only
            // the user and group totals are forwarded, and only when the info is non-null.
            if (mScoreUserUid == myUid()) {
                NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ITribeUpdateScoreCallback.class).onTribeUpdatePanelScore(userScoreInfo);
            } else if (null != userScoreInfo) {
                NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ITribeUpdateScoreCallback.class).onTribeUpdateTotal(userScoreInfo.userTotal, userScoreInfo.groupTotal);
            }
        }
    }

    //-----------------------------------------Notify------------------------------------------------

    @Override
    public void onWWGroupRaceMakeTeamNotification(Types.SGroupRaceMakeTeamNotify makeTeamChangeInfo) {
        Logger.info(TAG, "onWWGroupRaceMakeTeamNotification info : %s ", JsonHelper.toJson(makeTeamChangeInfo));
        // Tested before the field is overwritten, so the dialog and tip appear only when a
        // team-change notification arrives after an earlier one and the select dialog is closed.
        if (!SelectCompetitionDialog.isShow && mMakeTeamChangeInfo != null) {
            SelectCompetitionDialog.showJoinTribeDialog();
            ToastUtil.show(R.string.ww_tribe_member_quit_tip);
        }

        mMakeTeamChangeInfo = makeTeamChangeInfo;
        if(null != makeTeamChangeInfo){
            // A null notification clears the team info but keeps the last captain uid.
            mTeamLeaderUid = makeTeamChangeInfo.captainUid;
        }
        NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.IMakeTeamChange.class).onMakeTeamChange();
        NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionWaitDialogDismissCallBack.class).onCompetitionWaitDialogDismissCallback();
    }


    @Override
    public void onWWGroupRaceInfoNotification(Types.SGroupRaceGameInfo gameInfo) {
        Logger.info(this, "[onWWGroupRaceInfoNotification] gameInfo: %s", JsonHelper.toJson(gameInfo));
        if (gameInfo != null) {
            // While a finished game (leftGameCount 0) has a pending join notification, newer round
            // info is ignored until onJoinGame clears that notification.
            if (mGameInfo != null && mGameInfo.leftGameCount == 0 && mJoinGameNotify != null) {
                Logger.info(this, "[onWWGroupRaceInfoNotification] discard next round info before join");
            } else {
                mGameInfo = gameInfo;

                Types.SGroupRaceMember member = getMyMember(mGameInfo);
                // With games left and this user still in the round and not at status 3, the
                // ordinary game-info update is sent. Otherwise a round result is sent when the
                // user is in the round, and game info again when they are not.
                if (gameInfo.leftGameCount == 0 || (isInRound(member) && member.status == 3)) {
                    if (isInRound(getMyMember(mGameInfo))) {
                        // isInRound being true guarantees a non-null member here. The boolean
                        // passed is whether this user's status is 3.
                        NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ICompetitionRoundResultCallback.class).onCompetitionRoundResult(gameInfo, getMyMember(mGameInfo).status == 3);
                    } else {
                        // 如果当前不在正式队伍中，本轮时淘汰状态，则代表是观战状态
                        NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ICompetitionGameInfoCallback.class).onCompetitionGameInfo(gameInfo);
                    }
                } else {
                    NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ICompetitionGameInfoCallback.class).onCompetitionGameInfo(gameInfo);
                }
            }
        }
        // Runs for every notification, including a null or discarded one, so the score panel
        // always refreshes.
        sendGetUserScoreInfo(myUid());
    }

    public Types.SGroupRaceJoinGameNotify fetchJoinNotify(){
        return mJoinGameNotify;
    }

    @Override
    public void onWWGroupRaceJoinGameNotification(Types.SGroupRaceJoinGameNotify notify) {
        Logger.info(TAG, "onWWGroupRaceJoinGameNotification:%s", JsonHelper.toJson(notify));
        // Team-forming info is dropped once a game is assigned, so imMemberLeader turns false from
        // here on.
        mMakeTeamChangeInfo = null;
        mJoinGameNotify = notify;
        // Rates and top score are copied into the shared CompetitionModel before the room is
        // entered.
        CompetitionModel.instance.setRatesInfo(notify.rates, notify.superRate, notify.costCoin);
        CompetitionModel.instance.setRoomFirstScore(notify.maxPlayerScore);

        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        // Joins immediately when the wait dialog is up or the user is on neither the werewolf nor
        // the waiting screen. Otherwise observers are told so the join can follow the result step.
        if (CompetitionWaitDialog.isShow || (!(activity instanceof WerewolfActivity) && !(activity instanceof TribeCompetitionWaitingActivity))) {
            // The flag is reset by hand at the moment the room lookup is sent.
            CompetitionWaitDialog.isShow = false;
            WerewolfModel.instance.sendGetGameRoomBySid(notify.gameinfo.sid, notify.gameinfo.ssid, 7);
            MakeFriendsApplication.instance().getModel(WerewolfResultModel.class).cacheCompetitionFinish(null);
            Logger.info(TAG, "onWWGroupRaceJoinGameNotification join now");
        } else {
            Logger.info(TAG, "onWWGroupRaceJoinGameNotification join after result step");
            NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ITribeCompetitionJoinNotifyCallback.class).onTribeCompetitionJoinNotify();
        }
    }

    @Override
    public void onWWGroupRacePersonOutNotification(Types.SGroupRacePersonOutInfo personOutInfo) {
        Logger.info(TAG, "[onWWGroupRacePersonOutNotification] info: %s", JsonHelper.toJson(personOutInfo));
    }
    @Override
    public void onWWGroupRaceTryToRaceNotification(Types.SGroupRaceToRaceInfo info) {
        Logger.info(TAG, "onWWGroupRaceTryToRaceNotification info : %s ", JsonHelper.toJson(info));
        if (null != info) {
            // This team id is used by later rate-change and try-to-race requests.
            teamId = info.teamId;
        }
        NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ITryToRaceNotify.class).onTryToRace(info);
    }
    @Override
    public void onWWGroupRaceRoomResultNotification(List<Types.SGroupRaceRoomResultDetail> info) {
        Logger.info(TAG, "[onWWGroupRaceRoomResultNotification] info: %s", JsonHelper.toJson(info));
        mResultDetailList = info;
        // The voice channel is left as soon as the room results arrive, before observers are
        // notified.
        SdkWrapper.quitChannel();
        NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ITribeCompRoomResultArriveCallback.class).onTribeCompRoomResultArrive();
    }

    @Override
    public void onWWGroupRaceTeamResultNotification(Types.SGroupRaceResultInfo info) {
        Logger.info(TAG, "[onWWGroupRaceTeamResultNotification] info: %s", JsonHelper.toJson(info));
        // Replaces any earlier result, including a null one, so onShowCompetitionResult may then
        // fall back to game info.
        mResultInfo = info;
        NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ITeamResultNotify.class).onTeamResultNotify(info);
    }

    @Nullable
    public static Types.SGroupRaceMember getMyMember(Types.SGroupRaceGameInfo mGameInfo) {
        if (null != mGameInfo && mGameInfo.teamMember != null) {
            for (Types.SGroupRaceMember member : mGameInfo.teamMember) {
                if (null != member) {
                    if (member.memberUid == NativeMapModel.myUid()) {
                        return member;
                    }
                }
            }
        }
        return null;
    }

    // False for a null member and for the one combination status 3 with roundStatus 1. Every other
    // combination counts as in the round.
    public static boolean isInRound(Types.SGroupRaceMember member) {
        if (null != member) {
            if (member.status != 3 || member.roundStatus != 1) {
                return true;
            }
        }
        return false;
    }

    //-----------------------------------------ITribeCompetitionCallback-----------------------------
    @Override
    public void onShowCompetitionResult() {
        // Result info wins over game info. With neither cached, only an error is logged.
        if (null != mResultInfo) {
            Logger.info(TAG, "[onShowCompetitionResult] result info");
            WerewolfModel.instance.setIsInGameForResultDialog(false);
            TribeCompetitionResultActivity.show();
        } else if (null != mGameInfo) {
            Logger.info(TAG, "[onShowCompetitionResult] game info");
            if (TribeCompetitionWaitingActivity.isShowing()) {
                NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ICompetitionGameInfoCallback.class).onCompetitionGameInfo(getMyGameInfo());
            } else {
                // While a game is running or stage 1 is current, the waiting activity is not
                // opened on top of it.
                if (WerewolfModel.instance.isInGame() || WerewolfModel.instance.isCurrentStage(1)) {
                    Logger.info(TAG, "[onShowCompetitionResult] in game");
                } else {
                    TribeCompetitionWaitingActivity.show(true);
                }
            }
        } else {
            Logger.error(TAG, "[onShowCompetitionResult] null game info");
        }
    }

    public int getUnreadGroupMsgCount() {
        List<Types.STribeGroupMeta> tribeGroupList = TribeGroupModel.instance.getMyTribeGroupList();
        if (!FP.empty(tribeGroupList)) {
            // Counts unread messages of the first tribe group only, matching the group chosen in
            // sendCompetitionGroupJoin.
            return WerewolfModel.instance.groupImModel().getUnreadMessageCount(tribeGroupList.get(0).gid);
        }
        return 0;
    }

    // Unlike imWatcher, a user missing from the member list is not counted as out.
    public boolean ImOut(){
        Types.SGroupRaceMember member = getMyMember(mGameInfo);
        if(null != member){
            return member.status == 3;
        }

        return false;
    }


    @Override
    public void onQueryInitInfoNotification() {
    }

    public Types.SGroupRaceJoinResult getJoinResultInfo() {
        return mJoinResult;
    }

    public Types.SGroupRaceMakeTeamNotify getMakeTeamChangeInfo() {
        return mMakeTeamChangeInfo;
    }
    public Types.SGroupRaceEntranceInfo getTribeEntranceInfo() {
        return mTribeEntranceInfo;
    }

    public boolean hasTribeGroup() {
        return !FP.empty(TribeGroupModel.instance.getMyTribeGroupList());
    }

    public long myUid() {
        return NativeMapModel.myUid();
    }

    public void putInviteCache(long uid) {
        // Only one team's invites are kept. With {5:{10,11}} and teamId now 6, inviting uid 12
        // clears the map and leaves {6:{12}}.
        Set<Long> set = mTribeInviteMap.get(teamId);
        if(null == set){
            mTribeInviteMap.clear();
            set = new HashSet<>();
        }
        set.add(uid);
        mTribeInviteMap.put(teamId,set);
    }

    public boolean isInvited(long uid){
        // Looks up the current teamId only, so invites made for an earlier team read as not
        // invited.
        Set<Long> set = mTribeInviteMap.get(teamId);
        if(null != set){
           return set.contains(uid);
        }
        return false;
    }

    public boolean hasInvitedFriend(){
        Set<Long> set = mTribeInviteMap.get(teamId);
        // True once any successful invite has been cached for the current team, even for a single
        // uid.
        return  null != set;
    }

    public boolean imMemberLeader(){
        // False once the join notification has cleared the team info, even for the captain.
        return null != mMakeTeamChangeInfo && mMakeTeamChangeInfo.captainUid  == myUid();
    }

    @Override
    public void onPrepareJoinGame(int sid) {

    }
    @Override
    public void onJoinGame(int result, int ssid, String pwd) {
        Logger.debug(TAG, "[onJoinGame]");
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IDismissGameResultDialogCallback.class).onDismissGameResultDialog();
        mResultInfo = null;
        mResultDetailList = null;

        if (WerewolfModel.instance.isTribeCompetition()) {
            // result 1 confirms the join to the server using the pending notification's sid and
            // race id. Any other result sends a watcher back to viewing the cached team.
            if (result == 1) {
                if (mJoinGameNotify == null || mJoinGameNotify.gameinfo == null) {
                    Logger.error(this, "[onJoinGame] null join notify data");
                } else {
                    sendGroupJoinSuccess(teamId, mJoinGameNotify.gameinfo.sid, mJoinGameNotify.raceId);
                }
            } else if (imWatcher()) {
                // 回到围观状态
                if (mGameInfo == null || mGameInfo.teamId <= 0) {
                    Logger.error(this, "[onJoinGame] wrong game info");
                } else {
                    sendGetGroupRaceGameInfo(mGameInfo.teamId);
                }
            }
        }
        // Cleared last, after its data has been used. This also lets onWWGroupRaceInfoNotification
        // accept round info again.
        mJoinGameNotify = null;
    }

    //-----------------------------------------提供给UI的方法------------------------------------------
    public static boolean isWin(int result) {
        // Only the value 1 counts as a win.
        return result == 1;
    }

    public Types.SGroupRaceGameInfo getMyGameInfo() {
        return mGameInfo;
    }

    public Types.SGroupRaceResultInfo getMyResultInfo() {
        return mResultInfo;
    }

    public List<Types.SGroupRaceRoomResultDetail> getMyRoomResultDetail() {
        return mResultDetailList;
    }
    public long getTeamLeaderUid() {
        return mTeamLeaderUid;
    }

    public void refreshTribeWatcherPanelInfo() {
        // The guards stop scheduling unless there is a positive interval, a tribe competition, a
        // watcher, and a chosen player. A 0 period is never passed to Timer.schedule.
        if (mRefreshInterval <= 0) {
            return;
        }
        if (!WerewolfModel.instance.isTribeCompetition()) {
            return;
        }
        if (!imWatcher()) {
            return;
        }
        if (mWatchedUserUid <= 0) {
            return;
        }
        // An existing timer is kept as is. The interval it was created with stays in effect until
        // stopRefreshTribeWatcherPanelInfo is called.
        if (refreshTribeWatcherPanelTimer == null) {
            refreshTribeWatcherPanelTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    sendGetPanelInfo();
                }
            };
            long delay = 0;
            // First run is immediate, then every interval seconds; for example, an interval of 5
            // gives a 5000 ms period. The task runs on the Timer's own thread, not the caller's.
            refreshTribeWatcherPanelTimer.schedule(timerTask, delay, mRefreshInterval * 1000);
        }
    }

    public void stopRefreshTribeWatcherPanelInfo() {
        if (refreshTribeWatcherPanelTimer != null) {
            refreshTribeWatcherPanelTimer.cancel();
            refreshTribeWatcherPanelTimer = null;
        }
        // Resetting the watched uid makes the panel fall back to this user's own uid and stops
        // refreshTribeWatcherPanelInfo until a new uid is set.
        mWatchedUserUid = 0;
    }

    public void setWatchedUserUid(long uid) {
        mWatchedUserUid = uid;
    }

    public long getWatchedUserUid() {
        return mWatchedUserUid;
    }

    public int getCurRound(){
        // Returns -1 when no game info is cached.
        return null == mGameInfo ? -1 : mGameInfo.currentRound;
    }

    public long getMyTeamId() {
        return teamId;
    }

    public boolean imWatcher() {
        // Anyone not listed in the cached member list, including when no game info exists, is
        // treated as a watcher. So are listed members at status 3.
        Types.SGroupRaceMember member = getMyMember(getMyGameInfo());
        if (member == null) {
            return true;
        }
        return member.status == 3;
    }


    public boolean imMember() {
        // True only when this user appears in the cached member list, whatever their status.
        Types.SGroupRaceMember member = getMyMember(getMyGameInfo());
        if (member == null) {
            return false;
        }
        return true;
    }

    public boolean checkTribeCompetitionEntrance() {
        Types.SGroupRaceEntranceInfo tribeEntranceInfo = getTribeEntranceInfo();
        // With no entrance info cached the entrance counts as open. When it is closed, the
        // open-time text is shown if present and false is returned.
        if (tribeEntranceInfo != null && !tribeEntranceInfo.isOpen) {
            if(!StringUtils.isNullOrEmpty(tribeEntranceInfo.openTime)) {
                ToastUtil.showCenter(tribeEntranceInfo.openTime);
            }
            return false;
        }
        return true;
    }

    public boolean disableNavigateWerewolfActivity() {
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity instanceof TribeCompetitionWaitingActivity) {
            int showingType = ((TribeCompetitionWaitingActivity) activity).getShowingType();
            // Navigation is blocked only while the waiting activity is current and showing type 0
            // or 3.
            if (showingType == 0 || showingType == 3) {
                return true;
            }
        }
        return false;
    }

    public void sendGroupRaceGetRankInfoReq(long groupId,long choosenId, Types.EGroupRaceRankType rankType) {
        CompetitionGroupTransmit.sendGroupRaceGetRankInfoReq(groupId,choosenId,rankType,this);
    }

    @Override
    public void sendGroupRaceGetRankInfoReq(Types.TRoomResultType roomResultType, Types.SGroupRaceGetRankInfo getRankInfo) {
        // The result type and info are forwarded unchecked, so observers must handle failures and
        // null info.
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGroupRaceGetRankInfoCallBack.class).onGroupRaceGetRankInfo(roomResultType,getRankInfo);
    }

    @Override
    public void onCheckLastGame(Types.TRoomResultType roomResultType, Types.SWerewolfGameRoomInfo room, boolean recoverSuc) {
        Logger.info(this, "[onCheckLastGame] recoverSuc: %b, clickTribeComp: %b", recoverSuc, clickTribeComp);
        // Only the first call after sendCompetitionGroupJoin acts; the flag is reset before any
        // branching.
        if (!clickTribeComp) {
            return;
        }
        clickTribeComp = false;
        // When no previous game was recovered, the real join request goes out. Without a tribe
        // group, observers get (true, true) instead.
        if (!recoverSuc) {
            if (hasTribeGroup()) {
                sendRealGroupJoin(true, teamId);
            } else {
                NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.IMyJoinResult.class).onMyJoinTribeResult(true, true);
            }
        }
    }
}

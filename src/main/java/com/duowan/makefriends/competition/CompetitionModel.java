/*
 * Holds client-side state for the werewolf competition mode and passes server replies and
 * broadcasts on to UI observers through NotificationCenter. Each send method hands its request to
 * CompetitionTransmit with this model as the callback. The matching overload stores what it needs,
 * such as the brief result, panel info, rate options, first score or a pending game room, and
 * forwards the result to the ICompetitionCallBack observer. Joining runs in steps: joinCompetition
 * asks for any current gaming room, and onCheckLastGame uses that reply to decide whether to send
 * the attend request. An in-game attend reply schedules another check. initCompetitionModel must
 * run before instance is used.
 */
package com.duowan.makefriends.competition;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.competition.dialog.CompetitionResultDialog;
import com.duowan.makefriends.competition.dialog.CompetitionWaitDialog;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.duowan.makefriends.werewolf.data.CompetitionResultData;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.CompetitionTransmit;
import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.CompetitionTransmitCallback;
import nativemap.java.callback.NativeMapModelCallback;

public class CompetitionModel implements
        IWWCallback.ICheckResumeLastGame,
        IWWCallback.IWWGameEvent,
        CompetitionTransmitCallback.SendCompetitionBriefReqCallback,
        CompetitionTransmitCallback.SendCompetitionAttendReqCallback,
        CompetitionTransmitCallback.SendCompetitionChangeRateReqCallback,
        CompetitionTransmitCallback.SendCompetitionQueryScoreReqCallback,
        CompetitionTransmitCallback.SendCompetitionGetPanelInfoReqCallback,
        NativeMapModelCallback.WWCompetitionPlayerCountNotification,
        NativeMapModelCallback.WWCompetitionRankNotification,
        NativeMapModelCallback.WWCompetitionOutScoreBroadCast,
        NativeMapModelCallback.WWCompetitionJoinGameNotification,
        NativeMapModelCallback.WWCompetitionGameFinishNotification,
        NativeMapModelCallback.QueryInitInfoNotificationCallback,
        CompetitionTransmitCallback.SendCompetitionJoinSuccessReqCallback,
        CompetitionTransmitCallback.SendCompetitionGetBestRankingReqCallback
{

    private static final String TAG = CompetitionModel.class.getSimpleName();
    /**
     * Null until initCompetitionModel assigns it; calling initCompetitionModel again replaces it
     * and registers one more observer.
     */
    public static CompetitionModel instance;

    /**
     * Last successful brief reply; null before any reply, after a failed one, or after
     * clearBriefResult.
     */
    private Types.SCompetitionBriefResult mBriefResult;
    /**
     * Last panel reply, stored even when the result is not OK.
     */
    private Types.SCompetitionPanelInfoResult mPanelInfo;
    /**
     * Rate options from the latest join-game notification or from setRatesInfo.
     */
    private List<Integer> mOptRates = new ArrayList<Integer>();
    private int mRoomFirstScore;
    private int mSuperRate = 0;
    private int mRateCostHappyDiamond = 0;
    /**
     * Room info held back while the user stays in WerewolfActivity after cancelling the wait;
     * isCanJoinGame consumes it later.
     */
    private Types.SWerewolfGameRoomInfo mSWerewolfGameRoomInfo;

    public CompetitionModel() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public static void initCompetitionModel() {
        instance = new CompetitionModel();
    }

    public void sendCompetitionBriefReq() {
        CompetitionTransmit.sendCompetitionBriefReq(this);
    }

    @Override
    public void sendCompetitionBriefReq(Types.TRoomResultType result, Types.SCompetitionBriefResult info) {
        // Only an OK reply keeps the data; any other result clears it, so isCompetitionRunning
        // turns false.
        if(result == Types.TRoomResultType.kRoomResultTypeOk) {
            mBriefResult = info;
            Logger.info(TAG, "sendCompetitionBriefReq:%s", JsonHelper.toJson(info));
        } else {
            mBriefResult = null;
        }

        // Observers get the stored value, so on failure they receive null even if info was not
        // null.
        NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionBrief.class).onCompetitionBrief(result, mBriefResult);
    }

    public void clearBriefResult() {
        mBriefResult = null;
    }

    public Types.SCompetitionBriefResult getBriefResult() { return mBriefResult; }

    public boolean isCompetitionRunning() {
        // Running means a brief reply exists and its status equals the in-progress enum value.
        return mBriefResult != null && mBriefResult.status == Types.ECompetitionStatus.ECompetitionStatusIng.getValue();
    }

    /**
     * Marks that the pending gaming-room check came from joinCompetition and should lead to an
     * attend request.
     */
    private boolean mRequestJoin = false;
    public void joinCompetition() {
        mRequestJoin = true;
        sendGetGamingRoomDelay(0);
    }

    private boolean mRequestGaming = false;
    @Override
    public void onCheckLastGame(Types.TRoomResultType result, Types.SWerewolfGameRoomInfo info, boolean inGamePage) {
        // Replies arriving when no check is pending are ignored. Both flags are cleared before
        // branching, so a later reply cannot reuse them.
        if (mRequestGaming) {
            mRequestGaming = false;
            boolean requestJoin = mRequestJoin;
            mRequestJoin = false;
            // A valid current game blocks joining, and observers hear already-in-game instead of
            // an attend result.
            if(result == Types.TRoomResultType.kRoomResultTypeOk && WerewolfModel.isGamingInfoValid(info)) {
                NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionAttend.class).onCompetitionAttend(
                        Types.TRoomResultType.kRoomResultTypeAlreadyInGame, null);
                Logger.info(TAG, "in game");
            } else {
                // Without a join request, as when the check was scheduled by an in-game attend
                // reply, finding no game is reported as a system error.
                if (requestJoin) {
                    Logger.info(TAG, "not in simple game");
                    sendCompetitionAttendReq(true);
                } else {
                    Logger.info(TAG, "not in competition game");
                    NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionAttend.class).onCompetitionAttend(
                            Types.TRoomResultType.kRoomResultTypeSysError, null);
                }
            }
        }
    }

    public void sendCompetitionAttendReq(boolean action) {
        // During punishment time a join is dropped with no request and no observer callback; a
        // leave request (action false) is always sent.
        if (action && WerewolfModel.instance.isInPunishTime()) {
            Logger.info(TAG, "join competition but is in punish time");
            return;
        }
        CompetitionTransmit.sendCompetitionAttendReq(action, this);
    }

    public void sendGetGamingRoomDelay(final int second) {
        // Set before the request, including a delayed one, so onCheckLastGame recognises the
        // reply.
        mRequestGaming = true;
        // In the delayed branch, second * 1000L gives milliseconds in long arithmetic, so 3
        // becomes 3000 ms.
        if (second == 0) {
            Logger.info(TAG, "sendGetGamingRoom delay scecond:" + second);
            WereWolfStatistics.sJoinWay = 1;
            WerewolfModel.instance.sendGetGamingRoom(NativeMapModel.myUid(), 4);
        } else {
            // The wait is given in seconds (the server's inGameWaitSecond).
            TaskScheduler.executeDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.info(TAG, "sendGetGamingRoom delay scecond:" + second);
                    WereWolfStatistics.sJoinWay = 1;
                    WerewolfModel.instance.sendGetGamingRoom(NativeMapModel.myUid(), 4);
                }
            }, second * 1000L);
        }
    }

    @Override
    public void sendCompetitionAttendReq(Types.TRoomResultType result, Types.SCompetitionAttendResult info) {
        Logger.info(TAG, "sendCompetitionAttendReq result " + result + ", info %s", JsonHelper.toJson(info));
        if(result == Types.TRoomResultType.kRoomResultTypeOk) {
            // With an OK result, the OK and wait statuses go to observers. The in-game status goes
            // round again through a delayed gaming-room check whose reply reaches onCheckLastGame
            // without a join request. Other statuses produce no callback.
            switch (info.competitionStatus) {
                case ECompetitionAttendOk:
                case ECompetitionAttendWait:
                    NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionAttend.class).onCompetitionAttend(result, info);
                    break;
                case ECompetitionAttendInGame:
                    sendGetGamingRoomDelay(info.inGameWaitSecond);
                    break;
                default:
                    break;
            }
            // The coin balance is queried again on every OK reply, whatever the status.
            WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
        } else {
            // Failed results reach observers together with whatever info came back.
            NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionAttend.class).onCompetitionAttend(result, info);
        }
    }

    @Override
    public void onQueryInitInfoNotification() {
    }

    public void sendCompetitionChangeRateReq(int rate, boolean isSuper) {
        Logger.info(TAG, "sendCompetitionChangeRateReq useSuper :" + isSuper + " , rate:" + rate);
        CompetitionTransmit.sendCompetitionChangeRateReq(isSuper, rate, this);
    }

    @Override
    public void sendCompetitionChangeRateReq(Types.TRoomResultType result, int currentRate) {
        Logger.info(TAG, "sendCompetitionChangeRateReq result:" + result + " rate:"+currentRate);
        NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionChangeRate.class).onCompetitionChangeRate(result, currentRate);
    }

    public void sendCompetitionQueryScoreReq(long uid) {
        List<Long> uids = new ArrayList<>();
        // Wraps the single uid in a list because the transmit call takes several.
        uids.add(uid);
        CompetitionTransmit.sendCompetitionQueryScoreReq(uids, this);
    }

    @Override
    public void sendCompetitionQueryScoreReq(Types.TRoomResultType result, List<Types.SCompetitionQueryScoreItem> infos) {
        // infos.size() is evaluated in the log line, so the reply list must not be null.
        Logger.info(TAG, "sendCompetitionQueryScoreReq result:" + result + " score size:"+infos.size());
        NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionQueryScore.class).onCompetitionQueryScore(result, infos);
    }

    public void sendCompetitionGetPanelInfoReq() {
        CompetitionTransmit.sendCompetitionGetPanelInfoReq(this);
    }

    @Override
    public void sendCompetitionGetPanelInfoReq(Types.TRoomResultType result, Types.SCompetitionPanelInfoResult info) {
        Logger.info(TAG, "sendCompetitionGetPanelInfoReq result: %s, info: %s", result, JsonHelper.toJson(info));
        mPanelInfo = info;
        NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionGetPanelInfo.class).onCompetitionGetPanelInfo(result, info);
    }

    public boolean isEliminate() {
        // Eliminated once the panel's outScore is positive; false while there is no panel reply.
        return mPanelInfo != null && mPanelInfo.outScore > 0;
    }

    @Override
    public void onWWCompetitionPlayerCountNotification(Types.SPlayCountNotify notify) {
        Logger.info(TAG, "onWWCompetitionPlayerCountNotification:%s", JsonHelper.toJson(notify));
        NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionPlayerCountCallback.class)
                .onCompetitionPlayerCountCallback(notify);
    }

    @Override
    public void onWWCompetitionRankNotification(Types.SGameRankNotify notify) {

    }

    @Override
    public void onWWCompetitionJoinGameNotification(Types.SJoinGameNotify notify) {
        // Refills the existing list in place, unlike setRatesInfo, which swaps in a new list, so a
        // list obtained earlier from getOptRates sees this change.
        mOptRates.clear();
        mOptRates.addAll(notify.rates);
        mSuperRate = notify.superRate;
        mRoomFirstScore = notify.firstScore;
        mRateCostHappyDiamond = notify.costCoin;
        Logger.info(TAG, "onWWCompetitionJoinGameNotification:%s", JsonHelper.toJson(notify));

        NotificationCenter.INSTANCE.getObserver(IWWCallback.ICleanChatCallback.class).onCleanChat();
        // If the wait dialog is no longer showing and the user is in WerewolfActivity, the room is
        // held for isCanJoinGame. Otherwise the wait-dialog flag is reset, the game is entered at
        // once and null is passed to cacheCompetitionFinish.
        if(!CompetitionWaitDialog.isShow // user has cancel
                && VLApplication.instance().getCurrentActivity() instanceof WerewolfActivity) {
            mSWerewolfGameRoomInfo = notify.gameinfo;
            Logger.info(TAG, "onWWCompetitionJoinGameNotification join after result step");
        } else {
            CompetitionWaitDialog.isShow = false;
            WereWolfStatistics.sJoinWay = 1;
            WerewolfModel.instance.onReceiveGameRoomInfo(notify.gameinfo, 4);
            MakeFriendsApplication.instance().getModel(WerewolfResultModel.class).cacheCompetitionFinish(null);
            Logger.info(TAG, "onWWCompetitionJoinGameNotification join now");
        }
    }

    @Override
    public void onWWCompetitionGameFinishNotification(Types.SGameFinishNotify notify) {
        Logger.info(TAG, "[onWWCompetitionGameFinishNotification] info: %s", JsonHelper.toJson(notify));
        // The finish is cached and the channel quit whether or not a result dialog follows.
        MakeFriendsApplication.instance().getModel(WerewolfResultModel.class).cacheCompetitionFinish(notify);
        SdkWrapper.quitChannel();
        // Result dialogs open only while the wait-dialog flag is set. Fail and win statuses each
        // hide the competition dialog before showing theirs, and any other status shows nothing.
        if(CompetitionWaitDialog.isShow) {
            if (notify.status == Types.ECompetitionGameFinishStatus.ECompetitionGameFinishStatusFail.getValue()) {
                WerewolfModel.instance.setIsInGameForResultDialog(false);
                NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionDialogHideCallback.class).onCompetitionDialogHideCallback();
                CompetitionResultData data = new CompetitionResultData();
                data.isWin = false;
                data.myScore = notify.score;
                data.rank = notify.rank;
                data.notice = notify.notice;
                CompetitionResultDialog.showDialog(data);
            } else if (notify.status == Types.ECompetitionGameFinishStatus.ECompetitionGameFinishStatusWin.getValue()) {
                WerewolfModel.instance.setIsInGameForResultDialog(false);
                NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionDialogHideCallback.class).onCompetitionDialogHideCallback();
                CompetitionResultData data = CompetitionResultData.getResultWinData(notify);

                CompetitionResultDialog.showDialog(data);
            }
        }
    }

    @Override
    public void onWWCompetitionOutScoreBroadCast(int outScore) {
        NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionOutScoreChangeCallback.class).onOutScoreChange(outScore);
    }

    public List<Integer> getOptRates() {
        return mOptRates;
    }

    public void setRatesInfo(List<Integer> optRates, int superRate, int rateCostHappyDiamond) {
        // Copies into a fresh list, so later changes to the caller's list do not carry over.
        mOptRates = new ArrayList<>();
        mOptRates.addAll(optRates);
        mSuperRate = superRate;
        mRateCostHappyDiamond = rateCostHappyDiamond;
    }

    public int getRoomFirstScore() {
        return mRoomFirstScore;
    }

    public void setRoomFirstScore(int score) {
        mRoomFirstScore = score;
    }

    public int getSuperRate() {
        return mSuperRate;
    }

    public int getRateCostCoin() {
        return mRateCostHappyDiamond;
    }

    public boolean showAttendDialog = false;

    public Types.SCompetitionPanelInfoResult getPanelInfo() {
        return mPanelInfo;
    }

    public boolean isCanJoinGame() {
        // Consumes the held room once by entering the game and nulling the field, so a second call
        // returns false.
        if (mSWerewolfGameRoomInfo != null) {
            isWillShowCompetition = false;
            WereWolfStatistics.sJoinWay = 1;
            WerewolfModel.instance.onReceiveGameRoomInfo(mSWerewolfGameRoomInfo, 4);
            mSWerewolfGameRoomInfo = null;
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareJoinGame(int roomType) {

    }

    @Override
    public void onJoinGame(int isSucess, int type, String msg) {
        // Only a success code of 1 during a competition game sends the join-success request, and
        // its reply is ignored.
        if (isSucess == 1) {
            if (WerewolfModel.instance.isCompetition()) {
                sendCompetitionJoinSuccessReq();
            }
        }
    }

    private void sendCompetitionJoinSuccessReq() {
        CompetitionTransmit.sendCompetitionJoinSuccessReq(this);
    }

    @Override
    public void sendCompetitionJoinSuccessReq(Types.TRoomResultType result) { }

    /**
     * Cleared by isCanJoinGame when a held room is entered.
     */
    public boolean isWillShowCompetition = false;

    public void sendCompetitionGetBestRankingReq(long uid) {
        CompetitionTransmit.sendCompetitionGetBestRankingReq(uid, this);
    }

    @Override
    public void sendCompetitionGetBestRankingReq(Types.TRoomResultType result, long uid, int ranking) {
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
        }
        // Observers receive every result, OK or not, with its uid and ranking.
        NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionGetBestRankingCallback.class).onCompetitionGetBestRanking(result, uid, ranking);
    }
}

package com.duowan.makefriends.werewolf;
import android.util.SparseArray;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.Constants;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.werewolf.achievement.AchieveObtainManager;
import com.duowan.makefriends.werewolf.dialog.WWGangUpDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfDeathInfoDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfRoleResultDialog;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.statiscs.SpeakPercentage;
import com.duowan.makefriends.werewolf.statiscs.TestMicListener;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.duowan.makefriends.werewolf.widget.WerewolfClickLikeToast;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

/**
 * Receives werewolf room notifications and request callbacks. Stage broadcasts are diffed against
 * the previous one, which is held in mKeyInfo.
 */
public class WerewolfModel extends WerewolfBaseModel implements
        NetworkChangeCallbacks,
        RoomCallbacks.TextMessageDelegateCallBack,
        IWWCallback.ILoadingDialog,
        IWWCallback.IQuitGameCallback,
        IWWCallback.IServerConnect,
        IWWCallback.MsgArrivedNotification,
        IWWModelInterface,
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

    public static WerewolfModel instance = null;

    private SparseArray<Integer> mSeatMarkedRole;
    private List<BaseAdapterData> mMarkedAbleData;

    private long mStageEndNanoTime;
    private boolean mStageHasTimeout;
    public int mMasterSeat;

    private volatile WerewolfUserModel mUserModel;
    private int mRole;

    private SpeakPercentage mSpeakPercentage;
    private int mNoOperateDays;
    private List<Integer> mPoliceElectionSeats;
    public boolean mShowDeadGuide;
    public int mPoliceSeat;
    public int mLastStageInfo;
    private boolean mMute;
    private int mSpeakMode;
    private int mLastSpeakMode;

    // Holds the game ids in which my seat was dead past stage 2.
    private Set<Long> mContinueDeadTimes;
    public Types.SWerewolfBroadcast mKeyInfo;
    private int mLastSpeakSeat;
    private TestMicListener mTestMicListener;
    private Set<Long> mAddApplied;
    private CurrentSpeakTime currentSpeakTime;
    private int micTimeout;
    private Runnable autoFinishWords;
    private boolean mIsProcessingGetStage;
    private int mLastStage;

    @Override
    public void onWWStageNotification(Types.SWerewolfBroadcast swerewolfBroadcast) {
        LogFacade.info("WerewolfModel", "Stage changed to " + swerewolfBroadcast.stageInfo.stage + ", game id="
                + swerewolfBroadcast.stageInfo.gameId + ", timeout=" + swerewolfBroadcast.stageInfo.timeout + ", bombWolfSeat= " + swerewolfBroadcast.selfBombSeat);

        LogFacade.info("WerewolfModel", JsonPreference.toJson(swerewolfBroadcast));
        if (mKeyInfo != null && mKeyInfo.stageInfo != null) {
            LogFacade.info("WerewolfModel", "show  mContinueDeadTimes %d ,I`m dead %s",
                    mContinueDeadTimes.size(), isDead(getMySeatIndex()));
            // Counts games, not stages. The set holds game ids, so dying in several stages of one
            // game adds it once. The rookie tip fires only when the third distinct game id is
            // added. It does not fire again at four or more until the set is cleared.
            if (isDead(getMySeatIndex()) && swerewolfBroadcast.stageInfo.stage > 2) {
                if (!mContinueDeadTimes.contains(swerewolfBroadcast.stageInfo.gameId)) {
                    LogFacade.info("WerewolfModel", "show  mContinueDeadTimes %d", mContinueDeadTimes.size());
                    mContinueDeadTimes.add(swerewolfBroadcast.stageInfo.gameId);
                    if (mContinueDeadTimes.size() == 3) {
                        LogFacade.info("WerewolfModel", "show  mContinueDeadTimes onRookieTip");
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.RookieNotification.class).onRookieTip();
                    }
                }
            } else {
                // reset the record once stage 3 is entered
                if (mContinueDeadTimes.size() > 0) {
                    // The set is cleared only on the transition into stage 3 from some other
                    // stage, and only when the dead branch above was not taken. So being alive at
                    // that moment breaks the streak.
                    if (mKeyInfo.stageInfo.stage != 3 && swerewolfBroadcast.stageInfo.stage == 3) {
                        mContinueDeadTimes.clear();
                        LogFacade.info("WerewolfModel", "mContinueDeadTimes.onDestroy() onWWStageNotification");
                    }
                }
            }
        }
        if (swerewolfBroadcast.stageInfo.stage == 19) {
            WWGangUpDialog.showDialog(((int) swerewolfBroadcast.stageInfo.timeout));
        }

        // Receives the previous broadcast before it is replaced.
        checkRoleExpose(mKeyInfo, swerewolfBroadcast);

        // A change in the dead hunter seat marks that seat with role 5, except in game mode 9.
        if (mKeyInfo != null && swerewolfBroadcast.deadHunterSeat != mKeyInfo.deadHunterSeat && getGameMode() != 9) {
            LogFacade.info("WerewolfModel", "lastDeadHunterSeat:" + mKeyInfo.deadHunterSeat + ", DeadtHunterSeat:" + swerewolfBroadcast.deadHunterSeat);
            if (isValidSeat(swerewolfBroadcast.deadHunterSeat)) {
                mSeats[swerewolfBroadcast.deadHunterSeat].role = 5;
            }
        }

        if (mKeyInfo != null && mKeyInfo.players != null && swerewolfBroadcast.players != null) {
            for (int i = 0; i < swerewolfBroadcast.players.size(); i++) {
                Types.SWerewolfPlayerInfo newPlayer = swerewolfBroadcast.players.get(i);
                Types.SWerewolfPlayerInfo oldPlayer = mKeyInfo.players.get(i);
                // Fires only for a seat whose dieReason goes from 0 to 6 in this broadcast. The
                // break means at most one such seat gets the dialog and sound per broadcast.
                if (newPlayer == null || newPlayer.dieReason != 6
                        || oldPlayer == null || oldPlayer.dieReason != 0) {
                    continue;
                }
                List<Integer> deathSeat = new ArrayList<>();
                deathSeat.add(i);
                WerewolfDeathInfoDialog.show(6, deathSeat);
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_HUNTER_GUN);
                break;
            }
        }

        if (mKeyInfo != null && mKeyInfo.players != null && swerewolfBroadcast.players != null) {
            for (int i = 0; i < swerewolfBroadcast.players.size(); i++) {
                Types.SWerewolfPlayerInfo newPlayer = swerewolfBroadcast.players.get(i);
                Types.SWerewolfPlayerInfo oldPlayer = mKeyInfo.players.get(i);
                // Same edge rule as above, for dieReason 8.
                if (newPlayer == null || newPlayer.dieReason != 8
                        || oldPlayer == null || oldPlayer.dieReason != 0) {
                    continue;
                }
                List<Integer> deathSeat = new ArrayList<>();
                deathSeat.add(i);
                WerewolfDeathInfoDialog.show(8, deathSeat);
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_AVENGER_BOMB);
                break;
            }
        }


        // -1 means there was no previous broadcast to read a stage from.
        mLastStageInfo = -1;
        if (mKeyInfo != null && mKeyInfo.stageInfo != null) {
            mLastStageInfo = mKeyInfo.stageInfo.stage;
            LogFacade.info("WerewolfModel", "mLastStageInfo %d", mLastStageInfo);
        }

        // Shows the police result whenever the police seat differs from the last recorded one,
        // unless the old or new stage is 3. A value of -1 in mPoliceSeat skips the dialog.
        // mPoliceSeat is only refreshed further down, so this comparison sees the old seat.
        if (mPoliceSeat != -1 && swerewolfBroadcast.policeSeat != mPoliceSeat && mKeyInfo.stageInfo.stage != 3 && swerewolfBroadcast.stageInfo.stage != 3) {
            WerewolfRoleResultDialog.show(swerewolfBroadcast.policeSeat, false, 2);
        }
        //有人进出座位
        int count = Math.min(FP.size(mKeyInfo.players), FP.size(swerewolfBroadcast.players));
        for (int i = 0; i < count; i++) {
            Types.SWerewolfPlayerInfo lastPlayer = mKeyInfo.players.get(i);
            Types.SWerewolfPlayerInfo newPlayer = swerewolfBroadcast.players.get(i);
            if (lastPlayer.uid == newPlayer.uid) {
                continue;
            }
            if (lastPlayer.uid == 0) {
                joinSeatNotify(i, newPlayer);
            }

            if (newPlayer.uid == 0) {
                leaveSeatNotify(i, lastPlayer);
            }
        }

        // Everything above this line reads mKeyInfo as the previous broadcast and diffs it against
        // the new one. Everything below reads the new one. Any check that compares old and new
        // must stay above this assignment.
        mKeyInfo = swerewolfBroadcast;

        onSeatedPlayerChanged(mKeyInfo.players);

        boolean isNeedPlayDeadAudio = false;
        for (int i = 0; i < mKeyInfo.players.size(); i++) {
            int newSeatStatus = mKeyInfo.players.get(i).status;
            // The death animation is flagged only when a seat's status newly becomes 3, and never
            // while mIsProcessingGetStage is set. The sound plays once per broadcast, however many
            // seats died.
            if (!mIsProcessingGetStage && mSeats[i].seatStatus != 3 && newSeatStatus == 3) {
                isNeedPlayDeadAudio = true;
                mSeats[i].needPlayDeathAnim = true;
            }
            mSeats[i].seatStatus = newSeatStatus;
            mSeats[i].dieReason = mKeyInfo.players.get(i).dieReason;
        }
        if (isNeedPlayDeadAudio) {
            playDeadAudio();
        }

        // The old master flag is cleared before the new one is set, so at most one seat is marked.
        // An invalid masterSeat keeps the current master.
        if (isValidSeat(swerewolfBroadcast.masterSeat)) {
            if (isValidSeat(mMasterSeat)) {
                mSeats[mMasterSeat].isGameMaster = false;
            }
            mMasterSeat = swerewolfBroadcast.masterSeat;
            mSeats[mMasterSeat].isGameMaster = true;
        }

        // The deadline uses System.nanoTime, so wall-clock changes do not shift it. The timeout is
        // multiplied by Constants.kNanoToSeconds to get nanoseconds. mStageEndNanoTime is
        // meaningful only while mStageHasTimeout is true.
        if (swerewolfBroadcast.stageInfo.timeout > 0) {
            mStageHasTimeout = true;
            long now = System.nanoTime();
            mStageEndNanoTime = now + swerewolfBroadcast.stageInfo.timeout * Constants.kNanoToSeconds;
        } else {
            mStageHasTimeout = false;
        }

        IWWCallback.IPlayerSeat playerSeat = NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class);

        if (mLastSpeakSeat >= 0) {
            playerSeat.onStopSpeak(mLastSpeakSeat);
            if (isValidSeat(mSeatIndex)) {
                if (mLastSpeakSeat == mSeatIndex) {
                    mSpeakMode = 1;
                    setMiddleButtonAction(0);
                }
            }
        }

        // Mute state survives only while stage 12 continues with the same mic seat, or when there
        // was no previous speaker. Otherwise the muted span is added in seconds. For example,
        // muteStart 100 and now 130 add 30. A muteStart of 0 means not muted.
        if (!(swerewolfBroadcast.stageInfo.stage == 12 && (swerewolfBroadcast.speakInfo.micSeat == mLastSpeakSeat || mLastSpeakSeat < 0))) {
            mMute = false;
            if (mSpeakPercentage != null && mSpeakPercentage.muteStart != 0) {
                mSpeakPercentage.allMutedTime += System.currentTimeMillis() / 1000 - mSpeakPercentage.muteStart;
                mSpeakPercentage.muteStart = 0;
            }
        }

        // Resets the speak mode so the stage switch below decides it afresh. The mic is closed on
        // every stage except 1.
        mSpeakMode = 0;
        if (mKeyInfo.stageInfo.stage != 1) {
            closeMyMic();
        }

        // The start sound plays only on leaving stage 1.
        if (mLastStageInfo == 1 && mKeyInfo.stageInfo.stage != 1) {
            WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_START_GAME);
        }

        // Must stay after the police-seat comparison above, which needs the previous value.
        mPoliceSeat = mKeyInfo.policeSeat;
        notifyAllTip(swerewolfBroadcast.stageInfo.stage, false);
        switch (mKeyInfo.stageInfo.stage) {
            case 1:
                mSpeakMode = 4;
                syncReadyState(mKeyInfo.players);
                LogFacade.debug("WerewolfModel", "[onReplayNotify], ready");
                boolean isSeatIn = getMySeat() != null && getMySeat().seatStatus == 2;
                // Reads the stage through isCurrentStage, which now sees the new broadcast.
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWolfReplayNotify.class).onReplayNotify(!FP.empty(getReplayUrl()) && (isCurrentStage(3) || isCurrentStage(1)));
                if (isSeatIn) {
                    WerewolfClickLikeToast.clear();
                }
                // Marked roles are cleared only when something was marked.
                if (mMarkedAbleData.size() != 0) {
                    mSeatMarkedRole.clear();
                    mMarkedAbleData.clear();
                }

                updatePublicGameCoinCost();
                break;
            case 2:
                WerewolfResultModel.setStartTime(mKeyInfo.stageInfo.gameId);
                mShowDeadGuide = false;
                mNoOperateDays = 0;
                mAddApplied.clear();
                LogFacade.debug("WerewolfModel", "[onReplayNotify], start");
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWolfReplayNotify.class).onReplayNotify(false);
                // Stage 2 starts fresh per-game statistics tied to this game id. It also
                // re-enables the no-operate counter.
                mSpeakPercentage = new SpeakPercentage();
                mSpeakPercentage.gameId = instance.mKeyInfo.stageInfo.gameId;
                initRoleDatas();
                getMyFightHistory(true);
                if (mTestMicListener != null) {
                    mTestMicListener.timeBeforeGame = System.currentTimeMillis() - mTestMicListener.timeComeIn;
                }
                GameDialogManager.instance().clearAll();

                AchieveObtainManager.instance().setIsGameTime(true);
                mIsInGameForResultDialog = true;
                markGuideNotShow();
                break;
            case 3:
                if (mShowDeadGuide) {
                    mShowDeadGuide = false;
                    setMiddleButtonAction(0);
                }
                mSpeakMode = 4;
                mSeatMarkedRole.clear();
                mMarkedAbleData.clear();
                break;
            case 4:
                if (imDead()) {
                    mShowDeadGuide = true;
                    setMiddleButtonAction(13);
                }
                if ((!isDead(mSeatIndex)) && mSeatIndex != -1 && mNoOperateDays != -1) {
                    mNoOperateDays++;
                    if (mNoOperateDays > 2) {
                        mUserModel.sendReportUserIllegal(mPrivateRoomId, 1);
                        mNoOperateDays = -1;

                    }
                }

                LogFacade.info("WerewolfModel", "arrive time, WerwolfStageDark:" +
                        System.currentTimeMillis() + "mNoOperateDays" + mNoOperateDays);
                mSpeakMode = 0;
                resetVotePK();
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_DARK);
                if (roleValid()) {
                    WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_WOLF);
                }
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_DARK_BGM_AUDIO, 4000);
                break;
            case 5:
                if (mRole != 4) {
                    resetAllSeatsActionAndSelected();
                }
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_WITCH);
                break;
            case 6:
                changeDawn();
                resetAllSeatsActionAndSelected();
                showAttendPoliceBtn();
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_ATTEND_POLICE_STAGE);
                break;
            case 7:
            case 8:
                resetSomeVariate();
                mSpeakMode = 1;
                clearGameSeatAction();
                if (!mIsProcessingGetStage) {
                    WerewolfDeathInfoDialog.show(1, mKeyInfo.personSeats);
                }
                if (isNotAttendPoliceDawn(swerewolfBroadcast)) {
                    WerewolfAudioManager.stop(WerewolfTypes.WEREWOLF_DARK_BGM_AUDIO);
                    WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_DAWN_STAGE);
                }
                setMiddleButtonAction(0);
                break;
            case 9:
                resetVotePK();
                resetAllSeatsActionAndSelected();
                if (mRole != 5) {
                    setMiddleButtonAction(0);
                }
                break;
            case 10:
                if (mKeyInfo != null && getMySeatIndex() == mKeyInfo.policeSeat) {
                    setMiddleButtonAction(6);
                }
                break;
            case 11:
                if (mPoliceSeat == getMySeatIndex()) {
                    showPoliceForward();
                    setMiddleButtonAction(3);
                }
                break;
            case 12:
                LogFacade.info("WerewolfModel", "lastSpeakSeat:%s, thisSpeakSeat:%s, lastStageInfo:%s, thisStageInfo:%s",
                        mLastSpeakSeat, swerewolfBroadcast.speakInfo.micSeat, mLastStageInfo, swerewolfBroadcast.stageInfo.stage);
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_PASS_SPEAK);
                mSpeakMode = (isValidSeat(mSeatIndex) && mSeatIndex == swerewolfBroadcast.speakInfo.micSeat) ? 2 : 3;
                playerSeat.onStartSpeak(swerewolfBroadcast.speakInfo.micSeat, swerewolfBroadcast.stageInfo.timeout, micTimeout);
                if (mSpeakMode == 2 && micTimeout > 0) {
                    if (micTimeout > 0) {
                        // micTimeout is in seconds and postDelayed takes milliseconds. For
                        // example, 60 becomes 60000.
                        mHandler.postDelayed(autoFinishWords, micTimeout * 1000);
                    }

                    // The speak-time record is kept only until the first-exceed toast award
                    // preference is set.
                    if (!PreferenceUtil.isFirstSpeakExceedToastAward()) {
                        if (currentSpeakTime == null) {
                            currentSpeakTime = new CurrentSpeakTime();
                        }
                        currentSpeakTime.currentSpeakTimeout = swerewolfBroadcast.stageInfo.timeout;
                        currentSpeakTime.currentSpeakTotalTime = 0;
                    }
                }

                mLastSpeakSeat = swerewolfBroadcast.speakInfo.micSeat;
                LogFacade.info("WerewolfModel", "Stage Speak seat is " + swerewolfBroadcast.speakInfo.micSeat + ",speakMode = " + mSpeakMode);
                setMiddleButtonAction(0);
                if (mKeyInfo.speakInfo.speakType == 1) {
                    showQuitPoliceBtn(mKeyInfo);
                    mPoliceElectionSeats = mKeyInfo.personSeats;
                }

                // The "speaking from" toast is shown only when stage 12 is first entered.
                // mLastStage is not updated for speakType 2 or 3, so those turns never count as a
                // first entry. The toast is also skipped when the next mic seat is mine or the app
                // is in the background. The seat is shown 1-based.
                if (mLastStage != 12 && mKeyInfo.stageInfo.stage == 12 && mKeyInfo.speakInfo.speakType != 2 && mKeyInfo.speakInfo.speakType != 3 && mKeyInfo.speakInfo.nextMicSeat != getMySeatIndex() && !MakeFriendsApplication.isAppBackground()) {
                    MFToast.showInfo(getString(R.string.ww_werewolf_speaking_from, (mKeyInfo.speakInfo.micSeat + 1)));
                }
                if (mKeyInfo.speakInfo.speakType == 2 || mKeyInfo.speakInfo.speakType == 3) {
                    resetVotePK();
                }
                showSpeakPrivilege(mKeyInfo.speakInfo.micSeat);
                resetAllSeatsActionAndSelected();
                NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMuteMic();
                break;
            case 13: {
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_VOTE_STAGE);
                showVoteButtons(mKeyInfo.personSeats, mKeyInfo.players);
                break;
            }
            case 14:
                setMiddleButtonAction(0);
                break;
            case 15:
                if (mKeyInfo.players.get(getMySeatIndex()).stageTag == 1) {
                    showVotePolice(mKeyInfo.personSeats);
                }
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_VOTE_STAGE);
                votePoliceMsg(mKeyInfo);
                setMiddleButtonAction(0);
                break;
            case 16:
                resetVotePK();
                resetAllSeatsActionAndSelected();
                setMiddleButtonAction(0);
                break;
            case 17:
                giftModel().sendQueryWerewolfCoin();
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWolfReplayNotify.class).onReplayNotify(false);
                break;
            default:
                break;

        }

        if (swerewolfBroadcast.stageInfo != null && !FP.empty(swerewolfBroadcast.stageInfo.stageMessages)) {
            for (String message : swerewolfBroadcast.stageInfo.stageMessages) {
                if (!StringUtils.isNullOrEmpty(message)) {
                    notifyRoomMessage(buildRoomMessage(false, message));
                    LogFacade.info("WerewolfModel", "service stageMessages:" + message);
                }
            }
        }

        // The self-bomb dialog is shown for any non-negative bomb seat, except in stage 1.
        if (mKeyInfo.selfBombSeat >= 0 && !isCurrentStage(1)) {
            ArrayList<Integer> seats = new ArrayList<>();
            seats.add(mKeyInfo.selfBombSeat);
            WerewolfDeathInfoDialog.show(3, seats);
            setBombWolfRole(mKeyInfo.selfBombSeat);
        }

        // Every seat with dieReason 3 is re-marked as a bomb wolf on each broadcast.
        for (int i = 0; i < swerewolfBroadcast.players.size(); i++) {
            if (swerewolfBroadcast.players.get(i).dieReason == 3) {
                setBombWolfRole(i);
            }
        }

        // The self-bomb button is shown only for role 1, and only if the broadcast allows it and
        // my seat is alive.
        if (mRole == 1) {
            boolean amIDead = isDead(mSeatIndex);
            LogFacade.info("WerewolfModel", "can wolf bomb: %b, i am dead: %b",
                    swerewolfBroadcast.canWolfBomb, amIDead);
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWWolfSelfBomb.class)
                    .onShowWolfSelfBombButton(swerewolfBroadcast.canWolfBomb && !amIDead);
        }

        checkVSGroup();
        refreshAllSeat();
        updateMiddleButtonAction(mKeyInfo);

        if (mKeyInfo.stageInfo.stage != 3) {
            if (isDead(mSeatIndex)) {
                if (mSpeakMode != 2) {
                    mSpeakMode = 0;
                }
            } else if (!isDay() && mSpeakMode != 2) {
                mSpeakMode = 0;
            }
        }

        LogFacade.info("WerewolfModel", "mLastSpeakMode is " + mLastSpeakMode + " ;; current speakMode is " + mSpeakMode);
        // Observers hear about a mode change every time. Modes other than 3 and 4 are re-sent even
        // when unchanged. Timing is kept in whole seconds: the new mode stamps its start, and the
        // previous mode adds its elapsed span. For example, myMicStart 200 and now 245 add 45 to
        // allMyMicTime.
        if (mLastSpeakMode != mSpeakMode || !(mSpeakMode == 3 || mSpeakMode == 4)) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMicStatus(mSpeakMode);

            if (mSpeakPercentage != null) {
                if (mSpeakMode == 2) {
                    mSpeakPercentage.myMicStart = System.currentTimeMillis() / 1000;
                } else if (mSpeakMode == 3) {
                    mSpeakPercentage.myInterruptAbleStart = System.currentTimeMillis() / 1000;
                }

                if (mLastSpeakMode == 2) {
                    mSpeakPercentage.allMyMicTime += System.currentTimeMillis() / 1000 - mSpeakPercentage.myMicStart;
                } else if (mLastSpeakMode == 3) {
                    mSpeakPercentage.allMyInterruptAbleTime += System.currentTimeMillis() / 1000 - mSpeakPercentage.myInterruptAbleStart;
                }
            }
        }

        // Must run after the comparison above, which needs the mode from the previous broadcast.
        updateLastSpeakMode(mSpeakMode);

        if (isNotAttendPoliceDawn(swerewolfBroadcast)) {
            LogFacade.debug("identity", "onWWStageNotification");
            NotificationCenter.INSTANCE.getObserver(IWWCallback.StageChange.class).onStageChanged(swerewolfBroadcast.stageInfo.stage);
        }

        // Speak turns of type 2 and 3 leave mLastStage unchanged, so the stage-12 entry check
        // above ignores them.
        if (mKeyInfo.speakInfo.speakType != 2 && mKeyInfo.speakInfo.speakType != 3) {
            mLastStage = mKeyInfo.stageInfo.stage;
        }
        // Role data is normally built in the stage-2 case. This rebuilds it for any later stage if
        // it is still empty.
        if (swerewolfBroadcast.stageInfo.stage > 2 && mMarkedAbleData.size() == 0) {
            initRoleDatas();
        }
    }

}

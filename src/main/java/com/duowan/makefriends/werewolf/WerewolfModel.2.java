package com.duowan.makefriends.werewolf;

import android.os.Handler;
import android.support.annotation.Nullable;
import com.duowan.makefriends.activity.ActivityModel;
import com.duowan.makefriends.common.Constants;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

public class WerewolfModel extends WerewolfBaseModel implements NetworkChangeCallbacks,
        RoomCallbacks.TextMessageDelegateCallBack, IWWCallback.ILoadingDialog, IWWCallback.IQuitGameCallback,
        IWWCallback.IServerConnect, IWWCallback.MsgArrivedNotification, IWWModelInterface,
        NearbyRoomModel.INearbyCallback, NativeMapModelCallback.JoinChannelFailedNotificationCallback,
        NativeMapModelCallback.JoinChannelSuccessNotificationCallback, NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.LogoutNotificationCallback, NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.WWAvengerNotification, NativeMapModelCallback.WWExtraGameStartNotification,
        NativeMapModelCallback.WWGameDroppedNotification, NativeMapModelCallback.WWGameFinishNotification,
        NativeMapModelCallback.WWGameMasterNotification, NativeMapModelCallback.WWGrandmaNotification,
        NativeMapModelCallback.WWGuardNotification, NativeMapModelCallback.WWHunterNotification,
        NativeMapModelCallback.WWMuteMicNotification, NativeMapModelCallback.WWPlayerStatusChangedNotification,
        NativeMapModelCallback.WWProphetNotification, NativeMapModelCallback.WWPunishInfoNotification,
        NativeMapModelCallback.WWRefreshMyGameInfoNotification, NativeMapModelCallback.WWRoleNotification,
        NativeMapModelCallback.WWServerErrorTextNotification, NativeMapModelCallback.WWServerTextNotification,
        NativeMapModelCallback.WWSetRoomPublicNotification, NativeMapModelCallback.WWSnatchNoFirstKillNotification,
        NativeMapModelCallback.WWSnatchRoleNotification, NativeMapModelCallback.WWStageNotification,
        NativeMapModelCallback.WWUserPrivNotification, NativeMapModelCallback.WWVoteResultNotification,
        NativeMapModelCallback.WWWerewolfFormTeamNotification,
        NativeMapModelCallback.WWWerewolfFormWolvesTeamPriceNotification, NativeMapModelCallback.WWWitchNotification,
        NativeMapModelCallback.WWWolfBeingKickedNotification, NativeMapModelCallback.WWWolfKillNotification,
        NativeMapModelCallback.WWWolfNotification, NativeMapModelCallback.WWWolfPhophetResultNotification,
        NativeMapModelCallback.WWWolfPhophetSelectTargetNotification,
        NativeMapModelCallback.WWolfWatcherKickedNotification, WerewolfTransmitCallback.SendAttendPoliceCallback,
        WerewolfTransmitCallback.SendAvengerActionCallback, WerewolfTransmitCallback.SendChangeJoinTypeCallback,
        WerewolfTransmitCallback.SendChangeSeatCallback, WerewolfTransmitCallback.SendCreateGameRoomCallback,
        WerewolfTransmitCallback.SendFetchFormWolvesTeamReqCallback, WerewolfTransmitCallback.SendFinishGameCallback,
        WerewolfTransmitCallback.SendFinishWordsCallback, WerewolfTransmitCallback.SendFowardPoliceCallback,
        WerewolfTransmitCallback.SendGameMasterKickCallback, WerewolfTransmitCallback.SendGetDieGuideInfoReqCallback,
        WerewolfTransmitCallback.SendGetGameRoomByIdCallback, WerewolfTransmitCallback.SendGetGameRoomBySidCallback,
        WerewolfTransmitCallback.SendGetGameRoomPermissionCallback,
        WerewolfTransmitCallback.SendGetGameUserInfoCallback, WerewolfTransmitCallback.SendGetGamingRoomCallback,
        WerewolfTransmitCallback.SendGetHistoryRecordCallback, WerewolfTransmitCallback.SendGetInWordsCallback,
        WerewolfTransmitCallback.SendGetProxyGameRoomCallback, WerewolfTransmitCallback.SendGetPublicPermissionCallback,
        WerewolfTransmitCallback.SendGetRoleStatisticCallback, WerewolfTransmitCallback.SendGetRunAwaySealCallback,
        WerewolfTransmitCallback.SendGetStageInfoCallback, WerewolfTransmitCallback.SendGrandmaCheckCallback,
        WerewolfTransmitCallback.SendGuardActionCallback, WerewolfTransmitCallback.SendHunterActionCallback,
        WerewolfTransmitCallback.SendJoinGameCallback, WerewolfTransmitCallback.SendMuteOtherCallback,
        WerewolfTransmitCallback.SendPoliceSpeakOrderCallback, WerewolfTransmitCallback.SendProphetCheckCallback,
        WerewolfTransmitCallback.SendReadyCallback, WerewolfTransmitCallback.SendSetGameRoomPublicCallback,
        WerewolfTransmitCallback.SendSetUserPhoneReqCallback, WerewolfTransmitCallback.SendSnatchRoleCallback,
        WerewolfTransmitCallback.SendUseNoFirstKillCallback, WerewolfTransmitCallback.SendVoteCallback,
        WerewolfTransmitCallback.SendVotePoliceCallback, WerewolfTransmitCallback.SendWitchActionCallback,
        WerewolfTransmitCallback.SendWolfBombCallback, WerewolfTransmitCallback.SendWolfKillCallback {
    public static long sGameSession;
    public static WerewolfModel instance = null;
    List<RoomMessage> mRoomMessageList;
    private String mGameRoleRules;
    private String mGameWinRules;
    private int mRole;
    public Types.SWerewolfBroadcast mKeyInfo;
    private int mSpeakMode;
    public int mLastStageInfo;
    private int mWaitTimeBeforeMatching;

    private boolean mMute;
    private Set<Long> mAddApplied;
    private int mMakePublicLeastUserCount;
    private long mActionTimestamp;
    private int exitGameWaitingTime;
    public int mMasterSeat;
    public int mPoliceSeat;
    private long mStageEndNanoTime;
    private boolean mStageHasTimeout;
    private boolean mFightHistoryDirty;
    private Types.SWerewolfUserInfo mFightHistory;
    private Types.SRunAwaySeal mRunaWayPunish;

    // Replaces the shared instance, then initializes the activity model.
    public static void initWerewolfModel() {
        instance = new WerewolfModel();
        ActivityModel.initModel();
    }

    public int getExitGameWaitingTime() {
        return exitGameWaitingTime;
    }

    @Override
    public long getGameID() {
        // Returns -1 until stage info is present.
        return mKeyInfo != null && mKeyInfo.stageInfo != null ? mKeyInfo.stageInfo.gameId : -1;
    }

    @Override
    public long getGameSession() {
        return sGameSession;
    }

    public long getPrivateRoomId() {
        return mPrivateRoomId;
    }

    public long getValidRoomId() {
        // The private room id wins whenever it is positive.
        return mPrivateRoomId > 0 ? mPrivateRoomId : mPublicRoomId;
    }

    @Override
    public boolean isPrivateRoom() {
        // Needs a positive private room id, a region other than 501 and template 1.
        return mPrivateRoomId > 0 && !isNearby() && getGameTemplate() == 1;
    }
    public int getGameTemplate() {
        return mGameTemplateType;
    }

    // Template 1 reads the uid from the broadcast player list, templates 2 and 3 ask their own
    // models, and any other template gives -1.
    @Override
    public long getUidBySeat(int index) {
        long uid = -1;
        if (mGameTemplateType == 1) {
            if (isValidSeat(index) && mKeyInfo != null && mKeyInfo.players != null && mKeyInfo.players.get(index) != null) {
                uid =  mKeyInfo.players.get(index).uid;
            }
        } else if (mGameTemplateType == 2) {
            uid = SpyModel.instance.getUidBySeat(index);
        } else if (mGameTemplateType == 3) {
            uid = GuardModel.instance.getUidBySeat(index);
        }
        return uid;
    }

    // Returns the first seat whose uid matches, or -1.
    @Override
    public int getSeatIndexByUid(long uid) {
        int indexOfSeat = -1;
        if (mKeyInfo != null && mKeyInfo.players != null) {
            for (int i = 0; i < mKeyInfo.players.size(); i++) {
                if (mKeyInfo.players.get(i).uid == uid) {
                    indexOfSeat = i;
                    break;
                }
            }
        }
        return indexOfSeat;
    }

    public int getSeatNumber() {
        return WerewolfGameTypeUtils.getGameTypeLimit(mGameTemplateType, mGameMode);
    }

    public boolean isGameMaster (long uid) {
        int index = getSeatIndexByUid(uid);
        return index != -1 && mMasterSeat == index;
    }

    // Seat validity is checked through the shared instance rather than this object.
    public boolean isGameMasterFromSeatIndex(int index) {
        return instance.isValidSeat(index) && mMasterSeat == index;
    }

    // A null level never counts. The threshold of 15 is inclusive.
    public boolean isExceedVolumeThreshold(Long soundLevel) {
        return soundLevel != null && soundLevel >= 15;
    }

    // Drops the cached record and the run-away punishment and marks the record stale. The next
    // getMyFightHistory(true) then requests it again.
    public void resetMyFightHistory() {
        mFightHistory = null;
        mFightHistoryDirty = true;
        mRunaWayPunish = null;
    }

    public Types.SWerewolfUserInfo getMyFightHistory() {
        return getMyFightHistory(false);
    }

    // Only a fetching call sends a request, and it never waits for the reply. It returns whatever
    // is cached at that moment, which may be null.
    public Types.SWerewolfUserInfo getMyFightHistory(boolean isFetchIfLost) {
        if (!isFetchIfLost) {
            return mFightHistory;
        }

        long uid = NativeMapModel.myUid();
        // With uid 0 no request is sent.
        if (uid == 0) {
            return mFightHistory;
        }

        // 记录缺失或已过期时重新拉取
        if (mFightHistory == null) {
            mFightHistoryDirty = false;
            sendGetGameUserInfo(uid);
        } else if (mFightHistoryDirty) {
            mFightHistoryDirty = false;
            sendGetGameUserInfo(uid);
        }

        return mFightHistory;
    }

    public List<RoomMessage> getRoomMessageList() {
        return mRoomMessageList;
    }

    @Nullable
    public WerewolfSeatStatus getMySeat() {
        if (isValidSeat(mSeatIndex)) {
            return mSeats[mSeatIndex];
        }
        return null;
    }

    @Nullable
    public Types.SWerewolfPlayerInfo getMyPlayerInfo() {
        if (isValidSeat(mSeatIndex) && mKeyInfo != null && mKeyInfo.players != null) {
            return mKeyInfo.players.get(mSeatIndex);
        }
        return null;
    }

    @Override
    public int getMyRole() {
        if (mGameTemplateType == 1) {
            if (isValidSeat(mSeatIndex) && mSeats != null && mSeats[mSeatIndex] != null) {
                return mSeats[mSeatIndex].role;
            } else {
                return 0;
            }
        } else {
            return SpyModel.instance.getMyRole();
        }
    }

    public int getRole(int index) {
        return isValidSeat(index) && mSeats[index] != null ? mSeats[index].role : 0;
    }

    @Override
    public int getDay() {
        return mKeyInfo == null ? 0 : mKeyInfo.stageInfo.day;
    }

    public String getGameRoleRules() {
        return mGameRoleRules;
    }

    public String getGameWinRules() {
        return mGameWinRules;
    }

    public Handler getMainHandler() {
        return mHandler;
    }

    // Appends the message and keeps the list bounded. Once it holds more than 200 entries, the 10
    // oldest are dropped in one pass, so 201 entries shrink to 191 and trimming happens again only
    // after ten more arrive.
    public void saveMsg(RoomMessage message) {
        mRoomMessageList.add(message);
        if (mRoomMessageList.size() > 200) {
            // The first next() sets a current element so the first remove() is legal. Each pass
            // removes the current head and steps to the next one. The last step lands on the 11th
            // element, which is kept.
            Iterator<RoomMessage> iterator = mRoomMessageList.listIterator(0);
            iterator.next();
            for (int i = 0; i < 10; i ++) {
                iterator.remove();
                iterator.next();
            }
        }
    }

    public void clearMsg() {
        mRoomMessageList.clear();
    }

    public void setMatchWaitingTime(int time) {
        mWaitTimeBeforeMatching = time;
    }

    // Counts as in the game while a game is running and this user either holds a seat that is not
    // dead (status 3) or, without a valid seat, is a watcher.
    public boolean isInGame() {
        boolean isInGame = false;
        if (isGamePlaying()) {
            if (isValidSeat(mSeatIndex)) {
                isInGame = mSeats[mSeatIndex].seatStatus != 3;
            } else {
                isInGame = imWatcher();
            }
        }
        return isInGame;
    }

    @Override
    public boolean isGamePlaying() {
        switch (mGameTemplateType) {
            case 2:
                return SpyModel.instance.isGamePlaying();
            case 3:
                return GuardModel.instance.isGamePlaying();
            default:
                // Without key info, or at stage 1 or 3, the werewolf template is not playing.
                return !(mKeyInfo == null || mKeyInfo.stageInfo.stage == 1 || mKeyInfo.stageInfo.stage == 3);
        }
    }

    @Override
    public boolean isGameMaster() {
        // Unlike imIGameMaster, this is false while a game is running.
        return isValidSeat(mMasterSeat) && mSeatIndex == mMasterSeat && !isGamePlaying();
    }

    public boolean imIGameMaster() {
        return isValidSeat(mSeatIndex) && isValidSeat(mMasterSeat) && mSeatIndex == mMasterSeat;
    }

    @Override
    public boolean isMySeat(int seat) {
        switch (mGameTemplateType) {
            case 2:
                return SpyModel.instance.isMySeat(seat);
            case 3:
                return GuardModel.instance.isMySeat(seat);
            default:
                return isValidSeat(mSeatIndex) && mSeatIndex == seat;
        }
    }

    public boolean isMyAlive() {
        return !isDead(mSeatIndex);
    }

    @Override
    public boolean isValidSeat(int mySeatIndex) {
        if (mGameTemplateType == 2) {
            return SpyModel.instance.isValidSeat(mySeatIndex);
        } else if (mGameTemplateType == 3) {
            return GuardModel.instance.isValidSeat(mySeatIndex);
        } else {
            return !(mySeatIndex < 0 || mySeatIndex >= mSeats.length);
        }
    }

    // Alive means seat status 4. For a seat index that is not valid the answer falls back to
    // whether this user is a watcher.
    public boolean isAliveUser (int seat) {
        if (isValidSeat(seat)) {
            WerewolfSeatStatus status = mSeats[seat];
            return status != null && status.seatStatus == 4;
        } else {
            return imWatcher();
        }

    }

    // True only at stage 4 or 13.
    public boolean isDarkOrVote() {
        return mKeyInfo != null && mKeyInfo.stageInfo != null && (mKeyInfo.stageInfo.stage == 4 ||
                mKeyInfo.stageInfo.stage == 13);
    }

    // Returns -1 when the stage has no timeout and 0 once its end time has passed. Otherwise it
    // returns the remaining time rounded to the nearest second, so 2.6 s left gives 3 and 2.4 s
    // gives 2.
    public int getRestSeconds() {
        if (mStageHasTimeout) {
            // nanoTime is monotonic, so the countdown is not affected by wall clock changes,
            // unlike the action deadline below.
            long nanoTime = System.nanoTime();
            if (nanoTime < mStageEndNanoTime) {
                float v = (((mStageEndNanoTime - nanoTime) + 0.0f) / Constants.kNanoToSeconds + 0.5f);
                return (int)v;
            }
        } else {
            return -1;
        }
        return 0;
    }

    // Rounds the time left to the action deadline to the nearest second and never goes below 0.
    // 1600 ms left gives 2, and a deadline 300 ms in the past gives 0.
    private int getActionRestSeconds() {
        return Math.max(0, (int) ((mActionTimestamp - System.currentTimeMillis()) / 1000.0f + 0.5));
    }

    // A negative timeout is treated as 0, which puts the deadline at the current wall clock time.
    private void setActionTimeout(int timeoutSeconds) {
        mActionTimestamp = Math.max(0, timeoutSeconds) * 1000 + System.currentTimeMillis();
    }

    public static class WerewolfSeatStatus {
        /**
         * The status values are listed here.
         */
        public int seatStatus;                  // 玩家状态1：旁观，2：准备，3：死亡，4：活着
        public double distance;                 // 距离
        public int role;                      // 角色
        public boolean needPlayDeathAnim = false;   // 需要播放死亡动画
        public boolean actionSelected;  // 本回合是否选过动作
        public int actionType;                      // 动作，包括发言、选警长等
        public int actionTarget = -1;   // 动作目标
        public boolean attendPolice = false; // 竞选过警长
        public boolean votePK = false;
        public boolean isGameMaster = false;
        public boolean isCaptain = false;
        public boolean killProtect = false;
        public boolean isTeam;                      // 狼人交易
        public int dieReason = 1;

        /**
         * Leaves seatStatus untouched and puts dieReason back to its initial 1 and actionTarget
         * back to -1.
         */
        public void reset() {
            dieReason = 1;
            needPlayDeathAnim = false;
            actionTarget = -1;
            attendPolice = false;
            votePK = false;
            isGameMaster = false;
            role = 0;
            actionType = 0;
            actionSelected = false;
            killProtect = false;
            isCaptain = false;
            isTeam = false;
            distance = 0;
        }
    }

    public void setGameTemplateType(int type) {
        mGameTemplateType = type;
    }

    public int getGameTemplateType() {
        return mGameTemplateType;
    }

    public int getRole() {
        return mRole;
    }

    // Outside stage 12 nobody is speaking on the werewolf template, so the result is -1.
    public int getCurrentSpeakingIndex() {
        switch (getGameTemplate()) {
            case 2:
                return SpyModel.instance.getCurrentSpeakingIndex();
            case 3:
                return GuardModel.instance.getCurrentSpeakingIndex();
            case 1:
            default:
                return mKeyInfo != null && mKeyInfo.stageInfo.stage == 12 ? mKeyInfo.speakInfo.micSeat : -1;
        }
    }

    public int getMakePublicLeastUserCount() {
        return mMakePublicLeastUserCount;
    }

    // Only the game master, outside a running game, can make the room public. Players with status
    // 1 or 2 are counted and the check returns as soon as the count reaches the threshold. With a
    // threshold of 4, the fourth such player returns true.
    public boolean canMakeRoomPublic() {
        if (isGameMaster() && mKeyInfo != null && mKeyInfo.players != null) {
            int readyCount = 0;
            for (Types.SWerewolfPlayerInfo playerInfo : mKeyInfo.players) {
                if (playerInfo.status == 1 || playerInfo.status == 2) {
                    readyCount++;
                    if (readyCount >= mMakePublicLeastUserCount) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean canOpenMic()
    {
        LogFacade.info("WerewolfModel", "canOpenMic is mute %s,isDead %s, mLastStageInfo %d", mMute, isDead(getMySeatIndex()), mLastStageInfo);
        if (mKeyInfo == null || mKeyInfo.stageInfo == null) {
            LogFacade.info("WerewolfModel", "canOpenMic but no keyInfo or stageInfo");
            return false;
        }
        // Speak mode 2, or stage 1 or 3, allows the mic even for a muted or dead player. Otherwise
        // the player must be unmuted and alive, and the stage must be 12.
        if (mSpeakMode == 2
                || mKeyInfo.stageInfo.stage == 1
                || mKeyInfo.stageInfo.stage == 3) {
            return true;
        }

        boolean result = !mMute && !isDead(getMySeatIndex()) && mKeyInfo.stageInfo.stage == 12;
        if (!result) {
            LogFacade.info("WerewolfModel", "canOpenMic failed");
        }

        return result;
    }

    @Override
    public boolean isMute()
    {
        return mMute;
    }

    public void applyAddFriend(long uid) {
        mAddApplied.add(uid);
    }

    public void removeApplyAddFriend(long uid) {
        mAddApplied.remove(uid);
    }

    public boolean hadApplied(long uid) {
        return mAddApplied.contains(uid);
    }

    public boolean imDead() {
        return isDead(mSeatIndex);
    }

    // Bounds are checked against mSeats directly, whatever the template, unlike isValidSeat.
    @Override
    public boolean isDead(int seat) {
        return seat >= 0 && seat < mSeats.length && mSeats[seat].seatStatus == 3 ;
    }

    // Checks the player list size as well as the seat, since the list and mSeats are bounded
    // separately. Die reason 5 is read as a vote kill and 6 as a hunter kill.
    private boolean isVoteKilled(int seat) {
        return isValidSeat(seat) && mKeyInfo != null && FP.size(mKeyInfo.players) > seat
                && mKeyInfo.players.get(seat).dieReason == 5;
    }

    private boolean isHunterKilled(int seat) {
        return isValidSeat(seat) && mKeyInfo != null && FP.size(mKeyInfo.players) > seat
                && mKeyInfo.players.get(seat).dieReason == 6;
    }

    public boolean isReady(int seat)
    {
        return isValidSeat(seat) && mSeats[seat].seatStatus == 2 ;
    }

    public boolean isMeReady() {
        return isReady(getMySeatIndex());
    }

    public boolean isCurrentStage(int stage) {
        return mKeyInfo != null && mKeyInfo.stageInfo != null && mKeyInfo.stageInfo.stage == stage;
    }

    // Counts players with status 1 to 4. Other statuses are skipped, and mKeyInfo must be
    // non-null.
    @Override
    public int getPlayersCount() {
        int count  = 0;
        for (Types.SWerewolfPlayerInfo playerInfo : mKeyInfo.players) {
            switch (playerInfo.status) {
                case 1:
                case 2:
                case 3:
                case 4:
                    count++;
                    break;
            }
        }
        return count;
    }

    @Override
    public int getPlayersReadyCount() {
        int count  = 0;
        for (Types.SWerewolfPlayerInfo playerInfo : mKeyInfo.players) {
            switch (playerInfo.status) {
                case 2:
                    count++;
                    break;
            }
        }
        return count;
    }

    public int getCurrentStage()
    {
        return mKeyInfo != null && mKeyInfo.stageInfo != null ? mKeyInfo.stageInfo.stage : -1;
    }

    public boolean isInterrupt()
    {
        return mSpeakMode == 3;
    }

    @Override
    public boolean isMyMic() {
        return mSpeakMode == 2;
    }

    public boolean isMyRole(int type)
    {
        return getMyRole() == type;
    }

    // With no key info it counts as day. Stages 4, 5, 6 and 8 are night.
    public boolean isDay()
    {
        return mKeyInfo == null || (mKeyInfo.stageInfo.stage != 4 && mKeyInfo.stageInfo.stage != 5 &&
                mKeyInfo.stageInfo.stage != 6 &&
                mKeyInfo.stageInfo.stage != 8);
    }

    public boolean isNearby() {
        return getGameRegion() == 501;
    }

    public boolean isNearby(int region) {
        return region == 501;
    }

    // Maps a stage to the tip shown for it. Stages 1 and 2 both show the ready tip, and 13 and 15
    // both show the vote tip. Stages with no case show nothing.
    public void notifyAllTip(int stage, boolean isNightTime) {

        switch (stage) {
            case 1:
                notifyReadyTip();
                break;
            case 2:
                notifyReadyTip();
                break;
            case 4:
                // At stage 4 only a living player whose role is 1, 4, 3 or 6 gets an operation
                // tip, and only at night. Everyone else, or a missing tip, falls back to the plain
                // night tip.
                if (isMyAlive() && (mRole == 1 ||
                        mRole == 4 ||
                        mRole == 3 ||
                        mRole == 6 )
                        && isNightTime ) {
                    WerewolfOperationTip tip = getOperationTip();
                    if (tip != null) {
                        // Prefers the remaining action time. When that is 0 it uses the stage
                        // countdown, which can be -1 if the stage has no timeout.
                        tip.timeout_second = getActionRestSeconds() > 0 ? getActionRestSeconds() : getRestSeconds();
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onOperationTipChange();
                    } else {
                        notifyNightTip();
                    }
                } else {
                    notifyNightTip();
                }
                break;
            case 6:
                notifyPoliceElectionTip();
                break;
            case 12:
                notifySpeakTip();
                break;
            case 13:
                notifyVoteTip();
                break;
            case 7:
            case 8:
                // Stages 7 and 8 show the dawn tip only when isNotAttendPoliceDawn accepts the
                // current key info.
                if (isNotAttendPoliceDawn(mKeyInfo)) {
                    notifyDawn();
                }
                break;
            case 9:
                notifyHunterTip(null);
                break;
            case 10:
                notifyPoliceSpeakerOrder(mPoliceSeat == getMySeatIndex());
                break;
            case 11:
                notifyPoliceForward(mPoliceSeat == getMySeatIndex());
                break;
            case 16:
                notifyAvengerTip(false);
                break;
            case 15:
                notifyVoteTip();
                break;
            default:
                break;
        }
    }
}

/*
 * Tracks the mic link state of a PK game played from an IM chat. Call notifications record when
 * more than one player has an open mic. An action 7 notification after a two-player link reports
 * the link duration to IntiMacyModel, and every notification is stored and forwarded to
 * CallChangeNotifyCallback observers. A player status change of type 2 on my team, or any such
 * change outside 2v2, triggers an action 7 notification; in MsgChatActivity it also schedules
 * leaveTimer, which can quit the game. Match results mute opposing members and remember them for
 * unmuting in resetLinkMicStatus.
 */
package com.duowan.makefriends.pkgame;

import android.app.Activity;
import android.os.Handler;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.intimacy.IntiMacyModel;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.pkgame.dialog.PKMsgMicLinkDialog;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKLinkMicLogic  implements IPKCallback.IPKMatchDoubleVSCallback, NativeMapModelCallback.WWPKCallNotification{
     private static final String TAG = "PKLinkMicLogic";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PKLinkMicLogic pkLinkMicLogic;

    /**
     * The application's main-thread Handler, used to post and cancel leaveTimer.
     */
    private Handler mainHandler;

    /**
     * Local wall-clock millis of the latest notification with more than one open mic. Duration
     * reports subtract it from the current time.
     */
    private long mLinkMicTime;

    /**
     * Server-time start returned by getLinkMicTime. It is overwritten only while clearLinkMicTime
     * is true.
     */
    private long mStartLinkMicTime;

    private boolean mLastSpeakerStatus = true;

    private boolean mLastMicStatus = true;

    private boolean mOtherLinkMicOldVersion = false;

    private boolean clearLinkMicTime = true;

    /**
     * Gates leaveTimer: while false, the timer does nothing. resetLinkMicStatus sets it back to
     * true.
     */
    private boolean mImLinkCancel = true;

    /**
     * Set just before leaveTimer is scheduled. It is true only if the stored call had more than
     * one open mic, and it decides whether the toast and mic message appear.
     */
    private boolean mShowCancelLinkToast = true;

    /**
     * The chat partner uid, read from MsgChatActivity when leaveTimer is scheduled and used for
     * the mic message.
     */
    private long targetUid;

    /**
     * Opposing members muted by onPKMatchVs, kept so that recoverMuteUserAudio can unmute them.
     */
    private List<Long> mOtherTeamUids;

    private PKLinkMicLogic() {
        NotificationCenter.INSTANCE.addObserver(this);
        mainHandler = VLApplication.instance().getMainHandler();
    }

    public static PKLinkMicLogic getInstance() {
        if (pkLinkMicLogic == null) {
            synchronized (PKLinkMicLogic.class) {
                if (pkLinkMicLogic == null) {
                    pkLinkMicLogic = new PKLinkMicLogic();
                }
            }
        }
        return pkLinkMicLogic;
    }

    public void setImLinkCancel(boolean isCancel) {
        this.mImLinkCancel = isCancel;
    }

    public boolean isLastMicStatus() {
        return mLastMicStatus;
    }

    public boolean isLastSpeakerStatus() {
        return mLastSpeakerStatus;
    }

    /**
     * Call Status Report Notify.
     */
    private Types.SPKCallNotify mCallNotifyInfo;
    @Override
    public void onWWPKCallNotification(Types.SPKCallNotify notify) {
        LogFacade.info(TAG, "onWWPKCallNotification action %d, players %s, versionLess32 %b", notify.action,
                JsonHelper.toJson(notify.openMicPlayers), notify.versionLess32);
        if (notify != null) {
            mOtherLinkMicOldVersion = notify.versionLess32;
            // More than one open mic starts or continues a link. The local time is always
            // refreshed; the server-time start is refreshed only when clearLinkMicTime allows it.
            if (FP.size(notify.openMicPlayers) > 1) {
                mLinkMicTime = System.currentTimeMillis();
                if (clearLinkMicTime) {
                    mStartLinkMicTime = ServerTime.instance.getDate();
                }
            } else if (notify.action == 7 && mCallNotifyInfo != null
                    && FP.size(mCallNotifyInfo.openMicPlayers) == 2) {
                // Action 7 with exactly two open mics in the previous notification ends the link.
                // For example, a link opened at 10,000 ms and ended at 70,000 ms reports 60,000
                // ms.
                long linkTime = System.currentTimeMillis() - mLinkMicTime;
                long uid1 = mCallNotifyInfo.openMicPlayers.get(0);

                long otherUid;
                // The peer is whichever stored uid is not mine: the second uid if the first is
                // mine, otherwise the first.
                if (uid1 == NativeMapModel.myUid()) {
                    otherUid = mCallNotifyInfo.openMicPlayers.get(1);
                } else {
                    otherUid = uid1;
                }
                IntiMacyModel.getInstance().sendLinkReportReq(otherUid, linkTime);
            } else {
                LogFacade.info(TAG, "onWWPKCallNotification old players not 2");
            }
        }

        // Stored only after the checks above, because they compare against the previous
        // notification.
        this.mCallNotifyInfo = notify;
        NotificationCenter.INSTANCE.getObserver(IPKCallback.CallChangeNotifyCallback.class).onCallChangeNotify(notify);
    }

    public boolean isOtherLinkMicOldVersion() {
        return mOtherLinkMicOldVersion;
    }

    public long getLinkMicTime() {
        return mStartLinkMicTime;
    }

    /**
     * Restores the defaults after a linked game. It also marks the game as not in game with IM and
     * unmutes the remembered opposing members.
     */
    public void resetLinkMicStatus() {
        clearLinkMicTime = true;
        mImLinkCancel = true;
        mOtherLinkMicOldVersion = false;
        mLastSpeakerStatus = true;
        setMicStatus(true);
        PKModel.instance.setInGameWithIm(false);
        recoverMuteUserAudio();
    }

    public void setClearLinkMicTime(boolean clearLinkMicTime) {
        this.clearLinkMicTime = clearLinkMicTime;
    }

    public Types.SPKCallNotify getCallNotifyInfo() {
        return mCallNotifyInfo;
    }

    public void resetCallNotify() {
        mCallNotifyInfo = null;
    }

    public void closeMic() {
        NativeMapModel.openMic(false);
    }

    /**
     * Only records the flag returned by isLastMicStatus; nothing is applied to the mic.
     */
    public void setMicStatus(boolean isSpeaker) {
        mLastMicStatus = isSpeaker;
    }

    /**
     * Unlike setMicStatus, this both records the flag and applies it through SdkWrapper.
     */
    public void switchSpeaker(boolean isMute) {
        mLastSpeakerStatus = isMute;
        SdkWrapper.instance().switchSpeaker(isMute);
    }

    public void resetFromToast() {
        mOtherLinkMicOldVersion = false;
        mLastMicStatus = true;
        mLastSpeakerStatus = true;
    }

    /**
     * Runs on the main handler 500 ms after it is posted and does nothing unless mImLinkCancel is
     * still true. In MsgChatActivity with a stored call, it adds a mic message with the elapsed
     * link time; it then quits the game whether or not the toast was shown.
     */
    private Runnable leaveTimer = new Runnable() {
        @Override
        public void run() {
            if (mImLinkCancel) {
                LogFacade.info(TAG, "leaveTimer");
                if (mShowCancelLinkToast) {
                    ToastUtil.show(R.string.ww_mic_close);
                    if (mCallNotifyInfo != null) {
                        Activity act = VLApplication.instance().getCurrentActivity();
                        if (act instanceof MsgChatActivity) {
                            long micTime = PKLinkMicLogic.getInstance().getLinkMicTime();
                            // A zero start makes the elapsed time 0 instead of the whole server
                            // clock value. For example, a start of 1,000,000 and now 1,065,000
                            // gives 65 seconds.
                            if (micTime == 0) {
                                micTime = ServerTime.instance.getDate();
                            }
                            long currentTime = ServerTime.instance.getDate();
                            long diff = (currentTime - micTime) / 1000;
                            String time = PKMsgMicLinkDialog.getTimeText(diff);
                            VLApplication.instance().getModel(MsgModel.class).addMicExistMsg(targetUid, time);
                        }
                    }
                }
                PKModel.instance.quitGame(true);
            }
        }
    };

    /**
     * Cancels any pending leaveTimer. Without this call, a scheduled timer still quits the game.
     */
    public void removeHandler() {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(leaveTimer);
        }
    }

    /**
     * Reports only if a link was ever seen, meaning mLinkMicTime is non-zero. The duration is in
     * whole seconds, so 90,500 ms elapsed is sent as "90".
     */
    public void reportCancelLinkMic(long ownerUid) {
        if (mLinkMicTime != 0L) {
            long time = (System.currentTimeMillis() - mLinkMicTime) / 1000;
            WerewolfStaticsHelper.reportCommonImEvent("cancel_voice", ownerUid)
                    .appendKeyValue("voice_time", ("" + time))
                    .appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(ownerUid))
                    .report();
        }
    }

    public void onWWPKPlayerStatusNotification(Types.SPKPlayerStatusNotify notify) {
        if (notify == null) {
            return;
        }
        NotificationCenter.INSTANCE.getObserver(IPKCallback.PKPlayerStatusChangeCallback.class).onPKPlayerStatusChange(notify);
        // Observers hear every status change, but only changeType 2 goes on to end the link.
        if (notify.changeType != 2) {
            return;
        }
        if (notify.player == null) {
            return;
        }
        // Applies to changes on my own team in 2v2, and to any player otherwise.
        if (PKPlayerLogic.getInstance().isMyTeam(notify.player.teamId) || !PKModel.instance.is2v2()) {
            // Read before the notification below replaces mCallNotifyInfo, because that
            // notification carries no open-mic players.
            mShowCancelLinkToast = mCallNotifyInfo != null && FP.size(mCallNotifyInfo.openMicPlayers) > 1;
            Types.SPKCallNotify newArg = new Types.SPKCallNotify();
            newArg.action = 7;
            // Sending action 7 through the normal handler reports the duration if two mics were
            // open, and stores the empty notification.
            onWWPKCallNotification(newArg);
            if (VLApplication.instance().getCurrentActivity() instanceof MsgChatActivity) {
                targetUid = ((MsgChatActivity) VLApplication.instance().getCurrentActivity()).getmClientUid();
                // Scheduled only from a chat screen; elsewhere no timer runs and the game is not
                // quit here.
                mainHandler.postDelayed(leaveTimer, 500);
            }
        }
    }

    /**
     * Unmutes every remembered uid but leaves the list as it is.
     */
    public void recoverMuteUserAudio() {
        if (FP.empty(mOtherTeamUids)) {
            return;
        }
        for (Long uid: mOtherTeamUids) {
            recoverMuteUserAudio(uid);
        }
    }

    public void recoverMuteUserAudio(long uid) {
        LogFacade.info(TAG, "recoverMuteUserAudio recover uid = " + uid);
        SdkWrapper.instance().muteUserAudio(uid, false);
    }

    @Override
    public void onPKMatchVs(List<Types.PKUserMatchTeamInfo> vsList) {
        LogFacade.info(TAG, "onPKMatchVs %s", LogUtil.jsonForDebug(vsList));
        // The list is reused and cleared on each match, so only the latest opponents are kept. An
        // empty vsList leaves it empty.
        if (mOtherTeamUids == null) {
            mOtherTeamUids = new ArrayList<>();
        }
        mOtherTeamUids.clear();
        if (FP.empty(vsList)) {
            return;
        }
        for (Types.PKUserMatchTeamInfo info : vsList) {
            // In the team that includes my uid, everyone but me is unmuted; every member of the
            // other teams is muted and remembered.
            if (info.memberList.contains(NativeMapModel.myUid())) {
                for (Long uid : info.memberList) {
                    if (uid == NativeMapModel.myUid()) {
                        continue;
                    }
                    SdkWrapper.instance().muteUserAudio(uid, false);
                }
            } else {
                for (Long uid : info.memberList) {
                    LogFacade.info(TAG, "onPKMatchVs mute uid = " + uid);
                    SdkWrapper.instance().muteUserAudio(uid, true);
                }
                mOtherTeamUids.addAll(info.memberList);
            }
        }
    }
}

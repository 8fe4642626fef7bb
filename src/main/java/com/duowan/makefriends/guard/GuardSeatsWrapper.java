/*
 * Keeps the seat views of a guard game in step with GuardModel. It reads seat status and player
 * info from the model and drives SeatViews, which calls back here through SeatWrapperCallback for
 * seat data, backgrounds and clicks. The constructor builds SeatViews, registers with
 * NotificationCenter, repaints every seat and then resumes any running speaking countdown;
 * onDestory tears down SeatViews and unregisters. onRefreshAllSeat and onRefreshSeat both lead to
 * updateWerewolfSeat, which either fills an occupied seat item by item or hands the seat to
 * updateEmptySeat. Portrait updates arrive separately through the base info notification.
 */
package com.duowan.makefriends.guard;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.SeatViews;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class GuardSeatsWrapper implements IWWCallback.IPlayerSeat,
        SeatViews.SeatWrapperCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String TAG = "GuardSeatsWrapper";
    MakeFriendsActivity activity;
    WerewolfUserModel werewolfUserModel;

    int seatSize;
    /**
     * Seats below this index count as the left side: with 10 seats, 0 to 4 are left and 5 to 9
     * right; with 9 seats, only 0 to 3 are left.
     */
    int halfSeatSize;
    SeatViews seatViews;
    GuardModel guardModel;
    Handler mHandler;

    public GuardSeatsWrapper(PercentRelativeLayout rootView, int seatSize) {
        // The layout must be hosted by a MakeFriendsActivity, or this cast throws
        // ClassCastException.
        activity = (MakeFriendsActivity) rootView.getContext();
        this.seatSize = seatSize;
        this.halfSeatSize = seatSize/2;
        seatViews = new SeatViews(rootView, seatSize, this);
        werewolfUserModel = WerewolfModel.instance.userModel();
        guardModel = GuardModel.instance;
        mHandler = MakeFriendsApplication.instance().getMainHandler();
        // Registration comes before the first repaint, and restoreAnim runs last so the countdown
        // starts on seats already painted.
        onCreate();
        onRefreshAllSeat();
        restoreAnim();
    }

    public void onCreate() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void onDestory() {
        seatViews.onDestory();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * The model is updated first, so the repaint that follows reads the new action through
     * updateAction.
     */
    public void setAllSeatAction(int actionType) {
        this.guardModel.setAllSeatAction(actionType);
        onRefreshAllSeat();
    }

    @Override
    public void onRefreshAllSeat() {
        // The loop stays within 0 to seatSize - 1, so no bounds check is needed here, unlike
        // onRefreshSeat, which drops indices outside that range.
        for (int index = 0; index < seatSize; index++) {
            SeatViews.WerewolfHolder werewolfHolder = seatViews.getWerewolfHolder(index);
            updateWerewolfSeat(werewolfHolder, index);
        }
    }

    @Override
    public void onRefreshSeat(int seatIndex) {
        if (seatIndex >= 0 && seatIndex < seatSize) {
            SeatViews.WerewolfHolder werewolfHolder = seatViews.getWerewolfHolder(seatIndex);
            updateWerewolfSeat(werewolfHolder, seatIndex);
        }
    }

    private void restoreAnim() {
        // Resumes a countdown already under way: speaker 3 with 12 seconds left restarts at 12
        // seconds, with warningTime 0; a negative index or no time left does nothing.
        int index = guardModel.getCurrentSpeakingIndex();
        int restSeconds = guardModel.getRestSeconds();
        if (index >= 0 && restSeconds > 0) {
            onStartSpeak(index, restSeconds, 0);
        }
    }

    public void clearEmotions() {
        seatViews.clearEmotions();
    }

    @Override
    public void onStartSpeak(int seatIndex, long timeout, int warningTime) {

        LogFacade.debug(TAG, "onStartSpeak seatIndex:%d, timeout:%d, warningTime:%d", seatIndex, timeout, warningTime);
        // Out-of-range seat indices are logged and ignored rather than passed to SeatViews;
        // onStopSpeak does the same.
        if (!isValidSeat(seatIndex)) {
            LogFacade.error(TAG, "onStartSpeak seatIndex = %d, werewolfHolders.size() = %d", seatIndex, seatSize);
            return;
        }

        seatViews.onStartSpeak(seatIndex, timeout, warningTime);
    }

    @Override
    public void onStopSpeak(int seatIndex) {

        LogFacade.debug(TAG, "onStopSpeak, seatIndex:%d", seatIndex);
        if (!isValidSeat(seatIndex)) {
            LogFacade.error(TAG, "onStopSpeak seatIndex = %d, werewolfHolders.size() = %d", seatIndex, seatSize);
            return;
        }
        seatViews.onStopSpeak(seatIndex);
    }

    @Override
    public void updateWerewolfSeat(SeatViews.WerewolfHolder werewolfHolder, int seatIndex) {

        // Expects mSeats to have an entry at seatIndex and, when players is set, players to have
        // one too.
        WerewolfModel.WerewolfSeatStatus seatStatus = guardModel.mSeats[seatIndex];
        Types.SWerewolfPlayerInfo playerInfo = (guardModel.mKeyInfo == null || guardModel.mKeyInfo.players == null) ? null : guardModel.mKeyInfo.players.get(seatIndex);

        // A seat counts as occupied only with player info, a non-zero uid and a seat status other
        // than 0 or 10. Anything else is drawn as an empty seat.
        if (playerInfo != null && playerInfo.uid != 0 && seatStatus.seatStatus != 10 && seatStatus.seatStatus != 0) {
            seatViews.updatePortrait(werewolfHolder, playerInfo);
            seatViews.updateLeave(werewolfHolder, seatStatus, playerInfo);

            seatViews.updatePortraitDecorate(seatIndex);

            if (seatStatus.isCaptain) {
                seatViews.updateExtraIdentity(werewolfHolder, R.drawable.ww_guard_captain_icon);
            } else {
                seatViews.updateExtraIdentity(werewolfHolder, 0);
            }

            seatViews.updateBg(werewolfHolder, seatIndex);

            werewolfHolder.indexImg.setImageResource(WerewolfUtils.getWerewolfSeatIndexImage(seatIndex, seatStatus));
            // msg
            updateTip(seatStatus, seatIndex);
            seatViews.updateDeadImg(werewolfHolder, seatStatus);
            // roleTxt
            updateRole(werewolfHolder, seatIndex, seatStatus);

            seatViews.updateAction(werewolfHolder, seatStatus);

            // ownerView
            updateOwner(werewolfHolder, seatStatus);

            // Only hides the progress view, in the stages listed by canHideProgress; in other
            // stages its visibility is left as SeatViews set it.
            if (canHideProgress()) {
                werewolfHolder.progress.setVisibility(View.GONE);
            }

            seatViews.updateShadeView(werewolfHolder);
            seatViews.playTakeSeatAnim(werewolfHolder, seatIndex);

            if (seatStatus.isTeam) {
                werewolfHolder.team.setVisibility(View.VISIBLE);
            } else {
                werewolfHolder.team.setVisibility(View.GONE);
            }
        } else {
            seatViews.updateEmptySeat(
                    seatIndex,
                    guardModel.mSeats[seatIndex]);
        }
    }

    private void updateOwner(SeatViews.WerewolfHolder werewolfHolder, WerewolfModel.WerewolfSeatStatus seatStatus) {
        // The owner mark shows for the game master only while no game is playing.
        if (seatStatus.isGameMaster && !guardModel.isGamePlaying()) {
            werewolfHolder.ownerView.setVisibility(View.VISIBLE);
        } else {
            werewolfHolder.ownerView.setVisibility(View.GONE);
        }
    }

    private void updateRole(SeatViews.WerewolfHolder werewolfHolder, int seatIndex, WerewolfModel.WerewolfSeatStatus seatStatus) {

        // A known role wins: its short name shows, with the dead background at seat status 3.
        // Otherwise a marked role shows as its first character, with a background chosen by side,
        // if the model allows marking this seat. If neither applies, the label goes INVISIBLE and
        // so keeps its space.
        WerewolfUtils.WerewolfRoleRes roleRes = WerewolfUtils.getRoleRes(seatStatus.role);
        if (roleRes != null) {
            werewolfHolder.roleTxt.setVisibility(View.VISIBLE);
            werewolfHolder.roleTxt.setText(roleRes.simpleName);

            if (seatStatus.seatStatus == 3) {
                werewolfHolder.roleTxt.setBackgroundResource(roleRes.dieBgId);
            } else {
                werewolfHolder.roleTxt.setBackgroundResource(roleRes.bgId);
            }
        } else {
            werewolfHolder.roleTxt.setVisibility(View.GONE);
            String markName = WerewolfUtils.markNameFromRole(guardModel.getMarkedRole(seatIndex));
            // markNameFromRole must not return null here, since equals is called on its result.
            if (!markName.equals("") && guardModel.markedAble(seatIndex)) {
                werewolfHolder.roleTxt.setVisibility(View.VISIBLE);
                werewolfHolder.roleTxt.setText(markName.substring(0, 1));

                if (seatIndex < halfSeatSize) {
                    werewolfHolder.roleTxt.setBackgroundResource(R.drawable.ww_mark_role_left);
                } else {
                    werewolfHolder.roleTxt.setBackgroundResource(R.drawable.ww_mark_role_right);
                }
            } else {
                werewolfHolder.roleTxt.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public long getUidBySeat(int seatIndex) {
        return guardModel.getUidBySeat(seatIndex);
    }

    @Override
    public int getSeatIndexByUid(long uid) {
        return guardModel.getSeatIndexByUid(uid);
    }

    @Override
    public int getCurrentSpeakingIndex() {
        return guardModel.getCurrentSpeakingIndex();
    }

    private boolean canHideProgress() {
        // Stage codes in which updateWerewolfSeat hides the progress view.
        switch (guardModel.getCurrentStage()) {
            case 1005:
            case 1006:
            case 1009:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean canPlayTakeSeatAnim(int seatIndex) {
        // True only for the viewer's own seat while the stage is below kGuardStagePreStart, that
        // is, in the error or ready stage.
        return guardModel.getMySeatIndex() == seatIndex && !(guardModel.getCurrentStage() >= GuardTypes.kGuardStagePreStart);
    }

    @Override
    public int[] getBg() {
        return new int[]{R.drawable.ww_werewolf_seat_bg_guard_2, R.drawable.ww_werewolf_seat_bg_guard};
    }

    @Override
    public int getLeftSeatPosition() {
        return 6;
    }

    @Override
    public int getMySeatIndex() {
        return guardModel.mSeatIndex;
    }

    @Override
    public void onSeatClick(int seatIndex) {
        GuardModel.instance.onSeatPressed(seatIndex);
    }

    /**
     * Chooses one tip by priority. Seat status 2 gives the ready text, aligned toward the seat's
     * outer edge. Next comes a PK mark, then a ban mark when actionType is 17 with a target.
     */
    private void updateTip(WerewolfModel.WerewolfSeatStatus seatStatus, int seatIndex) {
        String tip = null;
        int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        boolean isLeft = seatIndex < halfSeatSize;

        if (seatStatus.seatStatus == 2) {
            tip = "已准备";
            if(isLeft){
                gravity = Gravity.BOTTOM | Gravity.LEFT;
            } else {
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
            }
        } else if (seatStatus.votePK) {
            tip = "PK";
        } else if (seatStatus.actionTarget >= 0 && seatStatus.actionType == 17) {
            // The target is zero-based, so target 3 is shown as 4.
            tip = "禁" + (seatStatus.actionTarget + 1);
        }
        // The last argument is true only for the ready tip of a player whose uid has privilege 13.
        // A null tip is still forwarded, so every seat gets an updateTip call.
        if (!TextUtils.isEmpty(tip)) {
            if (seatStatus.seatStatus == 2
                    && werewolfUserModel.hasPriv(guardModel.getUidBySeat(seatIndex), 13)) {
                seatViews.updateTip(seatIndex, tip, gravity, true);
            } else {
                seatViews.updateTip(seatIndex, tip, gravity,false);
            }
        } else {
            seatViews.updateTip(seatIndex, tip, gravity, false);
        }
    }

    private boolean isValidSeat(int seatIndex) {
        return seatIndex < seatSize && seatIndex >= 0;
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        if (guardModel.mKeyInfo == null || guardModel.mKeyInfo.players == null) {
            return;
        }
        // Only the first seat whose uid matches gets the new portrait; the uid > 0 check stops a
        // zero uid from matching empty seats.
        for (int index = 0; index < guardModel.mKeyInfo.players.size(); index++) {
            if (guardModel.mKeyInfo.players.get(index).uid == info.uid && info.uid > 0) {
                SeatViews.WerewolfHolder werewolfHolder = seatViews.getWerewolfHolder(index);
                Image.loadPortrait(info.portrait, werewolfHolder.portraitImg);
                break;
            }
        }
    }
}

/*
 * Keeps a fixed row of werewolf seat views in step with the shared WerewolfModel singleton. The
 * constructor builds SeatViews with this wrapper as its callback, registers with
 * NotificationCenter, paints every seat and restarts any speaking countdown already under way.
 * Model callbacks such as refresh, speak, protect and animation reset are range-checked against
 * seatSize and forwarded to SeatViews. updateWerewolfSeat decides for each seat whether to draw it
 * occupied or empty. SeatViews calls back here for uid and seat lookups, background ids and
 * clicks, and onDestory must be called to drop the observer registration.
 */
package com.duowan.makefriends.werewolf;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class WerewolfSeatsWrapper implements IWWCallback.IPlayerSeat, IWWCallback.IPlayerSeatProtect,
        IWWCallback.IResetSeatAnimCallback,
        SeatViews.SeatWrapperCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String TAG = "WerewolfSeatsWrapper";

    WerewolfModel werewolfModel;
    Handler mHandler;
    MakeFriendsActivity activity;
    /**
     * Number of seats drawn; valid indexes run from 0 to seatSize - 1, and isValidSeat checks
     * callers against this.
     */
    int seatSize;
    /**
     * Splits seats into a left side (index below this) and a right side; with 12 seats, indexes
     * 0–5 are left and 6–11 right, and with 9 seats the half is 4, so 0–3 are left.
     */
    int halfSeatSize;
    WerewolfUserModel werewolfUserModel;
    SeatViews seatViews;

    public WerewolfSeatsWrapper(PercentRelativeLayout parent, int werewolfSeatSize) {
        // The parent's context must be a MakeFriendsActivity, or this cast throws
        // ClassCastException.
        activity = (MakeFriendsActivity)parent.getContext();
        seatSize = werewolfSeatSize;
        halfSeatSize = seatSize / 2;
        seatViews = new SeatViews(parent, werewolfSeatSize, this);
        werewolfModel = WerewolfModel.instance;
        werewolfUserModel = werewolfModel.userModel();
        mHandler = MakeFriendsApplication.instance().getMainHandler();

        // Runs only after seatViews and the model fields are set, because the refresh and
        // restoreAnim read both.
        onCreate();
        onRefreshAllSeat();
        restoreAnim();
    }

    public void onCreate() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * Without this the NotificationCenter keeps this wrapper registered as an observer after the
     * screen is gone.
     */
    public void onDestory() {
        seatViews.onDestory();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Pushes the action into the model first, so the repaint that follows already shows it.
     */
    public void setAllSeatAction(int action) {
        werewolfModel.setAllSeatAction(action);
        onRefreshAllSeat();
    }

    @Override
    public void onRefreshAllSeat() {
        LogFacade.info(TAG, "onRefreshAllSeat()");
        // One try wraps the whole loop, so an exception on one seat skips every later seat and is
        // only logged.
        try {
            for (int i = 0; i < seatSize; i++){
                SeatViews.WerewolfHolder werewolfHolder = seatViews.getWerewolfHolder(i);
                updateWerewolfSeat(werewolfHolder, i);
            }
        } catch (Exception e) {
            LogFacade.info(TAG, "onRefreshAllSeat() " + e.getMessage());
        }
    }

    @Override
    public void onRefreshSeat(int seatIndex) {
        // Out-of-range indexes are ignored without a log, unlike in the speak callbacks.
        if (isValidSeat(seatIndex)) {
            SeatViews.WerewolfHolder holder = seatViews.getWerewolfHolder(seatIndex);
            updateWerewolfSeat(holder, seatIndex);
        }
    }

    /**
     * When the model already has a speaker with time left, for example after this wrapper is
     * rebuilt mid-turn, the countdown restarts with speakType 0; a negative index or zero seconds
     * means no restart.
     */
    private void restoreAnim() {
        int curSpeakingIndex = werewolfModel.getCurrentSpeakingIndex();
        int seconds = werewolfModel.getRestSeconds();
        if (curSpeakingIndex >= 0 && seconds > 0) {
            onStartSpeak(curSpeakingIndex, seconds, 0);
        }
    }

    public void clearEmotions() {
        seatViews.clearEmotions();
    }

    @Override
    public void onStartSpeak(int seatIndex, long seconds, int speakType) {
        if (!isValidSeat(seatIndex)) {
            LogFacade.error(TAG, "onStartSpeak seatIndex = %d, werewolfHolders.size() = %d",
                    seatIndex, seatSize);
            return;
        }
        seatViews.onStartSpeak(seatIndex, seconds, speakType);
    }

    @Override
    public void onStopSpeak(int seatIndex) {
        if (!isValidSeat(seatIndex)) {
            LogFacade.error(TAG, "onStopSpeak seatIndex = %d, werewolfHolders.size() = %d",
                    seatIndex, seatSize);
            return;
        }
        seatViews.onStopSpeak(seatIndex);
    }

    @Override
    public void updateWerewolfSeat(SeatViews.WerewolfHolder holder, int seatIndex) {
        // Player info comes from mKeyInfo.players at the same index as the seat and stays null
        // when key info or its list is missing.
        WerewolfModel.WerewolfSeatStatus seatStatus = werewolfModel.mSeats[seatIndex];
        Types.SWerewolfPlayerInfo playInfo = null;
        if (werewolfModel.mKeyInfo != null && werewolfModel.mKeyInfo.players != null) {
            playInfo = werewolfModel.mKeyInfo.players.get(seatIndex);
        }

        // A seat counts as occupied only with player info, a nonzero uid and a seat status that is
        // neither 10 nor 0; any other case falls through to the empty-seat branch.
        if (playInfo != null && playInfo.uid != 0 && (seatStatus.seatStatus != 10
                && seatStatus.seatStatus != 0)) {
            seatViews.updatePortrait(holder, playInfo);
            seatViews.updateLeave(holder, seatStatus, playInfo);
            seatViews.updatePortraitDecorate(seatIndex);
            seatViews.updateBg(holder, seatIndex);

            // 警徽
            updatePolice(holder, seatIndex);

            // The protect icon is hidden outside the first day's night; onUpdateProtectSeat is
            // what shows it during that night.
            if (!werewolfModel.isFirstDayNight()){
                holder.protect.setVisibility(View.GONE);
            }
            // 座位号
            holder.indexImg.setImageResource(WerewolfUtils.getWerewolfSeatIndexImage(seatIndex, seatStatus));
            //tip
            updateTip(seatStatus, seatIndex);
            // 死亡灰色
            seatViews.updateDeadImg(holder, seatStatus);
            updateRole(holder, seatIndex, seatStatus);
            seatViews.updateAction(holder, seatStatus);
            updateOwner(holder, seatStatus);

            // Progress is hidden only in the stages that canHideProgress lists; in other stages it
            // is left as it was.
            if (canHideProgress()) {
                holder.progress.setVisibility(View.GONE);
            }

            seatViews.updateShadeView(holder);
            seatViews.playTakeSeatAnim(holder, seatIndex);

            if (werewolfModel.isNearby()) {
                seatViews.updateDistance(seatIndex, seatStatus);
            }

        } else {
            seatViews.updateEmptySeat(seatIndex, werewolfModel.mSeats[seatIndex]);
            // An empty seat while a game is playing is logged as an error, with the uid and status
            // that made it empty.
            if (werewolfModel.isGamePlaying()) {
                if (playInfo != null) {
                    LogFacade.error(TAG, "updateWerewolfSeat werewolfModel.isGamePlaying() playInfo.uid = " + playInfo.uid + "  seatStatus.seatStatus = " + seatStatus.seatStatus);
                } else {
                    LogFacade.error(TAG, "updateWerewolfSeat werewolfModel.isGamePlaying() playInfo == null");
                }
            }
            // Distance is refreshed in both branches, so a seat that has just emptied still gets
            // updated.
            if (werewolfModel.isNearby()) {
                seatViews.updateDistance(seatIndex, seatStatus);
            }
        }
    }

    private void updateOwner(SeatViews.WerewolfHolder holder, WerewolfModel.WerewolfSeatStatus seatStatus) {
        // The owner badge shows only before a game starts, even for the game master.
        if (seatStatus.isGameMaster && !werewolfModel.isGamePlaying()) {
            holder.ownerView.setVisibility(View.VISIBLE);
        } else {
            holder.ownerView.setVisibility(View.GONE);
        }
    }

    private void updatePolice(SeatViews.WerewolfHolder holder, int seatIndex) {
        // The police badge needs key info and a matching mPoliceSeat; passing 0 clears any badge
        // set earlier.
        if (werewolfModel.mKeyInfo != null
                && werewolfModel.mPoliceSeat == seatIndex) {
            seatViews.updateExtraIdentity(holder, R.drawable.ww_werewolf_police_icon);
        } else {
            seatViews.updateExtraIdentity(holder, 0);
        }
    }

    private void updateRole(SeatViews.WerewolfHolder holder, int seatIndex, WerewolfModel.WerewolfSeatStatus seatStatus) {
        // A known role shows its short name, with the dead background when the seat status is 3.
        WerewolfUtils.WerewolfRoleRes roleRes = WerewolfUtils.getRoleRes(seatStatus.role);
        if (roleRes != null) {
            holder.roleTxt.setVisibility(View.VISIBLE);
            holder.roleTxt.setText(roleRes.simpleName);
            if (seatStatus.seatStatus == 3) {
                holder.roleTxt.setBackgroundResource(roleRes.dieBgId);
            } else {
                holder.roleTxt.setBackgroundResource(roleRes.bgId);
            }
        } else {
            // Without a known role, the player's own mark is shown by its first character, if it
            // is non-empty and the model allows marking that seat; the background points toward
            // the seat's side.
            String charStr = WerewolfUtils.markNameFromRole(werewolfModel.getMarkedRole(seatIndex));
            if (!charStr.equals("") && WerewolfModel.instance.markedAble(seatIndex)) {
                holder.roleTxt.setVisibility(View.VISIBLE);
                holder.roleTxt.setText(charStr.substring(0,1));
                if (seatIndex < halfSeatSize) {
                    holder.roleTxt.setBackgroundResource(R.drawable.ww_mark_role_left);
                } else {
                    holder.roleTxt.setBackgroundResource(R.drawable.ww_mark_role_right);
                }
            } else {
                // INVISIBLE rather than GONE keeps the label's space in the layout.
                holder.roleTxt.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public long getUidBySeat(int seatIndex) {
        return werewolfModel.getUidBySeat(seatIndex);
    }

    @Override
    public int getSeatIndexByUid(long uid) {
        return werewolfModel.getSeatIndexByUid(uid);
    }

    @Override
    public int getCurrentSpeakingIndex() {
        return werewolfModel.getCurrentSpeakingIndex();
    }

    private boolean canHideProgress() {
        // Lists the stages in which the progress view is hidden; every other stage leaves it
        // alone.
        switch (werewolfModel.getCurrentStage()) {
            case 4:
            case 5:
            case 6:
            case 13:
            case 17:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean canPlayTakeSeatAnim(int seatIndex) {
        // The take-seat animation plays only on the local player's own seat and only while the
        // stage is below 2.
        return  (werewolfModel.getMySeatIndex() == seatIndex && werewolfModel.getCurrentStage() < 2);
    }

    @Override
    public int[] getBg() {
        // Two seat background ids, in the order SeatViews reads them.
        int[] res = new int[2];
        res[0] = R.drawable.ww_werewolf_seat_bg1;
        res[1] = R.drawable.ww_werewolf_seat_bg2;
        return res;
    }

    @Override
    public int getLeftSeatPosition() {
        return 4;
    }

    /**
     * Picks at most one tip in priority order: ready, kill target, check target, police candidate,
     * PK.
     */
    private void updateTip(WerewolfModel.WerewolfSeatStatus seatStatus, int seatIndex) {
        boolean isLeft = seatIndex < halfSeatSize;
        String tip = null;
        int align = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        if (seatStatus.seatStatus == 2) {
            tip = "已准备";
            // The ready tip leans toward the outer edge, left-aligned on the left side and
            // right-aligned on the right.
            if (isLeft) {
                align = Gravity.LEFT | Gravity.BOTTOM;
            } else {
                align = Gravity.RIGHT | Gravity.BOTTOM;
            }
        } else if (seatStatus.actionTarget >= 0 && (seatStatus.actionType == 1 || seatStatus.actionType == 13)) {
            // Targets are shown 1-based: actionTarget 0 gives "杀1".
            tip = "杀" + (seatStatus.actionTarget + 1);
            align = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        } else if (seatStatus.actionTarget >= 0 && seatStatus.actionType == 15) {
            tip = "验" + (seatStatus.actionTarget + 1);
            align = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        } else if (seatStatus.attendPolice && !seatStatus.votePK) {
            tip = "竞";
            align = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        } else if (seatStatus.votePK) {
            tip = "PK";
            align = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }

        if (!TextUtils.isEmpty(tip)) {
            // The last flag is true only for a ready seat whose occupant has privilege 13.
            if (seatStatus.seatStatus == 2 && werewolfUserModel.hasPriv(
                                                        werewolfModel.getUidBySeat(seatIndex), 13)) {
                seatViews.updateTip(seatIndex, tip, align, true);
            } else {
                seatViews.updateTip(seatIndex, tip, align, false);
            }
        } else {
            // With no tip, null is still passed on, so SeatViews receives the cleared state for
            // this seat.
            seatViews.updateTip(seatIndex, tip, align, false);
        }
    }

    private boolean isValidSeat(int seatIndex) {
        return seatIndex < seatSize && seatIndex >= 0;
    }

    public void onUpdateProtectSeat() {
        // Does nothing outside the first day's night, matching updateWerewolfSeat, which hides
        // protect then.
        if (!werewolfModel.isFirstDayNight()){
            return;
        }

        for (int seatIndex = 0; seatIndex < seatSize; seatIndex ++) {
            WerewolfModel.WerewolfSeatStatus seatStatus = werewolfModel.mSeats[seatIndex];
            SeatViews.WerewolfHolder holder = seatViews.getWerewolfHolder(seatIndex);
            // Every seat is set, so protection removed from one seat is hidden again too.
            holder.protect.setVisibility(seatStatus.killProtect ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        // Without key info no seat can be matched, so the notification is dropped.
        if (werewolfModel.mKeyInfo == null || werewolfModel.mKeyInfo.players == null) {
            return;
        }
        for (int i = 0; i < werewolfModel.mKeyInfo.players.size(); i++) {
            // Only the first seat whose uid matches gets the portrait, and uids of zero or below
            // are ignored; players are assumed to share the seat's index.
            if (werewolfModel.mKeyInfo.players.get(i).uid == info.uid && info.uid > 0) {
                Image.loadPortrait(info.portrait, seatViews.getWerewolfHolder(i).portraitImg);
                break;
            }
        }
    }

    public SeatViews getSeatViews() {
        return seatViews;
    }

    @Override
    public void onShowProtect() {
        onUpdateProtectSeat();
    }

    @Override
    public int getMySeatIndex() {
        // Reads the model's mSeatIndex field directly rather than through a getter.
        return werewolfModel.mSeatIndex;
    }

    @Override
    public void onSeatClick(int seatIndex) {
        WerewolfModel.instance.onSeatPressed(seatIndex);
    }

    @Override
    public void onResetSeatAnim() {
        // Clearing the played flag and the animators lets the next playTakeSeatAnim run again.
        if (seatViews != null) {
            seatViews.hadPlayedAnim = false;
            seatViews.mTakeSeatAnimators = null;
        }
    }
}

/*
 * Drives the seat panel of the spy game: it builds seat views over a layout, reads each seat's
 * state from the shared SpyModel instance and pushes it into those views. The constructor
 * registers for notifications, redraws every seat and resumes a speaking countdown already under
 * way, so onDestory must be called to unregister and release the views. Seats are redrawn through
 * the seat callbacks, or all at once by setAllSeatAction. A fetched user profile only reloads the
 * matching portrait. Seat clicks and lookups by uid or seat go straight to the model.
 */
package com.duowan.makefriends.spy;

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

public class SpySeatsWrapper implements IWWCallback.IPlayerSeat, SeatViews.SeatWrapperCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {
    private static final String TAG = "SpySeatsWrapper";

    SeatViews seatViews;
    int seatSize;
    /**
     * Splits the seats into two sides by integer division: seats below it count as left, the rest
     * as right. For example, 9 seats give 4, so seats 0 to 3 are left and 4 to 8 are right.
     */
    int halfSeatSize;
    SpyModel spyModel;
    WerewolfUserModel werewolfUserModel;
    MakeFriendsActivity activity;
    Handler mHandler;

    public SpySeatsWrapper(PercentRelativeLayout panelView, int seatSize) {
        // The panel's context must be a MakeFriendsActivity, or this cast throws
        // ClassCastException.
        activity = (MakeFriendsActivity) panelView.getContext();
        this.seatSize = seatSize;
        halfSeatSize = seatSize / 2;
        seatViews = new SeatViews(panelView, seatSize, this);
        spyModel = SpyModel.instance;
        werewolfUserModel = WerewolfModel.instance.userModel();
        mHandler = MakeFriendsApplication.instance().getMainHandler();

        // Runs only after every field is set, because the refresh reads spyModel, seatViews and
        // halfSeatSize.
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
     * Every seat is redrawn because the new action is stored for all seats in the model.
     */
    public void setAllSeatAction(int action) {
        spyModel.setAllSeatAction(action);
        onRefreshAllSeat();
    }

    @Override
    public void onRefreshAllSeat() {
        for (int i = 0; i < seatSize; i++) {
            SeatViews.WerewolfHolder holder = seatViews.getWerewolfHolder(i);
            updateWerewolfSeat(holder, i);
        }
    }

    @Override
    public void onRefreshSeat(int seatIndex) {
        // Out-of-range indices are dropped without logging, unlike in onStartSpeak and
        // onStopSpeak.
        if (seatIndex < 0 || seatIndex >= seatSize) {
            return;
        }

        SeatViews.WerewolfHolder holder = seatViews.getWerewolfHolder(seatIndex);
        updateWerewolfSeat(holder, seatIndex);
    }

    private void restoreAnim() {
        // Resumes the countdown when the panel is built in the middle of a turn. Nothing happens
        // if there is no speaker (negative index) or no time is left.
        int speakIndex = spyModel.getCurrentSpeakingIndex();
        int restSeconds = spyModel.getRestSeconds();
        if (speakIndex >= 0 && restSeconds > 0) {
            onStartSpeak(speakIndex, restSeconds, 0);
        }
    }

    public void clearEmotions() {
        seatViews.clearEmotions();
    }

    @Override
    public void onStartSpeak(int speakIndex, long restSeconds, int mutedIndex) {
        LogFacade.debug(TAG, "onStartSpeak seatIndex:%d, timeout:%d, warningTime:%d", speakIndex, restSeconds, mutedIndex);
        if (!isValidSeat(speakIndex)) {
            LogFacade.error(TAG, "onStartSpeak seatIndex = %d, werewolfHolders.size() = %d", speakIndex, seatSize);
            return;
        }

        seatViews.onStartSpeak(speakIndex, restSeconds, mutedIndex);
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
    public void updateWerewolfSeat(SeatViews.WerewolfHolder holder, int seatIndex) {
        // No range check here; callers must pass an index that is valid for both mSeats and the
        // players list. onRefreshAllSeat only passes 0 to seatSize minus 1.
        WerewolfModel.WerewolfSeatStatus status = spyModel.mSeats[seatIndex];
        Types.SWerewolfPlayerInfo playerInfo = null;
        if (spyModel.mKeyInfo != null && spyModel.mKeyInfo.players != null) {
            playerInfo = spyModel.mKeyInfo.players.get(seatIndex);
        }

        // The seat is drawn empty when it has no player, the uid is 0, or its status is 0 or 10.
        // Otherwise the full set of seat views is drawn.
        if (playerInfo == null || playerInfo.uid == 0 || status.seatStatus == 10 || status.seatStatus == 0) {
            seatViews.updateEmptySeat(seatIndex, spyModel.mSeats[seatIndex]);
        } else {
            seatViews.updatePortrait(holder, playerInfo);
            seatViews.updateLeave(holder, status, playerInfo);
            seatViews.updatePortraitDecorate(seatIndex);
            seatViews.updateBg(holder, seatIndex);
            holder.indexImg.setImageResource(WerewolfUtils.getWerewolfSeatIndexImage(seatIndex, status));
            updateTip(status, seatIndex);
            seatViews.updateDeadImg(holder, status);
            updateRole(holder, seatIndex, status);
            seatViews.updateAction(holder, status);
            // The mute marker is shown only if no earlier step made the status icon visible, so it
            // never replaces another status image.
            if (holder.statusImg.getVisibility() == View.GONE && spyModel.getMutedSeat() == seatIndex) {
                holder.statusImg.setVisibility(View.VISIBLE);
                holder.statusImg.setImageResource(R.drawable.ww_spy_mute_feedback);
            }

            updateOwner(holder, status);
            if (canHideProgress()) {
                holder.progress.setVisibility(View.GONE);
            }
            seatViews.updateShadeView(holder);
            seatViews.playTakeSeatAnim(holder, seatIndex);

            //保护
            holder.protect.setVisibility(status.killProtect ? View.VISIBLE : View.GONE);
        }
    }

    private void updateOwner(SeatViews.WerewolfHolder holder, WerewolfModel.WerewolfSeatStatus status) {
        // The owner badge appears only for the game master and only while no game is being played.
        if (status.isGameMaster && !spyModel.isGamePlaying()) {
            holder.ownerView.setVisibility(View.VISIBLE);
        } else {
            holder.ownerView.setVisibility(View.GONE);
        }
    }

    /**
     * A seat with a known role shows that role's short name, with the dying background when the
     * seat status is 3. Otherwise it falls back to the mark set on that seat, shown by its first
     * character on a left or right background that matches the seat's side. INVISIBLE, unlike
     * GONE, keeps the label's space.
     */
    private void updateRole(SeatViews.WerewolfHolder holder, int seatIndex, WerewolfModel.WerewolfSeatStatus status) {
        WerewolfUtils.WerewolfRoleRes res = WerewolfUtils.getRoleRes(status.role);
        if (res != null) {
            holder.roleTxt.setVisibility(View.VISIBLE);
            holder.roleTxt.setText(res.simpleName);
            if (status.seatStatus == 3) {
                holder.roleTxt.setBackgroundResource(res.dieBgId);
            } else {
                holder.roleTxt.setBackgroundResource(res.bgId);
            }
        } else {
            holder.roleTxt.setVisibility(View.GONE);

            String role = WerewolfUtils.markNameFromRole(spyModel.getMarkedRole(seatIndex));
            if (role.equals("") || !spyModel.markedAble(seatIndex)) {
                holder.roleTxt.setVisibility(View.INVISIBLE);
                return;
            } else {
                holder.roleTxt.setVisibility(View.VISIBLE);
                holder.roleTxt.setText(role.substring(0, 1));
                if (seatIndex < halfSeatSize) {
                    holder.roleTxt.setBackgroundResource(R.drawable.ww_mark_role_left);
                } else {
                    holder.roleTxt.setBackgroundResource(R.drawable.ww_mark_role_right);
                }
            }
        }
    }

    @Override
    public long getUidBySeat(int seatIndex) {
        return spyModel.getUidBySeat(seatIndex);
    }

    @Override
    public int getSeatIndexByUid(long uid) {
        return spyModel.getSeatIndexByUid(uid);
    }

    @Override
    public int getCurrentSpeakingIndex() {
        return spyModel.getCurrentSpeakingIndex();
    }

    private boolean canHideProgress() {
        switch (spyModel.getCurrentStage()) {
            case SpyTypes.kSpyStageDark:
            case SpyTypes.kSpyStageMuteVillager:
            case SpyTypes.kSpyStageVote: {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean canPlayTakeSeatAnim(int seatIndex) {
        // True only for the player's own seat, and only while the model's stage value is below 2.
        return spyModel.getMySeatIndex() == seatIndex && spyModel.getCurrentStage() < 2;
    }

    @Override
    public int[] getBg() {
        return new int[]{R.drawable.ww_spy_seat_bg1, R.drawable.ww_spy_seat_bg2};
    }

    @Override
    public int getLeftSeatPosition() {
        return 4;
    }

    /**
     * Picks one tip by priority: the ready text for seat status 2, then "PK" for a vote tie, then
     * a mute mark when action type 17 has a target. The ready text hugs the outer side:
     * bottom-left on the left half, bottom-right on the right half. The other tips are centred.
     */
    private void updateTip(WerewolfModel.WerewolfSeatStatus status, int seatIndex) {
        String tip = null;
        int gravity = 0;
        boolean isLeft = seatIndex < halfSeatSize;
        if (status.seatStatus == 2) {
            tip = "已准备";
            if (isLeft) {
                gravity = Gravity.BOTTOM | Gravity.LEFT;
            } else {
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
            }
        } else if (status.votePK) {
            tip = "PK";
            gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (status.actionTarget >= 0 && status.actionType == 17) {
            // Targets are stored 0-based but shown 1-based; target 2 shows as "禁3".
            tip = "禁" + (status.actionTarget + 1);
            gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else {
            gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }

        if (!TextUtils.isEmpty(tip)) {
            // The last flag is true only for a ready seat whose user holds privilege 13.
            if (status.seatStatus == 2 && werewolfUserModel.hasPriv(spyModel.getUidBySeat(seatIndex), 13)) {
                seatViews.updateTip(seatIndex, tip, gravity, true);
            } else {
                seatViews.updateTip(seatIndex, tip, gravity, false);
            }
        } else {
            // A null tip is still passed on, so SeatViews gets the centred gravity and a false
            // flag for this seat.
            seatViews.updateTip(seatIndex, tip, gravity, false);
        }
    }

    private boolean isValidSeat(int index) {
        return index < seatSize && index >= 0;
    }

    /**
     * Only the first seat whose player uid matches, and only when that uid is positive, reloads
     * its portrait. Without key info or a player list nothing is done.
     */
    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        if (spyModel.mKeyInfo == null || spyModel.mKeyInfo.players == null) {
            return;
        }
        for (int i = 0; i < spyModel.mKeyInfo.players.size(); i++) {
            if (spyModel.mKeyInfo.players.get(i).uid == personBaseInfo.uid && personBaseInfo.uid > 0) {
                SeatViews.WerewolfHolder holder = seatViews.getWerewolfHolder(i);
                Image.loadPortrait(personBaseInfo.portrait, holder.portraitImg);
                break;
            }
        }
    }

    @Override
    public int getMySeatIndex() {
        return spyModel.mSeatIndex;
    }

    @Override
    public void onSeatClick(int index) {
        // Goes through SpyModel.instance directly rather than the spyModel field captured in the
        // constructor.
        SpyModel.instance.onSeatPressed(index);
    }
}

/*
 * Voting dialog that lists the seats of a guard mission before it starts. showDialog sorts and
 * copies the seat list, records the captain seat and shows the dialog. On create, the parent's
 * single confirm button is swapped for the two-choice row with support and oppose backgrounds.
 * initData sets the title and a 10 * 1000 duration, then adds a person view for each seat that
 * maps to a positive uid, with the captain placed first and marked with the captain icon. Tapping
 * ok sends vote 1 and cancel sends vote 2, after the parent handles the click.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.widget.WerewolfPersonView;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GuardMissionStartDialog extends WerewolfCommonDialog {
    /**
     * -1 stands for no captain until showDialog sets it; it is only compared against entries in
     * mSeats.
     */
    int mCaptainSeat = -1;
    LinearLayout mRootView;
    /**
     * Sorted copy of the seats passed to showDialog, read in initData.
     */
    List<Integer> mSeats;
    private final static String TAG = "GuardMisstionStartDialo";
    public GuardMissionStartDialog(@NonNull Context context) {
        super(context, R.style.ww_style_werewolf_common_dialog);
    }

    @Override
    public View getContentView() {
        // Created once and reused, so repeated calls return the same row that initData fills; its
        // height comes from a dimension resource.
        if (mRootView == null) {
            mRootView = new LinearLayout(getContext());
            mRootView.setOrientation(LinearLayout.HORIZONTAL);
            mRootView.setGravity(Gravity.CENTER);
            int height = getContext().getResources().getDimensionPixelSize(R.dimen.ww_guard_start_mission_vote_height);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mRootView.setLayoutParams(layoutParams);
        }
        return mRootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfirmBtn.setVisibility(View.GONE);
        mChoiceContainer.setVisibility(View.VISIBLE);
        mOk.setBackgroundResource(R.drawable.ww_guard_support_button_selector);
        mCancel.setBackgroundResource(R.drawable.ww_guard_oppose_button_selector);
    }

    @Override
    public void onClick(View view) {
        // The parent handles the click first; then ok (support background) sends 1 and cancel
        // (oppose background) sends 2.
        super.onClick(view);
        int vid = view.getId();
        if (vid == R.id.opt_ok) {
            GuardModel.instance.sendMemberVote(1);
        } else if (vid == R.id.opt_cancel) {
            GuardModel.instance.sendMemberVote(2);
        }
    }

    @Override
    void initData() {
        super.initData();
        mTitle.setTitle("准备发车");
        mTitle.setDuration(10 * 1000);
        if (mSeats != null) {
            for (int idx : mSeats) {
                // Example: seats [5, 2, 7] with captain 5 are sorted to [2, 5, 7]; 2 is appended,
                // 5 is inserted at index 0 and 7 is appended, so the row reads 5, 2, 7.
                if (idx == mCaptainSeat) {
                    long uid = WerewolfModel.getCurrentModel().getUidBySeat(mCaptainSeat);
                    // A non-positive uid means no player was found for the seat, so it is logged
                    // and left out.
                    if (uid > 0) {
                        WerewolfPersonView personView = WerewolfPersonView.newInstance(
                                getContext(), 1);
                        personView
                                .enableRoleIcon(true, R.drawable.ww_guard_captain_icon)
                                .setData(
                                        uid,
                                        mCaptainSeat,
                                        false
                                );
                        // the captain always goes first
                        mRootView.addView(personView, 0);
                        // Skips the general path below so the captain is not added a second time.
                        continue;
                    } else {
                        LogFacade.error(TAG, "[initData] wrong uid: %d, captain: %d", uid, mCaptainSeat);
                        continue;
                    }
                }
                long uid = WerewolfModel.getCurrentModel().getUidBySeat(idx);
                if (uid > 0) {
                    WerewolfPersonView personView = WerewolfPersonView.newInstance(
                            getContext(), 1);
                    personView
                            .setData(
                                    uid,
                                    idx,
                                    false
                            );
                    mRootView.addView(personView);
                } else {
                    LogFacade.error(TAG, "[initData] wrong uid: %d", uid);
                    continue;
                }
            }
        }
    }

    public static void showDialog(int captainSeat, List<Integer> seats) {
        LogFacade.debug(TAG, "[showDialog] captainSeat: %d, seats: %s", captainSeat, JsonHelper.toJson(seats));
        // With no seats there is nothing to vote on, so no dialog is shown.
        if (FP.empty(seats)) {
            LogFacade.error(TAG, "[showDialog] empty seats");
            return;
        }
        // With no werewolf activity the dialog cannot be shown; the request is logged and dropped.
        Activity activity = getWerewolfActivity();
        if (activity != null) {
            GuardMissionStartDialog dialog = new GuardMissionStartDialog(activity);
            // Sorts the caller's list itself before copying it, so the caller sees the new order
            // too.
            Collections.sort(seats);
            dialog.mSeats = new ArrayList<>();
            dialog.mSeats.addAll(seats);
            dialog.mCaptainSeat = captainSeat;
            dialog.show();
        } else {
            LogFacade.error(TAG, "[showDialog] wrong activity");
        }
    }
}

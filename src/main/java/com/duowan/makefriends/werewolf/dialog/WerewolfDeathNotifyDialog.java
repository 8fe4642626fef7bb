/*
 * Shows a popup built on WerewolfCommonDialog for one of three cases: a seat that exploded itself,
 * a list of dead seats, or a night without deaths. The static show or showWolfBom sets the fields
 * and then calls show. getContentView picks its content from those fields and caches it, so they
 * must be set before it is first called. initData then fills the title, subtitle, tip and up to
 * three person views from WerewolfModel.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.widget.WerewolfPersonView;
import com.yy.mobile.util.log.LogFacade;

import java.util.Collections;
import java.util.List;

/**
 * 有玩家死亡信息的界面（狼人自爆等）
 */
public class WerewolfDeathNotifyDialog extends WerewolfCommonDialog {
    private static final String TAG = "WerewolfDeathNotifyDialog";

    WerewolfPersonView mDeath1, mDeath2, mDeath3;
    TextView mTip;

    View mContentView;

    /**
     * Set only through setWolfBom, and it takes precedence over the death list in both
     * getContentView and initData.
     */
    boolean isWolfBom = false;
    int mWolfSeat;

    /**
     * The caller's list, kept by reference and already sorted by show; it may be null.
     */
    List<Integer> mDeathSeats;

    public WerewolfDeathNotifyDialog(@NonNull Context context) {
        super(context);
        enableFinishDelay(true);
    }

    @Override
    public View getContentView() {
        // The content is built only once, and later calls return the same view.
        if(mContentView == null){
            // A null or empty list without a self-explode gives a plain centred safe-night image
            // instead of the inflated layout.
            boolean noDeathInfo = FP.empty(mDeathSeats) && !isWolfBom;

            if(!noDeathInfo){
                mContentView = LayoutInflater.from(getContext()).inflate(R.layout.ww_dialog_werewolf_death_notify, null);
            }else{
                mContentView = new ImageView(getContext());
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mContentView.setLayoutParams(frameParams);
                ((ImageView)mContentView).setScaleType(ImageView.ScaleType.CENTER);
                ((ImageView)mContentView).setImageResource(R.drawable.ww_werewolf_safe_night);
            }
        }

        return mContentView;
    }

    @Override
    void findAllViews(){
        super.findAllViews();

        mDeath1 = (WerewolfPersonView)findViewById(R.id.death_1);
        mDeath2 = (WerewolfPersonView)findViewById(R.id.death_2);
        mDeath3 = (WerewolfPersonView)findViewById(R.id.death_3);
        // initData's final safe-night branch, used for the plain-image content, reads none of
        // these fields.
        mTip = (TextView)findViewById(R.id.death_tip);
    }

    @Override
    void initData(){
        super.initData();

        mTitle.setDuration(5000);

        // The self-explode case hides the tip and shows the subtitle in place of the death list.
        if(isWolfBom){
            mTitle.setTitle(getContext().getString(R.string.ww_werewolf_self_bom));
            mSubTitle.setVisibility(View.VISIBLE);
            mTip.setVisibility(View.GONE);

            // For an invalid seat only the title and the visibility of subtitle and tip change;
            // the subtitle text and the person view are left untouched.
            if(WerewolfModel.instance.isValidSeat(mWolfSeat)){
                // Seats are 0-based and the shown number is 1-based, so seat 4 appears as 5; the
                // formatted string goes through Html.fromHtml, so markup in the resource is
                // rendered.
                String tip = getContext().getString(R.string.ww_werewolf_self_bom_subtitle, mWolfSeat + 1);
                mSubTitle.setText(Html.fromHtml(tip));

                mDeath1.setVisibility(View.VISIBLE);

                WerewolfModel.WerewolfSeatStatus seat = null;

                // The role is shown only in exposed-role games when the model has a status for the
                // seat; otherwise the view gets no setRole call.
                if(WerewolfModel.instance.isExposeRoleGameType()
                        && WerewolfModel.instance.mSeats != null){
                    seat = WerewolfModel.instance.mSeats[mWolfSeat];
                }

                if(seat != null) {
                    mDeath1
                            .enableDeathIcon(false)
                            .setRole(seat.role)
                            .setData(WerewolfModel.instance.getUidBySeat(mWolfSeat), mWolfSeat, true);
                }else{
                    mDeath1
                            .enableDeathIcon(false)
                            .setData(WerewolfModel.instance.getUidBySeat(mWolfSeat), mWolfSeat, true);
                }
            }
        }else if(!FP.empty(mDeathSeats)){
            mTitle.setTitle(getContext().getString(R.string.ww_werewolf_death_info));

            // seat is shared by all three slots and reassigned each time the role lookup runs;
            // when roles are not exposed it stays null for all of them.
            WerewolfModel.WerewolfSeatStatus seat = null;

            int firstDeathSeat = -1;
            int secondDeathSeat = -1;
            int thirdDeathSeat = -1;

            if(mDeathSeats.size() > 0){
                firstDeathSeat = mDeathSeats.get(0);
                // Negative entries are skipped, so that slot's view keeps its layout visibility.
                if(firstDeathSeat >= 0) {
                    mDeath1.setVisibility(View.VISIBLE);

                    if (WerewolfModel.instance.isExposeRoleGameType()
                            && WerewolfModel.instance.mSeats != null) {
                        seat = WerewolfModel.instance.mSeats[firstDeathSeat];
                    }

                    if (seat != null) {
                        mDeath1
                                .setRole(seat.role)
                                .enableDeathIcon(false)
                                .setData(WerewolfModel.instance.getUidBySeat(firstDeathSeat), firstDeathSeat, true);
                    } else {
                        mDeath1
                                .enableDeathIcon(false)
                                .setData(WerewolfModel.instance.getUidBySeat(firstDeathSeat), firstDeathSeat, true);
                    }
                }

                if(mDeathSeats.size() > 1) {
                    secondDeathSeat = mDeathSeats.get(1);
                    if(secondDeathSeat >= 0) {
                        mDeath2.setVisibility(View.VISIBLE);

                        if (WerewolfModel.instance.isExposeRoleGameType()
                                && WerewolfModel.instance.mSeats != null) {
                            seat = WerewolfModel.instance.mSeats[secondDeathSeat];
                        }

                        if (seat != null) {
                            mDeath2
                                    .enableDeathIcon(false)
                                    .setRole(seat.role)
                                    .setData(WerewolfModel.instance.getUidBySeat(secondDeathSeat), secondDeathSeat, true);
                        } else {
                            mDeath2
                                    .enableDeathIcon(false)
                                    .setData(WerewolfModel.instance.getUidBySeat(secondDeathSeat), secondDeathSeat, true);
                        }
                    }
                }

                if(mDeathSeats.size() > 2) {
                    thirdDeathSeat = mDeathSeats.get(2);
                    if(thirdDeathSeat >= 0) {
                        mDeath3.setVisibility(View.VISIBLE);

                        if (WerewolfModel.instance.isExposeRoleGameType()
                                && WerewolfModel.instance.mSeats != null) {
                            seat = WerewolfModel.instance.mSeats[thirdDeathSeat];
                        }

                        if (seat != null) {
                            mDeath3
                                    .enableDeathIcon(false)
                                    .setRole(seat.role)
                                    .setData(WerewolfModel.instance.getUidBySeat(thirdDeathSeat), thirdDeathSeat, true);
                        } else {
                            mDeath3
                                    .enableDeathIcon(false)
                                    .setData(WerewolfModel.instance.getUidBySeat(thirdDeathSeat), thirdDeathSeat, true);
                        }
                    }
                }
            }

            // The tip names only the first and second seats, 1-based with 号 after each, so [2, 6,
            // 9] gives 3号7号; if neither is non-negative the tip is hidden.
            StringBuilder sb = new StringBuilder();

            if(firstDeathSeat >= 0){
                sb.append(String.valueOf(firstDeathSeat + 1));
                sb.append("号");
            }

            if(secondDeathSeat >= 0){
                sb.append(String.valueOf(secondDeathSeat + 1));
                sb.append("号");
            }

            if(sb.toString().length() > 0){
                mTip.setVisibility(View.VISIBLE);
                mTip.setText(getContext().getResources().getString(R.string.ww_werewolf_dead_last_night_tip, sb.toString()));
            }else{
                mTip.setVisibility(View.GONE);
            }
        }else{
            mTitle.setTitle(getContext().getResources().getString(R.string.ww_werewolf_safe_night));
        }
    }

    /**
     * Must be called before the dialog is shown, so that getContentView inflates the full layout.
     */
    public void setWolfBom(int wolfSeat){
        isWolfBom = true;
        mWolfSeat = wolfSeat;
    }

    private void setData(List<Integer> deathSeats){
        mDeathSeats = deathSeats;
    }

    /**
     * A null or empty list still shows a dialog, the safe-night variant; a non-null list is sorted
     * in place in the caller's object.
     */
    public static void show(List<Integer> deathSeats){
        if(FP.empty(deathSeats)){
            LogFacade.info(TAG, "[show], empty list");
        }else{
            LogFacade.info(TAG, "[show], list: %s", deathSeats.toString());
        }

        Activity activity = getWerewolfActivity();
        if(activity != null){
            WerewolfDeathNotifyDialog dialog = new WerewolfDeathNotifyDialog(activity);

            if(deathSeats != null){
                Collections.sort(deathSeats);
            }

            dialog.setData(deathSeats);

            dialog.show();
        }else{
            LogFacade.error(TAG, "[show], null activity");
        }
    }

    /**
     * Skips the death list entirely and shows only the exploding seat.
     */
    public static void showWolfBom(int wolfSeat){
        LogFacade.info(TAG, "[showWolfBom], seat: %d", wolfSeat);

        Activity activity = getWerewolfActivity();
        if(activity != null){
            WerewolfDeathNotifyDialog dialog = new WerewolfDeathNotifyDialog(activity);
            dialog.setWolfBom(wolfSeat);
            dialog.show();
        }else{
            LogFacade.error(TAG, "[showWolfBom], null dialog");
        }
    }
}

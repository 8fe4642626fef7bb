/*
 * Shows the outcome of one vote: the targeted player, or a give-up image when the target seat is
 * negative, plus a table of voter portraits three per row. Seat numbers are turned into uids,
 * roles and death state through WerewolfModel.instance. The show methods set display flags and
 * then call setData. The flags are fields, so a value set by one show call stays in effect for
 * later calls on the same view.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

public class WerewolfVoteView extends LinearLayout {

    private static final String TAG = "WerewolfVoteView";

    WerewolfPersonView mVoteTargetView;
    TableLayout mVoteGroup;
    ImageView mGiveUpView;

    /**
     * Display flags read by setData and inflateVoteGroup. The enable methods return this so they
     * can be chained before setData.
     */
    boolean enableTargetDeathIcon = true;
    boolean enableVoterPoliceBadge = true;
    boolean enableTargetPoliceBadge = false;
    boolean enableTargetRole = true;

    public WerewolfVoteView(Context context) {
        super(context);
        init(context);
    }

    public WerewolfVoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ww_layout_werewolf_vote_view,this);
        mVoteTargetView = findViewById(R.id.person_be_voted);
        mVoteGroup = findViewById(R.id.vote_group);
        mGiveUpView = findViewById(R.id.vote_give_up);
    }

    public void showVoteForPoliceElection(int victim, List<Integer> voters) {
        // Passes false for god info, so setData never looks up the role status and the
        // police-badge flag applies to the target.
        enableTargetPoliceBadge(true)
            .setData(victim, voters, false);
    }

    public void showNormalVoteInfo(int victim, List<Integer> voters, boolean showGodIcon) {
        setData(victim, voters, showGodIcon);
    }

    public void showWolfKillResult(int victim, List<Integer> voters, boolean showGodIcon) {
        enableTargetRole(false)
            .setData(victim, voters, showGodIcon);
    }

    public void showVoteForExposeGameType(int victim, List<Integer> voters, boolean showGodIcon) {
        enableTargetDeathIcon(true)
            .setData(victim, voters, showGodIcon);
    }

    public WerewolfVoteView enableTargetDeathIcon(boolean enable) {
        this.enableTargetDeathIcon = enable;
        return this;
    }

    public WerewolfVoteView enableTargetPoliceBadge(boolean enable) {
        this.enableTargetPoliceBadge = enable;
        return this;
    }

    public WerewolfVoteView enableTargetRole(boolean enable) {
        this.enableTargetRole = enable;
        return this;
    }

    public void setData(int victim, List<Integer> voters, boolean showGodInfo) {
        // A negative victim means there is no target: the give-up image shows and the target view
        // turns INVISIBLE, which keeps its space in the layout.
        mGiveUpView.setVisibility(victim < 0 ? VISIBLE : GONE);
        mVoteTargetView.setVisibility(victim < 0 ? INVISIBLE : VISIBLE);
        if (victim >= 0) {
            WerewolfModel.WerewolfSeatStatus status = null;
            // Role status is looked up only when god info is requested in an expose-role game and
            // the seat array exists. The victim seat is used directly as the array index.
            if (showGodInfo && WerewolfModel.instance.isExposeRoleGameType()) {
                if (WerewolfModel.instance.mSeats != null) {
                    status = WerewolfModel.instance.mSeats[victim];
                }
            }
            if (status != null) {
                // With a status, the role comes from the seat, or is 0 when enableTargetRole is
                // off, and the role animation is enabled.
                mVoteTargetView.enableRoleAnim(true)
                        .enableDeathIcon(enableTargetDeathIcon)
                        .setRole(enableTargetRole ? status.role : 0)
                        .setData(WerewolfModel.instance.getUidBySeat(victim),
                                victim, showGodInfo);
            } else {
                mVoteTargetView.enableDeathIcon(enableTargetDeathIcon).
                        enablePoliceBadge(enableTargetPoliceBadge)
                        .setRole(0)
                        .setData(WerewolfModel.instance.getUidBySeat(victim),
                                victim, showGodInfo);
            }
        }
        // Voters are added even when the victim is negative.
        inflateVoteGroup(victim, voters);
    }

    /**
     * Appends voters to mVoteGroup in list order, at most three per row, after any rows already
     * there; for example, 7 voters make rows of 3, 3 and 1. A new row gets a ww_rhythm_4 top
     * margin when the table already holds rows, so the first row in an empty table has none. A
     * null list adds nothing and logs an error.
     */
    private void inflateVoteGroup(int victim, List<Integer> voters) {
        if (voters != null) {
            TableRow rowToAdd = null;
            for (Integer item : voters) {
                if (rowToAdd == null || rowToAdd.getChildCount() >= 3) {
                    rowToAdd = new TableRow(getContext());
                    if (mVoteGroup.getChildCount() != 0) {
                        TableLayout.LayoutParams lp = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                        lp.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.ww_rhythm_4);
                        rowToAdd.setLayoutParams(lp);
                    }
                    mVoteGroup.addView(rowToAdd);
                }

                WerewolfPersonView personView = WerewolfPersonView.newInstance(getContext(), 1);
                boolean isDeath = false;
                // A voter counts as dead only when the model, its key info and its player list
                // exist, the seat is valid, and that player's status equals 3. Otherwise isDeath
                // stays false.
                if (WerewolfModel.instance != null && WerewolfModel.instance.mKeyInfo != null && WerewolfModel.instance.mKeyInfo.players != null) {

                    if (WerewolfModel.instance.isValidSeat(item)) {
                        isDeath = WerewolfModel.instance.mKeyInfo.players.get(item).status == 3;
                    }
                }
                personView.enablePoliceBadge(enableVoterPoliceBadge).setData(WerewolfModel.instance.getUidBySeat(item), item,isDeath);
                // The first view in each row keeps the params addView assigns, and later ones get
                // explicit WRAP_CONTENT TableRow params before being added.
                if (rowToAdd.getChildCount() != 0) {
                    TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                    personView.setLayoutParams(lp);
                }

                rowToAdd.addView(personView);
            }
        } else {
            LogFacade.error(TAG, "[inflateVoteGroup] null seats");
        }
    }

    public void startTargetRoleAnim() {
        // Skipped when the target view is hidden, as after setData with a negative victim.
        if (mVoteTargetView.getVisibility() == VISIBLE) {
            mVoteTargetView.startRoleAnim(0);
        }
    }
}

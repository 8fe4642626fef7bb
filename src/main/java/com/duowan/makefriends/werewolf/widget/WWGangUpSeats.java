/*
 * Builds the seat grid for the gang-up dialog and lets the user pick up to wolfCount() seats. The
 * constructor stores the seat count and model, then initSeats inflates a left and a right seat
 * column into the percent layout and initSeatViews binds seat indices to them. initSeatHolder
 * creates a holder for each occupied seat, preselects the local player's own seat and wires
 * clicks. Every pick goes through selectWolf, which appends to mWolfSeats, restyles the seat and
 * calls back WWGangUpDialog.updateSelectedSeats, which can read the picks through
 * getSelectedSeats.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.werewolf.IWWModelInterface;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.duowan.makefriends.werewolf.dialog.WWGangUpDialog;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class WWGangUpSeats {

    private Context mContext;
    private WWGangUpDialog mWWGangUpDialog;
    private IWWModelInterface mIWWModelInterface;

    /**
     * Holds one holder per seat actually shown; hidden or skipped seats get none, so this list can
     * be shorter than mSeatSize.
     */
    private List<HangUpHolder> mHangUpHolders;

    /**
     * Seat indices picked so far, in pick order; the own seat comes first when it is shown.
     */
    private List<Integer> mWolfSeats = new ArrayList<>();

    private int mSeatSize;
    /**
     * Integer division, so 6 seats gives 3 per column; with an odd count the extra seat lands in
     * the right column.
     */
    private int mHalfSeatSize;

    public WWGangUpSeats(WWGangUpDialog dialog, PercentRelativeLayout seatsLayout, int seatSize) {
        mWWGangUpDialog = dialog;
        mContext = seatsLayout.getContext();
        mSeatSize = seatSize;
        mHalfSeatSize = seatSize / 2;
        mHangUpHolders = new ArrayList<>();
        // The model is captured once here and used for players, seat status and own seat index.
        mIWWModelInterface = WerewolfModel.getCurrentModel();

        // Must run last, since seat setup reads mSeatSize, mHalfSeatSize, mHangUpHolders and the
        // model set above.
        initSeats(seatsLayout);
    }

    private void initSeats(PercentRelativeLayout seatsLayout) {
        int leftLayoutId = 0, rightLayoutId = 0;
        float leftPercent = 0f, topPercent = 0f;
        // Only 6, 10 and 12 seats have layouts and percentages here.
        switch (mSeatSize) {
            case 6:
                // For 6 seats the layout also depends on the game template, read from
                // WerewolfModel.instance rather than from mIWWModelInterface.
                if(WerewolfModel.instance.getGameTemplate() == 3) {
                    leftLayoutId = R.layout.ww_guard_gang_up_left_seats_6;
                    rightLayoutId = R.layout.ww_guard_gang_up_right_seats_6;
                    leftPercent = 0.4436f;topPercent = 0.3168f;
                }else{
                    leftLayoutId = R.layout.ww_werewolf_gang_up_left_seats_6;
                    rightLayoutId = R.layout.ww_werewolf_gang_up_right_seats_6;
                    leftPercent = 0.4219f; topPercent = 0.2318f;
                }
                break;
            case 10:
                leftLayoutId = R.layout.ww_werewolf_gang_up_left_seats_10;
                rightLayoutId = R.layout.ww_werewolf_gang_up_right_seats_10;
                leftPercent = 0.6662f; topPercent = 0.1298f;
                break;
            case 12:
                leftLayoutId = R.layout.ww_werewolf_gang_up_left_seats_12;
                rightLayoutId = R.layout.ww_werewolf_gang_up_right_seats_12;
                leftPercent = 0.7326f; topPercent = 0.0912f;
                break;
            default:
                break;
        }

        // Inflated without attaching, so addView below can apply the percent layout params built
        // here.
        View leftSeats = LayoutInflater.from(mContext).inflate(leftLayoutId, seatsLayout, false);
        PercentRelativeLayout.LayoutParams lp = new PercentRelativeLayout.LayoutParams(mContext, null);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        PercentLayoutHelper.PercentLayoutInfo info = lp.getPercentLayoutInfo();
        // Height, width and top margin are all fractions of screen height; the right column gets
        // the same values, so the two columns mirror each other and differ only in left or right
        // alignment.
        info.heightPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(leftPercent, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
        info.widthPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.097f, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
        info.topMarginPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(topPercent, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);

        View rightSeats = LayoutInflater.from(mContext).inflate(rightLayoutId, seatsLayout, false);
        PercentRelativeLayout.LayoutParams rightLp = new PercentRelativeLayout.LayoutParams(mContext, null);
        rightLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rightLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        PercentLayoutHelper.PercentLayoutInfo rightInfo = rightLp.getPercentLayoutInfo();
        rightInfo.heightPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(leftPercent, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
        rightInfo.widthPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.097f, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
        rightInfo.topMarginPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(topPercent, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);

        seatsLayout.addView(leftSeats, lp);
        seatsLayout.addView(rightSeats, rightLp);

        initSeatViews(leftSeats, rightSeats);
    }

    /**
     * Index i maps to seat view i + 1; the 12 entries cover the largest seat count, and both
     * columns' layouts use these same ids.
     */
    int seatIds[] = new int[]{R.id.werewolf_gang_up_seat_1, R.id.werewolf_gang_up_seat_2,
            R.id.werewolf_gang_up_seat_3, R.id.werewolf_gang_up_seat_4, R.id.werewolf_gang_up_seat_5,
            R.id.werewolf_gang_up_seat_6, R.id.werewolf_gang_up_seat_7, R.id.werewolf_gang_up_seat_8,
            R.id.werewolf_gang_up_seat_9, R.id.werewolf_gang_up_seat_10, R.id.werewolf_gang_up_seat_11,
            R.id.werewolf_gang_up_seat_12};

    private void initSeatViews(View leftView, View rightView) {
        // Indices 0 to half−1 go in the left column and the rest in the right; e.g. 10 seats puts
        // 0–4 left and 5–9 right.
        for (int index = 0; index < mHalfSeatSize; index++) {
            initSeatHolder(leftView, seatIds[index], index);
        }
        for (int index = mHalfSeatSize; index < mSeatSize; index++) {
            initSeatHolder(rightView, seatIds[index], index);
        }
    }

    private void initSeatHolder(View view, int id, final int index) {
        List<Types.SWerewolfPlayerInfo> players = mIWWModelInterface.getPlayers();
        // With no player list or no player at this index the seat is left untouched, gets no
        // holder and cannot be picked.
        if (players == null || index >= players.size()) {
            return;
        }
        View v = view.findViewById(id);
        final Types.SWerewolfPlayerInfo info = players.get(index);
        // Seat status is read by the same index as the player list.
        WerewolfModel.WerewolfSeatStatus status = mIWWModelInterface.getSeatStatus()[index];
        // Seats with no player info, a zero uid, or a seat status of 10 or 0 are hidden and get no
        // holder.
        if (info == null || info.uid == 0 || status.seatStatus == 10
                || status.seatStatus == 0) {
            v.setVisibility(View.GONE);
        } else {
            LogFacade.info("initSeatHolder", "%d,%s", index, info.uid);

            final HangUpHolder hangUpHolder = new HangUpHolder();
            mHangUpHolders.add(hangUpHolder);

            hangUpHolder.seatRoot = v;
            hangUpHolder.portraitImg = (PersonCircleImageView) v.findViewById(R.id.ww_gangup_seat_portrait);
            // The portrait loads only if base info for the uid is already available; otherwise the
            // image view keeps its default.
            Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(info.uid);
            if (personBaseInfo != null) {
                Image.load(personBaseInfo.portrait, hangUpHolder.portraitImg);
            }
            // Each column's layout has its own index and role views, so the ids depend on which
            // side the index falls on.
            if (index < mHalfSeatSize) {
                hangUpHolder.indexImg = (ImageView) v.findViewById(R.id.ww_gangup_seat_index_left);
                hangUpHolder.roleText = (TextView) v.findViewById(R.id.ww_gangup_seat_role_txt_left);
            } else {
                hangUpHolder.indexImg = (ImageView) v.findViewById(R.id.ww_gangup_seat_index_right);
                hangUpHolder.roleText = (TextView) v.findViewById(R.id.ww_gangup_seat_role_txt_right);
            }
            hangUpHolder.indexImg.setImageResource(WerewolfUtils.getWerewolfSeatIndexImage(index, false));
            hangUpHolder.indexImg.setVisibility(View.VISIBLE);
            hangUpHolder.actionText = (TextView) v.findViewById(R.id.ww_gangup_seat_action);
            // The local player's own seat is picked up front, so it counts toward the wolfCount()
            // limit before any click.
            if (mIWWModelInterface.getMySeatIndex() == index) {
                hangUpHolder.actionText.setVisibility(View.GONE);
                hangUpHolder.roleText.setVisibility(View.VISIBLE);
                selectWolf(hangUpHolder, index);
            }

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks add a seat only while below the limit; selectWolf disables the seat
                    // view, so a picked seat does not fire this listener again.
                    if (mWolfSeats.size() < wolfCount()) {
                        selectWolf(hangUpHolder, index);
                    }
                }
            });
        }
    }

    /**
     * Appends first, so the size check sees the new pick; e.g. with 6 seats the limit is 2, so own
     * seat plus one click hides the action text on every holder.
     */
    private void selectWolf(HangUpHolder holder, int index) {
        mWolfSeats.add(index);
        if (mWolfSeats.size() >= wolfCount()) {
            for (HangUpHolder h : mHangUpHolders) {
                h.actionText.setVisibility(View.GONE);
            }
        }
        holder.seatRoot.setEnabled(false);
        holder.roleText.setVisibility(View.VISIBLE);
        holder.actionText.setVisibility(View.GONE);

        // The border marks the seat as picked, alongside the revealed role text.
        holder.portraitImg.setBorderWidth(6);
        holder.portraitImg.setBorderColor(Color.parseColor("#ffce35"));

        // Called after each pick, including the own-seat pick made during construction.
        mWWGangUpDialog.updateSelectedSeats();
    }

    public List<Integer> getSelectedSeats() {
        // Returns the list itself, so the caller sees later picks and can change it.
        return mWolfSeats;
    }

    /**
     * 6 seats gives 2, any other count below 12 gives 3 (so 10 gives 3), and 12 or more gives 4.
     */
    public int wolfCount() {
        if (mSeatSize == 6) {
            return 2;
        } else if (mSeatSize < 12) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Caches one shown seat's views so selectWolf can restyle it without further lookups.
     */
    private static class HangUpHolder {
        private View seatRoot;
        private ImageView indexImg;
        private PersonCircleImageView portraitImg;
        private TextView roleText;
        private TextView actionText;
    }
}

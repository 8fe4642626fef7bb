/*
 * Shows a vote-stage popup whose ViewFlipper page is chosen by the activity's vote status: a self
 * page before voting, a love page during voting, and a result page once votes are collected. For
 * the result page, show pairs guest seats whose lover fields point at each other and sorts the
 * rest into two lists by sex. It then builds one inflated cell per row into the success and fail
 * layouts before flipping to that page. init runs from the constructor because every show path
 * relies on the views it looks up.
 */
package com.duowan.makefriends.engagement.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.engagement.EngagementModel;
import com.duowan.makefriends.engagement.view.Avatar;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import nativemap.java.Types;

public class MatchDialog extends SafeDialog {
    private LinearLayout mSelfLayout;
    private LinearLayout mLoveLayout;
    private LinearLayout mMatchLayout;
    private TextView mSuccessText;
    private TextView mFailText;
    private LinearLayout mSuccessLayout;
    private LinearLayout mFailLayout;
    private ViewFlipper mViewFlipper;

    /**
     * Child indexes of the flipper; they must follow the order of its children in
     * engagement_dialog_match.
     */
    private final int DISPLAY_SELF = 0, DISPLAY_LOVE = 1, DISPLAY_MATCH = 2;

    public MatchDialog(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        setOwnerActivity((Activity)context);
        init();
    }

    private void init() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        // Android requires window features to be requested before setContentView, so this stays
        // above the inflate and set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.engagement_dialog_match, null);
        setContentView(view);
        // The fixed size is applied after setContentView, with dimension values cut to whole
        // pixels.
        window.setLayout((int)getContext().getResources().getDimension(R.dimen.engagement_match_dialog_width)
                , (int)getContext().getResources().getDimension(R.dimen.engagement_match_dialog_high));

        mSelfLayout = (LinearLayout) view.findViewById(R.id.engagement_dialog_self_layout);
        mLoveLayout = (LinearLayout) view.findViewById(R.id.engagement_dialog_love_layout);
        mMatchLayout = (LinearLayout) view.findViewById(R.id.engagement_dialog_match_layout);
        mSuccessLayout = (LinearLayout) view.findViewById(R.id.engagement_dialog_match_success_layout);
        mFailLayout = (LinearLayout) view.findViewById(R.id.engagement_dialog_match_fail_layout);
        mSuccessText = (TextView) view.findViewById(R.id.engagement_dialog_match_success);
        mFailText = (TextView) view.findViewById(R.id.engagement_dialog_match_fail);
        mViewFlipper = (ViewFlipper)view.findViewById(R.id.engagement_dialog_match_flipper);
    }

    /**
     * Each page helper picks the flipper page and its background before super.show, so the dialog
     * opens already on that page.
     */
    private void showSelfView() {
        mViewFlipper.setDisplayedChild(DISPLAY_SELF);
        mSelfLayout.setBackgroundResource(R.drawable.engagement_dialog_match_self);
        super.show();
    }

    private void showLoveView() {
        mViewFlipper.setDisplayedChild(DISPLAY_LOVE);
        mLoveLayout.setBackgroundResource(R.drawable.engagement_dialog_match_love);
        super.show();
    }

    private void showMatchView() {
        mViewFlipper.setDisplayedChild(DISPLAY_MATCH);
        mMatchLayout.setBackgroundResource(R.drawable.engagement_dialog_match_result);

        super.show();
    }

    /**
     * A null info, or a status other than the three handled below, does nothing.
     */
    public void show(Types.SActivityKeyInfo info) {
        if(info != null) {
            Log.e("MatchDialog", "info.voteStatus:" + info.voteStatus);
            if(info.voteStatus == Types.TVoteStatus.EBeforeVoted) {
                showSelfView();
            }else if(info.voteStatus == Types.TVoteStatus.EInVoted) {
                showLoveView();
            }else if(info.voteStatus == Types.TVoteStatus.EInCollected) {
                int i;
                // Rows from an earlier result are removed first, so repeated calls do not stack
                // cells.
                mSuccessLayout.removeAllViews();
                mFailLayout.removeAllViews();
                VLApplication.instance().getModelManager();
                EngagementModel mEngagementModel = VLModelManager.getModel(EngagementModel.class);
                // Works on a new Vector of the guest seats; entries are only read, never removed.
                Vector<Types.SGuestSeatInfo> seatList = new Vector<Types.SGuestSeatInfo>();
                for(i = 0; i < info.guestSeatInfo.size(); i++) {
                    Types.SGuestSeatInfo item = info.guestSeatInfo.get(i);
                    seatList.add(item);
                }
                Vector<Types.SGuestSeatInfo> matchedSeat = new Vector<Types.SGuestSeatInfo>();
                Vector<Types.SGuestSeatInfo> notmatchedSeatFemale = new Vector<Types.SGuestSeatInfo>();
                Vector<Types.SGuestSeatInfo> notmatchedSeatMale = new Vector<Types.SGuestSeatInfo>();
                // Indexes of seats already taken as someone's partner, so each mutual pair is
                // added once, not once from each side.
                Set<Integer> eraseSet = new HashSet<Integer>();
                // pair up seats whose lovers point at each other
                for(i = 0; i < seatList.size(); i++) {
                    if(eraseSet.contains(i)) {
                        continue;
                    }
                    Types.SGuestSeatInfo item = seatList.get(i);
                    boolean matched = false;
                    for(int j = 0; j < seatList.size(); j++) {
                        Types.SGuestSeatInfo tempItem = seatList.get(j);

                        // Seats with lover 0 on either side are skipped, so they can never match.
                        if(item.lover == 0 || tempItem.lover == 0) {
                            continue;
                        }
                        // Mutual choice: e.g. seat A with uid 5 and lover 9, and seat B with uid 9
                        // and lover 5, add A then B, and B's index is erased so the outer loop
                        // skips it.
                        if(item.lover == tempItem.uid && item.uid == tempItem.lover){
                            matchedSeat.add(item);
                            matchedSeat.add(tempItem);
                            matched = true;
                            eraseSet.add(j);
                            break;
                        }
                    }
                    // Unmatched seats with uid 0 go into neither list; the others are split by the
                    // raw sex value, 0 into the female list and anything else into the male one.
                    if(matched == false && item.uid != 0) {
                        if(item.sex.getValue() == 0) {
                            notmatchedSeatFemale.add(item);
                        }else {
                            notmatchedSeatMale.add(item);
                        }
                    }
                }
                if(matchedSeat.size() > 0) {
                    mSuccessText.setVisibility(View.VISIBLE);
                    // matchedSeat always holds partners side by side, so row i shows entries 2i
                    // and 2i+1; e.g. two pairs give four entries and two rows.
                    for(i = 0; i < matchedSeat.size()/2; i++) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.engagement_dialog_match_cell, null);
                        // Each cell gets the same fixed width and height plus a bottom margin from
                        // dimens, cut to whole pixels.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)getContext().getResources().getDimension(R.dimen.engagement_match_dialog_cell_width)
                                , (int)getContext().getResources().getDimension(R.dimen.engagement_match_dialog_cell_high));
                        params.setMargins(0, 0, 0, (int)getContext().getResources().getDimension(R.dimen.engagement_match_dialog_cell_margin));
                        view.setLayoutParams(params);

                        Avatar avatarWoman = (Avatar)view.findViewById(R.id.engagement_dialog_match_avatar_woman);
                        TextView textWoman = (TextView)view.findViewById(R.id.engagement_dialog_match_text_woman);
                        ImageView imageView = (ImageView)view.findViewById(R.id.engagement_dialog_match_image);
                        Avatar avatarMan = (Avatar)view.findViewById(R.id.engagement_dialog_match_avatar_man);
                        TextView textMan = (TextView)view.findViewById(R.id.engagement_dialog_match_text_man);
                        // Each partner goes to the woman or man slot by its sex; a partner with no
                        // base profile leaves its slot empty.
                        if(mEngagementModel.getUserBaseInfo(matchedSeat.get(i * 2).uid) != null) {
                            if(matchedSeat.get(i * 2).sex == Types.TSex.EFemale) {
                                avatarWoman.setAvatarUrl(mEngagementModel.getUserBaseInfo(matchedSeat.get(i * 2).uid).portrait);
                                // Seat positions are shown counting from 1, so position 0 reads
                                // "1".
                                textWoman.setText(String.valueOf(matchedSeat.get(i * 2).position + 1));
                            }else {
                                avatarMan.setAvatarUrl(mEngagementModel.getUserBaseInfo(matchedSeat.get(i * 2).uid).portrait);
                                textMan.setText(String.valueOf(matchedSeat.get(i * 2).position + 1));
                            }
                        }
                        if(i * 2 + 1 < matchedSeat.size() && mEngagementModel.getUserBaseInfo(matchedSeat.get(i * 2 + 1).uid) != null) {
                            if(matchedSeat.get(i * 2 + 1).sex == Types.TSex.EFemale) {
                                avatarWoman.setAvatarUrl(mEngagementModel.getUserBaseInfo(matchedSeat.get(i * 2 + 1).uid).portrait);
                                textWoman.setText(String.valueOf(matchedSeat.get(i * 2 + 1).position + 1));
                            }else {
                                avatarMan.setAvatarUrl(mEngagementModel.getUserBaseInfo(matchedSeat.get(i * 2 + 1).uid).portrait);
                                textMan.setText(String.valueOf(matchedSeat.get(i * 2 + 1).position + 1));
                            }
                        }
                        imageView.setBackgroundResource(R.drawable.engagement_dialog_match_success);

                        mSuccessLayout.addView(view);
                    }
                }else {
                    // INVISIBLE hides the heading but keeps its space in the layout.
                    mSuccessText.setVisibility(View.INVISIBLE);
                }

                if(notmatchedSeatFemale.size() > 0 || notmatchedSeatMale.size() > 0) {
                    mFailText.setVisibility(View.VISIBLE);
                    // One row per index up to the longer list; e.g. 3 unmatched women and 1 man
                    // give 3 rows, with the man slot filled only in the first.
                    int count = notmatchedSeatFemale.size();
                    if(count < notmatchedSeatMale.size()) {
                        count = notmatchedSeatMale.size();
                    }
                    for(i = 0; i < count;i++) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.engagement_dialog_match_cell, null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)getContext().getResources().getDimension(R.dimen.engagement_match_dialog_cell_width)
                                , (int)getContext().getResources().getDimension(R.dimen.engagement_match_dialog_cell_high));
                        params.setMargins(0, 0, 0, (int)getContext().getResources().getDimension(R.dimen.engagement_match_dialog_cell_margin));
                        view.setLayoutParams(params);

                        Avatar avatarWoman = (Avatar)view.findViewById(R.id.engagement_dialog_match_avatar_woman);
                        TextView textWoman = (TextView)view.findViewById(R.id.engagement_dialog_match_text_woman);
                        ImageView imageView = (ImageView)view.findViewById(R.id.engagement_dialog_match_image);
                        Avatar avatarMan = (Avatar)view.findViewById(R.id.engagement_dialog_match_avatar_man);
                        TextView textMan = (TextView)view.findViewById(R.id.engagement_dialog_match_text_man);
                        if(i < notmatchedSeatFemale.size()) {
                            if(mEngagementModel.getUserBaseInfo(notmatchedSeatFemale.get(i).uid) != null) {
                                avatarWoman.setAvatarUrl(mEngagementModel.getUserBaseInfo(notmatchedSeatFemale.get(i).uid).portrait, true);
                                textWoman.setText(String.valueOf(notmatchedSeatFemale.get(i).position + 1));
                            }
                            // The fail icon is set only in rows that have a woman, so a row with
                            // only a man shows no icon.
                            imageView.setBackgroundResource(R.drawable.engagement_dialog_match_fail);
                        }

                        if(i < notmatchedSeatMale.size()) {
                            if(mEngagementModel.getUserBaseInfo(notmatchedSeatMale.get(i).uid) != null) {
                                avatarMan.setAvatarUrl(mEngagementModel.getUserBaseInfo(notmatchedSeatMale.get(i).uid).portrait, true);
                                textMan.setText(String.valueOf(notmatchedSeatMale.get(i).position + 1));
                            }
                        }

                        mFailLayout.addView(view);
                    }
                }else {
                    mFailText.setVisibility(View.INVISIBLE);
                }
                // Flips to the result page only after both layouts are rebuilt.
                showMatchView();
            }
        }
    }
}

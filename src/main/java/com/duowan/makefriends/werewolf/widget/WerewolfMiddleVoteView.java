/*
 * Renders the mid-game vote result panel. setVoteResult picks a title from the vote type and
 * builds a top line of seat-number badges followed by a result sentence. It then fills the bottom
 * area with one MiddleVoteGroupView per vote target, each listing the seats that voted for it.
 * Seats arrive zero-based and are shown plus one. Role names and colors come from the live game
 * model while a game is playing and from the result model otherwise. Badge bitmaps share one
 * lazily created Paint, and sizes come from SizeBean's static caches.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.yy.mobile.ui.widget.CenterImageSpan;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nativemap.java.Types;

public class WerewolfMiddleVoteView extends RelativeLayout {

    private static final String TAG = "WerewolfMiddleVoteView";

    /**
     * Seat types pick the badge background in getSeatBgRes: a voter, a vote target or an
     * abstention.
     */
    public static final int SEAT_TYPE_VOTE = 0;
    public static final int SEAT_TYPE_TARGET = 1;
    public static final int SEAT_TYPE_ABANDON = 2;

    @IntDef(value = {
            SEAT_TYPE_VOTE,
            SEAT_TYPE_TARGET,
            SEAT_TYPE_ABANDON
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeatType {
    }

    @BindView(R.id.tv_top)
    TextView mVoteTopTV;
    @BindView(R.id.vote_bottom_container)
    LinearLayout mVoteBottomContainer;
    @BindView(R.id.tv_vote_title)
    TextView mVoteTitleTV;
    @BindView(R.id.nick_tip)
    TextView mNickTipTV;
    @BindView(R.id.vote_content_container)
    LinearLayout mContentContainer;

    public WerewolfMiddleVoteView(Context context) {
        super(context);
        init();
    }

    public WerewolfMiddleVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.ww_layout_middle_vote_view, this);
        ButterKnife.bind(this);
    }

    public void setTitle(String title){
        if(TextUtils.isEmpty(title)){
            mVoteTitleTV.setVisibility(GONE);
            mVoteTopTV.setPadding(
                mVoteTopTV.getPaddingLeft(),
                getResources().getDimensionPixelSize(R.dimen.ww_rhythm_15),
                mVoteTopTV.getPaddingRight(),
                getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_15)
            );
            mNickTipTV.setVisibility(VISIBLE);
        }else {
            mVoteTitleTV.setVisibility(VISIBLE);
            mVoteTopTV.setPadding(
                    mVoteTopTV.getPaddingLeft(),
                    getResources().getDimensionPixelSize(R.dimen.ww_rhythm_30),
                    mVoteTopTV.getPaddingRight(),
                    getResources().getDimensionPixelSize(R.dimen.ww_rhythm_10)
            );
            mVoteTitleTV.setText(title);
            mNickTipTV.setVisibility(GONE);
        }
    }

    public void setVoteResult(Types.SWerewolfVoteResult result){
        LogFacade.debug(TAG, "[setVoteResult] result: %s", JsonHelper.toJson(result));
        // A null result leaves the panel unchanged. Vote type 2 gets the campaign-result title and
        // 3 gets the vote-result title. Any other type gets an empty title, which takes setTitle's
        // no-title layout.
        if (result != null){
            String title = "";
            if (result.voteType == 2){
                title = "竞选结果";
            } else if (result.voteType == 3){
                title = "投票结果";
            }
            setTitle(title);
            setVoteTopStr(getVoteTopSeats(result), result);
            setVoteDetail(result.voteInfos);
            // Day and night backgrounds are applied only for game template 1. Other templates keep
            // the layout's own backgrounds.
            if (WerewolfModel.instance.getGameTemplate() == 1){
                changeBG(WerewolfModel.instance.isDay());
            }
        }
    }

    /**
     * While a game is playing the role comes from the live model, afterwards from the result
     * model, so seats still resolve once the game has ended.
     */
    private int getRole(int seat) {
        int role;
        if (WerewolfModel.instance.isGamePlaying()) {
            role = WerewolfModel.instance.getRole(seat);
        } else {
            role = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class).getRole(seat);
        }
        return role;
    }

    public String getRoleStr(int seat){
        int role = getRole(seat);
        return WerewolfUtils.fromRole(role);
    }

    /**
     * Returns a hex string for Color.parseColor: red for wolves, blue for god roles, white for
     * anything else. The wolf check runs first.
     */
    public String getColorStr(int seat){
        int role = getRole(seat);
        return WerewolfResultModel.isWolf(role) ? "#f44336" : WerewolfResultModel.isGod(role) ? "#0ac1ef" : "#ffffff";
    }

    /**
     * Decides which seats get badges. With drawCount 1 only the first vote info's target counts.
     * With a larger drawCount every non-null info with a target seat of zero or more counts, so
     * abstentions are excluded. Otherwise no seats count. For example, drawCount 2 with targets 4,
     * -1 and 7 yields [4, 7]. A null result or vote list gives an empty list.
     */
    public List<Integer> getVoteTopSeats(Types.SWerewolfVoteResult result){
        List<Integer> voteTopSeats = new ArrayList<>();
        if (result != null && result.voteInfos != null){
            if (result.drawCount == 1){
                if (!FP.empty(result.voteInfos) && result.voteInfos.get(0) != null){
                    voteTopSeats.add(result.voteInfos.get(0).targetSeat);
                } else {
                    LogFacade.error(TAG, "[getVoteTopSeats] null vote info");
                }
            } else if (result.drawCount > 0){
                for (Types.SWerewolfVoteInfo voteInfo : result.voteInfos){
                    if (voteInfo != null && voteInfo.targetSeat >= 0){
                        voteTopSeats.add(voteInfo.targetSeat);
                    }
                }
            }
        }
        return voteTopSeats;
    }

    public void setVoteTopStr(List<Integer> voteTopSeats, Types.SWerewolfVoteResult result){
        // Cleared first so that a null result leaves the top line empty instead of showing an
        // earlier result.
        mVoteTopTV.setText("");
        if (result != null){
            String content = "";
            String roleStr = "";
            // drawCount 1 takes the single-target sentences and 0 takes the nobody-chosen
            // sentences. Any other value, negative included, falls to the tie text. Vote types 1
            // to 3 pick the wording, and the game template changes it for type 1 and for ties.
            if (result.drawCount == 1){
                if (result.voteType == 2){
                    content = "竞选警长成功";
                }else if (result.voteType == 1){
                    int gameTem = WerewolfModel.instance.getGameTemplate();
                    content = gameTem == 1 ? "玩家被指杀" : "玩家被禁言";
                }else if (result.voteType == 3){
                    // -1 marks a missing or null first vote info and suppresses the role lookup
                    // below.
                    int seat = FP.empty(result.voteInfos) || result.voteInfos.get(0) == null ? -1 : result.voteInfos.get(0).targetSeat;
                    // roleStr is non-empty only on this path, and only when seat is a real index.
                    // That is why the coloring block below can read voteInfos.get(0) without
                    // checking the list.
                    roleStr = WerewolfModel.instance.isExposeRoleGameType() && seat != -1 ? getRoleStr(seat) : "";
                    content = TextUtils.isEmpty(roleStr) ? "玩家被票死" : "玩家被票死，身份是" + roleStr;
                }
            } else if (result.drawCount == 0){
                if (result.voteType == 1){
                    content = WerewolfModel.instance.getGameTemplate() == 2 ? "没有选择禁言的玩家" : "没有选择指杀的玩家";
                } else if (result.voteType == 2){
                    content = "无人当选警长";
                } else if (result.voteType == 3){
                    content = "无人投票";
                }
            }else {
                // For a tie, template 2 from round 2 onward says the tied players go out together.
                // Otherwise the text is a plain tie.
                content = WerewolfModel.instance.getGameTemplate() == 2 && result.round >= 2 ? "平票，一起出局" : "平票";
            }
            // Two spaces per badge seat are reserved ahead of the sentence. The first space of
            // each pair is later covered by an image span, and the second leaves a gap. With seats
            // [7, 2] the text starts with four spaces. After sorting, seat 2 (shown as 3) covers
            // index 0 and seat 7 (shown as 8) covers index 2.
            StringBuilder builder = new StringBuilder();
            for(int i = 0;i < voteTopSeats.size(); i ++){
                builder.append("  ");
            }

            builder.append(content);
            // The prefix depends only on the count, so sorting here still lays the badges out in
            // ascending seat order. The sort reorders the caller's list in place.
            Collections.sort(voteTopSeats);
            SpannableString spannableString = new SpannableString(builder.toString());
            //身份文字按阵营着色并加粗
            if (!TextUtils.isEmpty(roleStr) && builder.lastIndexOf(roleStr) >= 0){
                int cutStart = builder.lastIndexOf(roleStr);
                // lastIndexOf finds the role name at the end of the sentence, and min keeps the
                // span end inside the text.
                int cutEnd = Math.min(builder.length(), cutStart + roleStr.length());
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(getColorStr(result.voteInfos.get(0).targetSeat))), cutStart, cutEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), cutStart, cutEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            for (int i = voteTopSeats.size() - 1;i >= 0; i --){
                spannableString.setSpan(getSeatSpan(voteTopSeats.get(i)), i * 2, i * 2 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            mVoteTopTV.setText(spannableString);
        }
    }

    public void setVoteDetail(List<Types.SWerewolfVoteInfo> voteDetail){
        // The area is rebuilt on every call. A null list leaves it empty, and null entries are
        // skipped without creating a group.
        mVoteBottomContainer.removeAllViews();
        if (voteDetail == null)
            return;
        for (Types.SWerewolfVoteInfo info : voteDetail){
            if (info == null)
                continue;
            MiddleVoteGroupView groupView = new MiddleVoteGroupView(getContext());
            groupView.inflate(info.targetSeat, info.seats);
            // Only groups after the first get the top margin, so the first keeps its default
            // params and sits at the container's top.
            if (mVoteBottomContainer.getChildCount() > 0) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = SizeBean.getVoteGroupTopMargin();
                groupView.setLayoutParams(lp);
            }
            mVoteBottomContainer.addView(groupView);
        }
    }

    public CenterImageSpan getSeatSpan(int seat){
        Drawable d = createDrawable(seat);
        return new CenterImageSpan(d);
    }

    /**
     * Builds a square badge: the target background scaled to SizeBean's view size, with seat+1
     * drawn centered. If the scaled bitmap is null, it logs and returns null.
     */
    Drawable createDrawable(int seat){
        String seatStr = String.valueOf(seat + 1);
        Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(),getSeatBgRes(WerewolfMiddleVoteView.SEAT_TYPE_TARGET));
        bgBitmap = YYImageUtils.zoomBitmap(bgBitmap, SizeBean.getTextViewSize(), SizeBean.getTextViewSize());
        BitmapDrawable target = null;
        if (bgBitmap == null){
            LogFacade.error(TAG, "[createDrawable] null bitmap");
        } else {
            // Canvas needs a mutable bitmap and a decoded resource may be immutable, so drawing
            // happens on a mutable ARGB_8888 copy.
            Bitmap bitmap = bgBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bitmap);
            // Created on the first badge and then reused, so its text size is fixed from SizeBean
            // at that moment.
            if(mPaint == null){
                mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(SizeBean.getVoteTextSize());
                mPaint.setFakeBoldText(true);
            }
            Rect r = new Rect();
            mPaint.getTextBounds(seatStr, 0, seatStr.length(), r);
            // Centers the text bounds. For a 40px bitmap and bounds 18 wide and 16 high, x is 11
            // and the baseline y is 28, half the text height below the middle.
            int paintX = (bitmap.getWidth() - r.width()) / 2;
            int paintY = (bitmap.getHeight() + r.height()) / 2;
            canvas.drawText(seatStr, paintX, paintY, mPaint);
            target = new BitmapDrawable(getResources(),bitmap);
            target.setBounds(0,0,target.getIntrinsicWidth(),target.getIntrinsicHeight());
        }
        return target;
    }

    /**
     * One row of the bottom area: a target badge followed by up to twelve voter labels. The labels
     * sit inside parent containers that are shown or hidden along with them.
     */
    static class MiddleVoteGroupView extends LinearLayout {
        @BindView(R.id.vote_target)
        TextView mVoteTarget;

        @BindView(R.id.vote_group_container)
        LinearLayout mVoteContainer;

        @BindViews({
                R.id.vote_item_0,
                R.id.vote_item_1,
                R.id.vote_item_2,
                R.id.vote_item_3,
                R.id.vote_item_4,
                R.id.vote_item_5,
                R.id.vote_item_6,
                R.id.vote_item_7,
                R.id.vote_item_8,
                R.id.vote_item_9,
                R.id.vote_item_10,
                R.id.vote_item_11,
        })
        TextView[] mVoteItemArr;

        public MiddleVoteGroupView(Context context) {
            super(context);
            init();
        }

        public MiddleVoteGroupView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        private void init() {
            LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_middle_vote_group, this);
            setOrientation(HORIZONTAL);
            ButterKnife.bind(this);
        }

        /**
         * Hides every voter label and its parent so the row starts blank. inflate shows a parent
         * again only when one of its labels gets a voter.
         */
        private void clear() {
            if (mVoteItemArr == null) {
                return;
            }
            for (TextView voteItem : mVoteItemArr) {
                if (voteItem != null) {
                    voteItem.setVisibility(GONE);
                    ViewGroup parent = (ViewGroup) voteItem.getParent();
                    if (parent != null && parent.getVisibility() != GONE) {
                        parent.setVisibility(GONE);
                    }
                }
            }
        }

        /**
         * A negative target seat shows the abstain background, glyph and text size. Otherwise the
         * target background shows seat+1. Voters fill labels 0 to 11 in list order, and any past
         * the twelfth are dropped, so seats [0, 5] show 1 and 6 in the first two labels. A null
         * list returns right after clear, leaving the target badge as it was.
         */
        public void inflate(int targetSeat, List<Integer> seatList) {
            clear();
            if (seatList == null) {
                return;
            }
            if (targetSeat < 0) {
                mVoteTarget.setBackgroundResource(getSeatBgRes(SEAT_TYPE_ABANDON));
                mVoteTarget.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeBean.getAbandonTextSize());
                mVoteTarget.setText("弃");
            } else {
                mVoteTarget.setBackgroundResource(getSeatBgRes(SEAT_TYPE_TARGET));
                mVoteTarget.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeBean.getVoteTextSize());
                mVoteTarget.setText(String.valueOf(targetSeat + 1));
            }
            for (int i = 0; i < seatList.size() && i < mVoteItemArr.length; i++) {
                int pos = seatList.get(i);
                if (mVoteItemArr[i] != null) {
                    mVoteItemArr[i].setText(String.valueOf(pos + 1));
                    mVoteItemArr[i].setVisibility(VISIBLE);
                    ViewGroup parent = (ViewGroup) mVoteItemArr[i].getParent();
                    // A container becomes visible when any one of its labels is filled, even if
                    // its other labels stay hidden.
                    if (parent != null && parent.getVisibility() != VISIBLE) {
                        parent.setVisibility(VISIBLE);
                    }
                }
            }
        }
    }

    @DrawableRes
    private static int getSeatBgRes(@SeatType final int seatType) {
        switch (seatType) {
            case SEAT_TYPE_VOTE:
                return R.drawable.ww_middle_vote_item_voter;
            case SEAT_TYPE_TARGET:
                return R.drawable.ww_middle_vote_item_target;
            case SEAT_TYPE_ABANDON:
            default:
                return R.drawable.ww_middle_vote_item_abandon;
        }
    }

    /**
     * Shared by createDrawable and null until the first badge is built.
     */
    Paint mPaint;

    /**
     * Swaps all four backgrounds between the day and night drawables, so the views keep whichever
     * set was applied last.
     */
    public void changeBG(boolean isDay){
        LogFacade.debug(TAG, "[changeBG] isDay: %b", isDay);
        if (isDay){
            mContentContainer.setBackgroundResource(R.drawable.ww_bg_middle_vote);
            mVoteTitleTV.setBackgroundResource(R.drawable.ww_bg_middle_vote_title);
            mVoteTopTV.setBackgroundResource(R.drawable.ww_bg_middle_vote_top);
            mVoteBottomContainer.setBackgroundResource(R.drawable.ww_bg_middle_vote_bottom);
        } else {
            mContentContainer.setBackgroundResource(R.drawable.ww_bg_middle_vote_night);
            mVoteTitleTV.setBackgroundResource(R.drawable.ww_bg_middle_vote_title_night);
            mVoteTopTV.setBackgroundResource(R.drawable.ww_bg_middle_vote_top_night);
            mVoteBottomContainer.setBackgroundResource(R.drawable.ww_bg_middle_vote_bottom_night);
        }
    }

    /**
     * Lazily caches pixel sizes from DimensionUtil.getRhSize in static fields shared by every
     * instance. 0 marks a size not yet computed, so a size that computes to 0 is recomputed on
     * each call.
     */
    private static class SizeBean {
        private static int voteTextSize;
        private static int abandonTextSize;
        private static int textViewSize;
        private static int voteGroupTopMargin;

        static int getVoteTextSize() {
            if (voteTextSize == 0) {
                voteTextSize = DimensionUtil.getRhSize(24);
            }
            return voteTextSize;
        }

        static int getAbandonTextSize() {
            if (abandonTextSize == 0) {
                abandonTextSize = DimensionUtil.getRhSize(22);
            }
            return abandonTextSize;
        }
        static int getTextViewSize(){
            if(textViewSize == 0){
                textViewSize = DimensionUtil.getRhSize(40);
            }
            return textViewSize;
        }
        static int getVoteGroupTopMargin() {
            if (voteGroupTopMargin == 0) {
                voteGroupTopMargin = DimensionUtil.getRhSize(20);
            }
            return voteGroupTopMargin;
        }
    }
}

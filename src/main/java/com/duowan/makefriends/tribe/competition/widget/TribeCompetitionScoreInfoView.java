/*
 * Shows a tribe's competition summary: the tribe logo and name, the team score and rank, the tribe
 * rank with a change arrow, and up to four member rows. Callers push data through the setters, and
 * setTeamMembers spreads a member list over the fixed row views. Each row keeps a ViewHolder in
 * its tag that records the member uid shown there. A member's portrait and nickname may not be
 * available yet, so the view registers with NotificationCenter at construction and refreshes
 * whichever row holds the uid when that user's base info arrives. The registration is removed when
 * the view is detached from the window.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class TribeCompetitionScoreInfoView extends PercentLinearLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification{
    @BindView(R.id.score_info_tribe_logo)
    PersonCircleImageView mTribeLogo;
    @BindView(R.id.score_info_tribe_name)
    TextView mTribeName;
    @BindView(R.id.score_info_team_score)
    TextView mTeamScore;
    @BindView(R.id.score_info_team_rank)
    TextView mTeamRank;
    @BindView(R.id.score_info_tribe_rank)
    TextView mTribeRank;
    @BindView(R.id.score_info_tribe_rank_change)
    TextView mTribeRankDiff;
    /**
     * There are exactly four row containers, so at most four members are shown and any extra list
     * entries are ignored.
     */
    @BindViews({R.id.score_info_item_0, R.id.score_info_item_1, R.id.score_info_item_2, R.id.score_info_item_3})
    PercentRelativeLayout[] mItemViewArr;

    public TribeCompetitionScoreInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public TribeCompetitionScoreInfoView(Context context) {
        this(context, null);
    }

    /**
     * Runs from both constructors, so the observer is added and the fields are bound before any
     * setter can be called.
     */
    private void init() {
        NotificationCenter.INSTANCE.addObserver(this);
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_tribe_competition_score_info, this);
        // Binding must follow inflation, since the fields are looked up among the inflated
        // children.
        ButterKnife.bind(this);
        setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DimensionUtil.getRhSize(30);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    public void setTribeLogo(String url) {
        // A null or empty url is not passed to the loader. It falls back to the default portrait
        // and is logged.
        if (!TextUtils.isEmpty(url)) {
            Image.loadPortrait(url, mTribeLogo);
        } else {
            mTribeLogo.setImageResource(R.drawable.default_portrait);
            Logger.warn(this, "[setTribeLogo] empty url");
        }
    }

    public void setTribeName(String name) {
        mTribeName.setText(name);
    }

    public void setTeamScore(int score) {
        mTeamScore.setText(String.valueOf(score));
    }

    public void setTeamRank(int rank) {
        mTeamRank.setText(String.valueOf(rank));
    }

    public void setTribeRank(int currRank, int diff) {
        mTribeRank.setText(String.valueOf(currRank));

        // A zero or positive diff gets the up icon and a negative one the down icon. The text
        // shows only the magnitude, so diff -3 displays 3 with the down arrow and diff 0 displays
        // 0 with the up arrow.
        int icon = diff >= 0 ? R.drawable.ww_tribe_rank_up : R.drawable.ww_tribe_rank_down;
        mTribeRankDiff.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        mTribeRankDiff.setText(String.valueOf(Math.abs(diff)));
    }

    public void setTeamMembers(List<Types.SGroupRaceMember> memberList) {
        // A null list is treated as empty, which resets all four rows.
        if (memberList == null) {
            memberList = new ArrayList<>();
            Logger.warn(this, "[setTeamMembers] null memberList");
        }

        Logger.info(this, "[setTeamMembers] size: %d", memberList.size());
        // Rows past the end of the list get a null member. For example, a list of two fills rows 0
        // and 1 and resets rows 2 and 3 to blank values.
        for (int i = 0; i < mItemViewArr.length; i++) {
            Types.SGroupRaceMember member = null;
            if (i < memberList.size()) {
                member = memberList.get(i);
            }
            setTeamMemberData(member, mItemViewArr[i]);
        }
    }

    public void setTeamMemberData(Types.SGroupRaceMember member, ViewGroup child) {
        if (child == null) {
            return;
        }

        // The holder is created once per row and cached in the row's tag, so later calls reuse the
        // same bound views.
        ViewHolder holder = (ViewHolder) child.getTag();
        if (holder == null) {
            holder = new ViewHolder(child);
            child.setTag(holder);
        }
        if (member != null) {
            // The uid is set first because setPortrait and setName choose their color by comparing
            // this uid with the current user's uid.
            holder.setUid(member.memberUid);

            // If the base info is not available yet, the portrait and name are left as they were.
            // onUserBaseInfoFetchedNotification fills them in when info for this uid arrives.
            Types.SPersonBaseInfo baseInfo = NativeMapModel.getUserBaseInfo(member.memberUid);
            if (baseInfo != null) {
                holder.setPortrait(baseInfo.portrait);
                holder.setName(baseInfo.nickname);
            }
            holder.setScore(member.score);
            holder.setRank(member.rank);
        } else {
            // An empty row gets uid 0, the default portrait, a blank name, and zero score and
            // rank.
            holder.setUid(0L);
            holder.setPortrait("");
            holder.setName("");
            holder.setScore(0);
            holder.setRank(0);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Only rows whose holder uid equals the fetched uid are updated, and only their portrait
        // and name; score and rank are untouched.
        if (personBaseInfo != null && mItemViewArr != null) {
            for (ViewGroup child : mItemViewArr) {
                if (child != null
                        && child.getTag() != null
                        && child.getTag() instanceof ViewHolder) {
                    ViewHolder holder = (ViewHolder) child.getTag();
                    if (holder.getUid() == personBaseInfo.uid) {
                        holder.setPortrait(personBaseInfo.portrait);
                        holder.setName(personBaseInfo.nickname);
                    }
                }
            }
        }
    }

    /**
     * Holds one row's bound views plus the uid of the member shown in that row. The uid decides
     * highlighting and matching for base-info updates.
     */
    public static class ViewHolder {
        @BindView(R.id.score_info_sub_portrait)
        PersonCircleImageView mPortrait;
        @BindView(R.id.score_info_sub_name)
        TextView mNameView;
        @BindView(R.id.score_info_sub_score)
        TextView mScoreView;
        @BindView(R.id.score_info_sub_rank)
        TextView mRankView;
        long mUid;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void setUid(long uid) {
            mUid = uid;
        }

        public long getUid() {
            return mUid;
        }

        // The current user is highlighted with the main color
        private int getColor() {
            return (mUid == NativeMapModel.myUid()
                    ? mRankView.getResources().getColor(R.color.ww_werewolf_main_color)
                    : mRankView.getResources().getColor(R.color.color_white));
        }

        public void setPortrait(String url) {
            if (TextUtils.isEmpty(url)) {
                mPortrait.setImageResource(R.drawable.default_portrait);
            } else {
                Image.load(url, mPortrait);
            }
            // The border color is reapplied on every portrait update, so it follows whatever uid
            // is set at that moment.
            mPortrait.setBorderColor(getColor());
        }

        public void setName(String name) {
            mNameView.setText(name);
            mNameView.setTextColor(getColor());
        }

        public void setScore(int score) {
            mScoreView.setText(String.valueOf(score));
        }

        public void setRank(int rank) {
            mRankView.setText(String.valueOf(rank));
        }
    }
}

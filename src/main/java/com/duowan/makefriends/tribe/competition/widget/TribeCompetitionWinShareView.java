/*
 * Builds the winner card a tribe can share after a race: a rank badge, tribe logo and name, the
 * current date and up to four member portraits with names. ShareImageViewUtils then renders the
 * card to an image file. Member details come from NativeMapModel.getUserBaseInfo when the list is
 * set, and again from onUserBaseInfoFetchedNotification. Both routes go through setPersonInfo,
 * which puts a user in the slot matching their position in mMemberList. Each member update marks
 * mGenerateInterval, the same interval that decides whether generateImage renders or only logs.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.content.Context;
import android.support.annotation.IntRange;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ActionInterval;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.ShareImageViewUtils;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class TribeCompetitionWinShareView extends PercentRelativeLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification {
    @BindView(R.id.comp_win_share_ribbon)
    ImageView mRibbonView;
    @BindView(R.id.comp_win_share_light)
    View mLightView;
    @BindView(R.id.comp_win_share_top_rank)
    ImageView mTopRankView;
    @BindView(R.id.comp_win_share_normal_rank)
    TextView mNormalRankView;
    @BindView(R.id.comp_win_share_normal_rank_layout)
    View mNormalRankLayout;
    @BindView(R.id.comp_win_share_team_logo)
    PersonCircleImageView mTeamLogo;
    @BindView(R.id.comp_win_share_team_name)
    TextView mTeamNameView;
    @BindView(R.id.comp_win_share_time)
    TextView mTimeView;
    @BindView(R.id.comp_win_share_rank)
    TextView mRankView;
    @BindView(R.id.comp_win_share_content)
    View mContentView;

    /**
     * Four slots, in id order; a member's list index picks the slot.
     */
    @BindViews({R.id.comp_win_share_person_0, R.id.comp_win_share_person_1, R.id.comp_win_share_person_2, R.id.comp_win_share_person_3})
    ViewGroup[] mMemberViewList;

    ShareImageViewUtils mShareUtils;

    /**
     * A private copy of the caller's list. Positions in it are slot indexes, and it also filters
     * which notifications are applied.
     */
    List<Long> mMemberList;
    /**
     * Shared by setPersonInfo, which marks it on each update, and generateImage, which checks it
     * before rendering.
     */
    ActionInterval mGenerateInterval = new ActionInterval(500);

    public TribeCompetitionWinShareView(Context context) {
        this(context, null);
    }

    public TribeCompetitionWinShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        NotificationCenter.INSTANCE.addObserver(this);
        LayoutInflater.from(getContext()).inflate(R.layout.ww_tribe_competition_win_share, this);
        ButterKnife.bind(this);
        setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
        setBg();
        setGameTime();

        mShareUtils = new ShareImageViewUtils(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private void setBg() {
        // Decoding large backgrounds can throw OutOfMemoryError, an Error rather than an
        // Exception, so Throwable is caught. A failure leaves the later backgrounds in this block
        // unset.
        try {
            setBackgroundResource(R.drawable.ww_competition_win_bg);
            mRibbonView.setBackgroundResource(R.drawable.ww_competition_result_photo_ribbon);
            mLightView.setBackgroundResource(R.drawable.ww_werewolf_speak_award_light);
            mContentView.setBackgroundResource(R.drawable.ww_competition_result_content_win_photo_bg);
        } catch (Throwable e) {
            Logger.error(this, "[setBg] maybe oom", e);
        }
    }

    public void setRank(@IntRange(from = 1) int rank) {
        mRankView.setText(Html.fromHtml(CommonUtils.getString(R.string.ww_tribe_get_rank, rank)));
        // Ranks 1 to 3 swap the medal image. Any other rank, such as 5, hides the medal, shows the
        // normal rank layout and writes "5". Visibility is changed only in the default branch.
        switch (rank) {
            case 1:
                mTopRankView.setImageResource(R.drawable.ww_competition_first);
                break;
            case 2:
                mTopRankView.setImageResource(R.drawable.ww_competition_second);
                break;
            case 3:
                mTopRankView.setImageResource(R.drawable.ww_competition_third);
                break;
            default:
                mTopRankView.setVisibility(GONE);
                mNormalRankLayout.setVisibility(VISIBLE);
                mNormalRankView.setText(String.valueOf(rank));
                break;
        }
    }

    public void setTribeLog(String logPath) {
        // A null or empty path leaves the current logo in place and only logs.
        if (!TextUtils.isEmpty(logPath)) {
            Image.loadPortrait(logPath, mTeamLogo);
        } else {
            Logger.warn(this, "[setTribeLogo] empty url");
        }
    }

    public void setTribeName(String name) {
        // An empty name is logged but still applied, which clears the text.
        if (TextUtils.isEmpty(name)) {
            Logger.warn(this, "[setTribeName] empty name");
        }
        mTeamNameView.setText(name);
    }

    public void setGameTime() {
        // The current time is passed in seconds, milliseconds divided by 1000.
        String msg = CommonUtils.getString(R.string.ww_tribe_competition_time_tip, TimeUtil.getYMD2TimeTip(System.currentTimeMillis() / 1000L));
        mTimeView.setText(msg);
    }

    public void setMemberList(List<Long> memberList) {
        if (memberList != null) {
            // Replaces any earlier list. Slots filled before stay as they are until a member of
            // the new list overwrites them.
            mMemberList = new ArrayList<>();
            mMemberList.addAll(memberList);

            for (Long uid : mMemberList) {
                setPersonInfo(NativeMapModel.getUserBaseInfo(uid));
            }
        } else {
            Logger.warn(this, "[setMemberList] null list");
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo userBaseInfo) {
        setPersonInfo(userBaseInfo);
    }

    private void setPersonInfo(Types.SPersonBaseInfo userBaseInfo) {
        // Ignores null info, anything before setMemberList, and users not on the card.
        if (userBaseInfo != null && mMemberList != null && mMemberList.contains(userBaseInfo.uid)) {
            mGenerateInterval.markAction();

            // indexOf returns the first match, so with a list of 7, 9, 7, user 7 fills only slot
            // 0.
            int index = mMemberList.indexOf(userBaseInfo.uid);
            // A fifth member has index 4, which is not below the four slots, so it is skipped.
            if (index < mMemberViewList.length) {
                PersonCircleImageView portraitView = (PersonCircleImageView) mMemberViewList[index].findViewById(R.id.sub_portrait);
                Image.loadPortrait(userBaseInfo.portrait, portraitView);

                TextView nameView = (TextView) mMemberViewList[index].findViewById(R.id.sub_name);
                nameView.setText(userBaseInfo.nickname);

                int textColor;
                // The signed-in user gets the main colour on both portrait border and name;
                // everyone else gets white.
                if ((userBaseInfo.uid) == NativeMapModel.myUid()) {
                    textColor = getResources().getColor(R.color.ww_werewolf_main_color);
                } else {
                    textColor = getResources().getColor(R.color.color_white);
                }

                portraitView.setBorderColor(textColor);
                nameView.setTextColor(textColor);
            }
        }
    }

    public String getImagePath() {
        return mShareUtils.getImagePath();
    }

    public void generateImage() {
        // Renders only when the interval check passes, first taking the bitmap and then writing
        // the image. It then marks the interval again.
        if (mGenerateInterval.checkAction()) {
            mShareUtils.getBitmap(true);
            mShareUtils.generateImage();
            mGenerateInterval.markAction();
        } else {
            Logger.debug(this, "[generateImage] interval");
        }
    }
}

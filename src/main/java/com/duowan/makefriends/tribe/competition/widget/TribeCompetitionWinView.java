/*
 * Shows a tribe's competition win result: it inflates a content layout and a bottom action bar
 * into containers supplied through overridden hooks, fills in the tribe name, rank, rank change
 * and reward amounts, and plays a staged fade-in. The afterRankUpAnim hook fades in the rank block
 * at once. The afterContentDownAnim hook runs a chain that fades in the reward rows one by one,
 * counts the rewards up, reveals the bottom buttons and then reports through mAnimEndCallback.
 * Reward values are read only while counting, so setRewardValue must be called before that chain
 * starts. Button clicks go to an optional listener.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.IntRange;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.duowan.makefriends.tribe.competition.callback.CommonCompetitionResultViewCallback;
import com.yy.mobile.util.log.Logger;

public class TribeCompetitionWinView extends CommonCompetitionWinView {

    @BindView(R.id.tribe_name)
    TextView mNameView;
    @BindView(R.id.rank)
    TextView mRankView;
    @BindView(R.id.rank_change)
    TextView mRankChangeView;

    @BindView(R.id.reward_line)
    View mRewardLineView;
    @BindView(R.id.reward_coin_container)
    View mRewardCoinContainer;
    @BindView(R.id.reward_coin_value)
    TextView mCoinReward;

    /**
     * Coin reward target, held until the count-up in startRewardAnim writes it to mCoinReward.
     */
    int mCoinRewardValue;
    @BindView(R.id.reward_active_container)
    View mRewardActiveContainer;
    @BindView(R.id.reward_active_value)
    TextView mActiveReward;
    /**
     * Active reward target, shown the same way as mCoinRewardValue.
     */
    int mActiveRewardValue;

    @BindView(R.id.tribe_lab)
    TextView mLabView;

    @BindView(R.id.opt_container)
    View mOptContainer;

    /**
     * May be null; the click handlers then do nothing.
     */
    CommonCompetitionResultViewCallback.OnBottomActionListener mBottomActionListener;

    public TribeCompetitionWinView(Context context) {
        super(context);
    }

    public TribeCompetitionWinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setResultContentView(PercentRelativeLayout resultContentContainer) {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_tribe_competition_win_content, resultContentContainer);
    }

    @Override
    public void setBottomArea(FrameLayout bottomContainer) {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_tribe_competition_result_bottom, bottomContainer);
        // The bottom bar starts fully transparent so that startBottomAnim can fade it in at the
        // end of the reward chain.
        PercentLinearLayout optContainer = (PercentLinearLayout) bottomContainer.findViewById(R.id.opt_container);
        optContainer.setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
        optContainer.setAlpha(0f);
    }

    @Override
    protected void afterInit() {
        // Non-members lose the bottom options. Only alpha is animated later, so the bottom fade
        // still runs on the gone view and the end callback still fires.
        if(!TribeCompetitionModel.instance.imMember()) {
            mOptContainer.setVisibility(GONE);
        }
    }

    public void setTribeName( String name) {
        // A null name is logged and shown as empty instead of failing.
        if(name == null) {
            Logger.error(this, "[setTribeName] null name");
            name = "";
        }

        // Names longer than 10 chars keep their first 10 plus "...", so a 13-char name becomes 13
        // chars: 10 kept plus 3 dots. Shorter names pass through unchanged.
        if(name.length() > 10) {
            name = name.substring(0, 10) + "...";
        }
        // The resource is parsed as HTML, so markup in the title string takes effect around the
        // name.
        mNameView.setText(Html.fromHtml(
                CommonUtils.getString(R.string.ww_tribe_competition_result_reward_title, name)));
    }

    @Override
    public void setRank(@IntRange(from = 1) int rank) {
        super.setRank(rank);
        // For rank 3 this shows "第3名".
        mRankView.setText(String.format("第%d名", rank));
    }

    public void setRankDiff(int rankDiff) {
        // A negative diff picks the rank-down text and zero or positive picks rank-up. The sign is
        // dropped, so -2 shows the down text with 2.
        int resId = rankDiff < 0 ? R.string.ww_tribe_competition_result_rank_down : R.string.ww_tribe_competition_result_rank_up ;
        String text = CommonUtils.getString(resId, Math.abs(rankDiff));
        mRankChangeView.setText(text);
    }

    /**
     * Only stores the values; nothing is shown until the count-up animation runs.
     */
    public void setRewardValue(int coinReward, int activeReward) {
        mCoinRewardValue = coinReward;
        mActiveRewardValue = activeReward;
    }

    public void setBottomActionListener(CommonCompetitionResultViewCallback.OnBottomActionListener bottomActionListener) {
        mBottomActionListener = bottomActionListener;
    }

    @OnClick(R.id.btn_join_next)
    void onJoinNextClick() {
        if(mBottomActionListener != null) {
            mBottomActionListener.onJoinNextClick();
        }
    }

    @OnClick(R.id.btn_share)
    void onShareClick() {
        if(mBottomActionListener != null) {
            mBottomActionListener.onShareClick();
        }

    }

    @Override
    public void afterRankUpAnim() {
        startRankAnim();
    }

    private void startRankAnim() {

        // All four views are set to alpha 0 when the animation starts and reach full opacity
        // together after 400 ms.
        ObjectAnimator labAnim = ObjectAnimator.ofFloat(mLabView, View.ALPHA, 0f, 1f);
        ObjectAnimator tribeNameAnim = ObjectAnimator.ofFloat(mNameView, View.ALPHA, 0f, 1f);
        ObjectAnimator rankAnim = ObjectAnimator.ofFloat(mRankView, View.ALPHA, 0f, 1f);
        ObjectAnimator rankUpAnim = ObjectAnimator.ofFloat(mRankChangeView, View.ALPHA, 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(labAnim,tribeNameAnim, rankAnim, rankUpAnim);
        animatorSet.setDuration(400);
        animatorSet.start();
    }

    @Override
    public void afterContentDownAnim() {
        startRewardAnim();
    }

    private void startRewardAnim() {

        ObjectAnimator animatorLine = ObjectAnimator.ofFloat(mRewardLineView, View.ALPHA, 0f, 1f).setDuration(200);

        ObjectAnimator rewardAnimationAlpha1 = ObjectAnimator.ofFloat(mRewardCoinContainer, View.ALPHA, 0f, 1f).setDuration(200);
        ObjectAnimator rewardAnimationAlpha2 = ObjectAnimator.ofFloat(mRewardActiveContainer, View.ALPHA, 0f, 1f).setDuration(200);

        ValueAnimator animator2 = ValueAnimator.ofFloat(0f, 1f);
        animator2.setDuration(400);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame shows the target scaled by the animated fraction and truncated, so 50
                // coins at fraction 0.5 shows 25. The last frame uses fraction 1 and shows the
                // full value.
                mCoinReward.setText(CommonUtils.getString(R.string.ww_tribe_competition_reward_value,(int) (mCoinRewardValue * animation.getAnimatedFraction()) ));
                mActiveReward.setText(CommonUtils.getString(R.string.ww_tribe_competition_reward_value,(int) (mActiveRewardValue * animation.getAnimatedFraction()) ));
            }
        });
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The bottom buttons appear only after the counters finish.
                startBottomAnim();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorLine, rewardAnimationAlpha1, rewardAnimationAlpha2);
        // The counter is chained after the last fade-in, not added to the sequential list, and all
        // of them share one set.
        animatorSet.play(animator2).after(rewardAnimationAlpha2);
        animatorSet.start();
    }

    private void startBottomAnim() {
        ObjectAnimator optAnim = ObjectAnimator.ofFloat(mOptContainer, View.ALPHA, 0f, 1f).setDuration(300);
        optAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This signals the end of the whole result animation; the callback is optional.
                if(mAnimEndCallback != null) {
                    mAnimEndCallback.onAnimEnd();
                }
            }
        });
        optAnim.start();
    }
}

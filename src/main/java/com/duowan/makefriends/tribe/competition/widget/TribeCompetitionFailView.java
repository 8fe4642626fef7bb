/*
 * Shows a tribe competition loss screen built on CommonCompetitionFailView. Hook overrides set the
 * backgrounds, inflate the content and bottom layouts, and pick which inherited views show. When
 * onContentDownAnimStart runs, the lab text, score block and button row fade in one after another,
 * then the end callback fires and the particle view starts. Callers fill in score and rank and
 * supply the listener that both buttons forward to.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.duowan.makefriends.tribe.competition.callback.CommonCompetitionResultViewCallback;

public class TribeCompetitionFailView extends CommonCompetitionFailView {

    @BindView(R.id.comp_fail_content_lab)
    View mLabView;

    @BindView(R.id.comp_fail_content_score_layout)
    View mScoreLayout;

    @BindView(R.id.comp_fail_content_score)
    TextView mScoreView;

    @BindView(R.id.comp_fail_content_rank)
    TextView mRankView;

    @BindView(R.id.opt_container)
    View mBottomArea;

    /**
     * Optional; both click handlers do nothing while it is null.
     */
    CommonCompetitionResultViewCallback.OnBottomActionListener mBottomActionListener;

    public TribeCompetitionFailView(@NonNull Context context) {
        super(context);
    }

    public TribeCompetitionFailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void beforeInit() {
        // Only assigns the two inherited background resource fields.
        mContentLayoutBgRes = R.drawable.ww_tribe_comp_result_fail_content_bg;
        mRootBgRes = R.drawable.ww_tribe_fail_bg;
    }

    @Override
    protected void setContentView(PercentRelativeLayout contentView) {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_tribe_competition_fail_content, contentView);
    }

    @Override
    protected void setBottomView(FrameLayout bottomView) {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_tribe_competition_result_bottom, bottomView);
        // Share is hidden and the button row starts transparent, so the fade in
        // onContentDownAnimStart reveals it.
        bottomView.findViewById(R.id.btn_share).setVisibility(View.GONE);
        bottomView.findViewById(R.id.opt_container).setAlpha(0);
    }

    @Override
    protected void afterInit() {
        // Non-members lose the whole button row. Its fade still runs on the gone view, so the end
        // listener still fires.
        if (!TribeCompetitionModel.instance.imMember()) {
            mBottomArea.setVisibility(GONE);
        }

        // Swaps inherited views: the fail icon and particles show in place of the crying view and
        // stripe.
        mCryingView.setVisibility(View.INVISIBLE);
        mTribeFailIconView.setVisibility(View.VISIBLE);
        mParticleAnimView.setVisibility(VISIBLE);
        mStripeView.setVisibility(View.GONE);
    }

    @Override
    protected void onContentDownAnimStart() {
        // Each fade lasts 400 ms and they play in sequence, so the button row finishes about 1200
        // ms after the start.
        Animator labAnim = ObjectAnimator.ofFloat(mLabView, ALPHA, 0f, 1f).setDuration(400);
        Animator scoreAnim = ObjectAnimator.ofFloat(mScoreLayout, ALPHA, 0f, 1f).setDuration(400);
        Animator bottomAnim = ObjectAnimator.ofFloat(mBottomArea, ALPHA, 0f, 1f).setDuration(400);
        bottomAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Particles start only after the last fade, once the end callback has run.
                if (mAnimEndCallback != null)
                    mAnimEndCallback.onAnimEnd();
                if (mParticleAnimView != null) {
                    mParticleAnimView.startParticleAnim();
                }
            }
        });

        AnimatorSet animSet = new AnimatorSet();
        animSet.playSequentially(labAnim, scoreAnim, bottomAnim);
        animSet.start();
    }

    @OnClick(R.id.btn_join_next)
    void onJoinNextClick() {
        if (mBottomActionListener != null)
            mBottomActionListener.onJoinNextClick();
    }

    @OnClick(R.id.btn_share)
    void onShareClick() {
        if (mBottomActionListener != null)
            mBottomActionListener.onShareClick();
    }

    /**
     * Shown as a plain decimal number, so a negative value keeps its minus sign.
     */
    public void setScore(int score) {
        mScoreView.setText(String.valueOf(score));
    }

    public void setRank(int rank) {
        mRankView.setText(String.valueOf(rank));
    }

    public void setBottomActionListener(CommonCompetitionResultViewCallback.OnBottomActionListener bottomActionListener) {
        mBottomActionListener = bottomActionListener;
    }
}

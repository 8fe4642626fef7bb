/*
 * Shows a competition failure screen with score, rank, total count and a notice, plays an entrance
 * animation, and offers close and attend buttons. The constructor inflates the layout, looks up
 * the views, sets the backgrounds and registers with NotificationCenter. It also calls showData,
 * which shows nothing because no result has been set yet; setData later stores a result and
 * renders it. Both buttons fire the close-dialog and quit-game callbacks through
 * NotificationCenter, and the attend button also raises a flag on CompetitionModel. The animation
 * starts through a post after construction, and onDetachedFromWindow unregisters the observer.
 */
package com.duowan.makefriends.werewolf.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.competition.CompetitionModel;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.data.CompetitionResultData;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

public class WerewolfCompetitionFailView extends FrameLayout {
    private static final String TAG = "WerewolfCompetitionWinView";
    /**
     * inflate with attachToRoot true returns the root passed in, so this refers to the view
     * itself.
     */
    View mRootView;

    TextView mAttendNextBtn;
    TextView mMyRankView;
    TextView mTotalView;
    TextView mScoreTextView;
    TextView mNoticeView;
    View mBGView;
    View mClose;

    View mResultScoreLayout;
    View mContentBGView;
    View mRankIconView;
    /**
     * Null until setData is called; showData does nothing while it is null.
     */
    CompetitionResultData mData;
    Context mContext;
    View mStripeView;

    public WerewolfCompetitionFailView(@NonNull Context context) {
        this(context, null);
    }

    public WerewolfCompetitionFailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WerewolfCompetitionFailView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.ww_competition_result_fail, this, true);
        // findView must run first, because loadImage and showData use the fields it fills.
        findView(mRootView);
        loadImage();
        showData();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void findView(View view) {
        mScoreTextView = (TextView) view.findViewById(R.id.ww_competition_score);
        mMyRankView = (TextView) view.findViewById(R.id.ww_competition_my_rank);
        mTotalView = (TextView) view.findViewById(R.id.ww_competition_total_rank);
        mAttendNextBtn = (TextView) view.findViewById(R.id.ww_competition_next_btn);
        mResultScoreLayout = view.findViewById(R.id.ww_competition_fail_score_layout);
        mContentBGView = view.findViewById(R.id.ww_competition_result_content_bg_layout);
        mNoticeView = (TextView) view.findViewById(R.id.ww_competition_fail_text_lab);
        mStripeView = view.findViewById(R.id.ww_competition_result_stripe);
        mBGView = view.findViewById(R.id.ww_competition_result_background);
        mRankIconView = view.findViewById(R.id.ww_competition_result_rank_icon);
        mClose = view.findViewById(R.id.ww_competition_result_fail_close);
        // Close and attend send the same two notifications in the same order: dialog close first,
        // then quit game.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationCenter.INSTANCE.getObserver(IWWCallback.ICompetitonDialogCloseCallback.class).onCompetitionDialogCloseCallback();
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
            }
        });
        // The post defers initAnim until after the constructor returns and the view's message
        // queue runs it, so the animators start on a view that is in the hierarchy.
        mClose.post(new Runnable() {
            @Override
            public void run() {
                initAnim();
            }
        });
        mAttendNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.log(TAG, "mAttendNextBtn attend");
                NotificationCenter.INSTANCE.getObserver(IWWCallback.ICompetitonDialogCloseCallback.class).onCompetitionDialogCloseCallback();
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
                // The flag is set after both notifications have been sent.
                CompetitionModel.instance.showAttendDialog = true;
            }
        });
    }

    private void loadImage() {
        // Any Throwable from loading the large drawables, an OutOfMemoryError included, is logged.
        // The views then stay without a background instead of crashing construction.
        try {
            mBGView.setBackgroundResource(R.drawable.ww_competition_fail_bg);
            mStripeView.setBackgroundResource(R.drawable.ww_competition_result_fail_small_bg);
            mContentBGView.setBackgroundResource(R.drawable.ww_competition_result_content_fail_bg);
        } catch (Throwable e) {
            Logger.log(TAG, "loadImage throwable");
        }
    }

    public void setData(CompetitionResultData data) {
        mData = data;
        showData();
    }

    public void showData() {
        if (mData != null) {
            // An empty or null notice keeps the layout's default text. The total line is built
            // from a string resource with the total as its format argument.
            if (!StringUtils.isNullOrEmpty(mData.notice)) {
                mNoticeView.setText(mData.notice);
            }
            mScoreTextView.setText(String.valueOf(mData.myScore));
            mMyRankView.setText(String.valueOf(mData.rank));
            mTotalView.setText(getContext().getString(R.string.ww_next_competition_rank, mData.total));
        }
    }

    // Entrance animation: content and rank icon first, then notice, score and the attend button in a chain, close button last.
    private void initAnim() {
        // The background fade runs together with the content pop-in. Its end (300 ms) is what
        // starts the rank icon group.
        final ObjectAnimator bgAlphaAnimator = ObjectAnimator.ofFloat(mBGView, "alpha", 0, 1.f);
        bgAlphaAnimator.setDuration(300);

        final ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(mClose, "alpha", 0, 1.f);
        closeAnimator.setDuration(300);
        // Each animated view is made visible only when its own animation starts. The chained parts
        // therefore appear one after another.
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mClose.setVisibility(VISIBLE);
            }
        });

        // The attend fade is started by the end of scoreSet, and its own end starts the close
        // fade. This makes it the last link of the listener chain.
        final AnimatorSet attendSet = getTranslationAlphaAnimSet(mAttendNextBtn);
        attendSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mAttendNextBtn.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                closeAnimator.start();
            }
        });

        final AnimatorSet scoreSet = getTranslationAlphaAnimSet(mResultScoreLayout);
        scoreSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mResultScoreLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                attendSet.start();
            }
        });

        final ObjectAnimator rankIconAlphaAnimator = ObjectAnimator.ofFloat(mRankIconView, "alpha", 0, 1.f);
        rankIconAlphaAnimator.setDuration(200);
        rankIconAlphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRankIconView.setVisibility(VISIBLE);
            }
        });

        final ObjectAnimator rankIconScaleYUpAnimator = ObjectAnimator.ofFloat(mRankIconView, "scaleY", 0.3f, 1.1f);
        rankIconScaleYUpAnimator.setDuration(300);
        final ObjectAnimator rankIconScaleXUpAnimator = ObjectAnimator.ofFloat(mRankIconView, "scaleX", 0.3f, 1.1f);
        rankIconScaleXUpAnimator.setDuration(300);

        final ObjectAnimator rankIconScaleYDownAnimator = ObjectAnimator.ofFloat(mRankIconView, "scaleY", 1.1f, 1.0f);
        rankIconScaleYDownAnimator.setDuration(200);
        final ObjectAnimator rankIconScaleXDownAnimator = ObjectAnimator.ofFloat(mRankIconView, "scaleX", 1.1f, 1.0f);
        rankIconScaleXDownAnimator.setDuration(200);

        // The rank icon rises from 60 px below to 20 px above its place, then settles back to 0.
        // translateBack is ordered after translateUp, so it starts at 600 ms.
        final ObjectAnimator rankIconTranslateUpAnimator = ObjectAnimator.ofFloat(mRankIconView, "translationY", 60.0f, -20.0f);
        rankIconTranslateUpAnimator.setDuration(300);
        final ObjectAnimator rankIconTranslateBackAnimator = ObjectAnimator.ofFloat(mRankIconView, "translationY", -20.0f, 0);
        rankIconTranslateBackAnimator.setDuration(200);

        final ObjectAnimator contentScaleYAnimator = ObjectAnimator.ofFloat(mContentBGView, "scaleY", 0.0f, 1.0f);
        final ObjectAnimator contentScaleXAnimator = ObjectAnimator.ofFloat(mContentBGView, "scaleX", 0.0f, 1.0f);
        contentScaleYAnimator.setDuration(300);
        contentScaleXAnimator.setDuration(300);

        final ObjectAnimator contentAlphaAnimator = ObjectAnimator.ofFloat(mContentBGView, "alpha", 0.f, 1.f);
        contentAlphaAnimator.setDuration(300);

        // The content rise lasts 600 ms. That span sets when the settle-back and the notice fade
        // begin.
        final ObjectAnimator contentTranslateUpAnimator = ObjectAnimator.ofFloat(mContentBGView, "translationY", 100.0f, -20.0f);
        contentTranslateUpAnimator.setDuration(600);
        final ObjectAnimator contentTranslateBackAnimator = ObjectAnimator.ofFloat(mContentBGView, "translationY", -20.0f, 0);
        contentTranslateBackAnimator.setDuration(200);

        // A pivot at the top-left makes the stripe grow downward from its top edge as scaleY goes
        // from 0 to 1.
        mStripeView.setPivotX(0);
        mStripeView.setPivotY(0);

        final ObjectAnimator stripeScaleYAnimator = ObjectAnimator.ofFloat(mStripeView, "scaleY", 0, 1.f);
        stripeScaleYAnimator.setDuration(700);

        // The notice fade ends the AnimatorSet's own ordering; from here on, each stage starts
        // from the previous one's end listener.
        final ObjectAnimator noticeAlphaAnimator = ObjectAnimator.ofFloat(mNoticeView, "alpha", 0, 1.f);
        noticeAlphaAnimator.setDuration(400);
        noticeAlphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mNoticeView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scoreSet.start();
            }
        });

        // Nominal timeline: content, background and stripe start at 0 ms, and the rank icon at 300
        // ms. Content settle and the notice fade run from 600 ms. Then score runs 1000–1400 ms,
        // attend 1400–1800 ms and close 1800–2100 ms.
        AnimatorSet set = new AnimatorSet();
        set.play(contentScaleXAnimator).with(contentScaleYAnimator)
                .with(contentAlphaAnimator).with(contentTranslateUpAnimator).with(bgAlphaAnimator);
        set.play(bgAlphaAnimator).before(rankIconAlphaAnimator);
        set.play(rankIconAlphaAnimator).with(rankIconScaleXUpAnimator).with(rankIconScaleYUpAnimator)
                .with(rankIconTranslateUpAnimator).before(rankIconScaleYDownAnimator);
        set.play(rankIconTranslateBackAnimator).after(rankIconTranslateUpAnimator);
        set.play(rankIconScaleYDownAnimator).with(rankIconScaleXDownAnimator);
        set.play(contentTranslateUpAnimator).with(stripeScaleYAnimator).before(contentTranslateBackAnimator);
        set.play(contentTranslateBackAnimator).with(noticeAlphaAnimator);
        set.start();
    }

    /**
     * The view slides up 30 px into place while fading in. setDuration on the set applies 400 ms
     * to both child animators.
     */
    private AnimatorSet getTranslationAlphaAnimSet(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", 30.0f, 0.f),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1.f));
        animatorSet.setDuration(400);
        return animatorSet;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before super means the view no longer receives notifications during
        // teardown.
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDetachedFromWindow();
    }
}

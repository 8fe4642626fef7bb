/*
 * Overlay that shows two integers in text views and animates in and out the same way as the rule
 * overlay. The public show(score, r) writes both numbers before running the private fade-and-slide
 * entrance, so callers can't show the view without data. hide() fades it out, slides the root up
 * and sets it GONE when the fade ends. Both buttons reach hide through onHideClose, and the view
 * is its own click listener so taps on the backdrop are absorbed.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;

public class TribeCompetitionOutView extends FrameLayout implements View.OnClickListener {

    final int ANIM_DURATION = 500;
    @BindView(R.id.tv_score)
    TextView mScoreView;
    @BindView(R.id.tv_rank)
    TextView mRankView;
    @BindView(R.id.root)
    View mRootView;

    public TribeCompetitionOutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public TribeCompetitionOutView(@NonNull Context context) {
        this(context, null);
    }

    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_tribe_competition_out, this);
        setBackgroundColor(Color.parseColor("#b8000000"));
        // Must follow the inflate, because the bound text views and root only exist once the
        // layout is attached.
        ButterKnife.bind(this);
        setOnClickListener(this);

    }
    public void show(int score, int r) {
        // Data is set first so the text is already in place when the fade starts; for example,
        // show(120, 3) displays "120" and "3".
        setData(score ,r);
        show();
    }

    private void setData(int score, int r) {
        // String.valueOf keeps setText(int) from treating the number as a string resource id.
        mScoreView.setText(String.valueOf(score));
        mRankView.setText(String.valueOf(r));
    }

    @Override
    public void onClick(View v) {
        // Consumes clicks so they don't pass through the overlay.
    }

    @OnClick({R.id.btn_confirm, R.id.close})
    public void onHideClose() {
        hide();
    }

    public void hide() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA,1f, 0f);
        animator.setDuration(ANIM_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reached only after the fade ends, so the view stays in layout while the slide of
                // the same length runs.
                setVisibility(View.GONE);
           }
        });
        // Slides the content up by DimensionUtil.getRhSize(100) while the backdrop fades. show
        // uses the same offset in reverse, so the content ends where it began.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mRootView, View.TRANSLATION_Y,0, -DimensionUtil.getRhSize(100));
        animator1.setDuration(ANIM_DURATION);
        animator.start();
        animator1.start();
    }

    private void show() {
        // Alpha is zeroed before the view becomes VISIBLE so it never appears at full opacity
        // before the fade.
        setAlpha(0);
        setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA,0, 1f);
        animator.setDuration(ANIM_DURATION);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mRootView, View.TRANSLATION_Y, -DimensionUtil.getRhSize(100), 0);
        animator1.setDuration(ANIM_DURATION);
        animator.start();
        animator1.start();
    }
}

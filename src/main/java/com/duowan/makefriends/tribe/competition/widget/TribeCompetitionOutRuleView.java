/*
 * Full-screen overlay that inflates a rule layout, animates itself in and out, and closes when
 * either of its two buttons is tapped. show() fades the whole view from transparent to opaque
 * while sliding the bound root child down into place from an upward offset. hide() runs the
 * reverse and sets the view GONE once the fade finishes. ButterKnife.bind in init fills mRootView
 * and wires both buttons to onHideClose.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;

public class TribeCompetitionOutRuleView extends FrameLayout  {

    /**
     * Fade and slide use the same duration, in milliseconds, so they finish together in each
     * direction.
     */
    final int ANIM_DURATION = 500;
    @BindView(R.id.root)
    View mRootView;

    public TribeCompetitionOutRuleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public TribeCompetitionOutRuleView(@NonNull Context context) {
        this(context, null);
    }

    private void init() {

        // Inflating into this attaches the layout as a child, so the ids bound next resolve inside
        // this view.
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_tribe_competition_rule, this);
        setBackgroundColor(Color.parseColor("#b8000000"));
        ButterKnife.bind(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes clicks so they don't pass through the overlay.
            }
        });

    }

    public void hide() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA,1f, 0f);
        animator.setDuration(ANIM_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the fade animator carries this listener. Because the slide runs for the
                // same duration, removing the view from layout here doesn't cut it short.
                setVisibility(View.GONE);
            }
        });
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mRootView, View.TRANSLATION_Y,0, -DimensionUtil.getRhSize(100));
        animator1.setDuration(ANIM_DURATION);
        animator.start();
        animator1.start();
    }

    public void show() {
        // Alpha is zeroed before the view becomes VISIBLE so the overlay never flashes at full
        // opacity before the fade starts.
        setAlpha(0);
        setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA,0, 1f);
        animator.setDuration(ANIM_DURATION);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mRootView, View.TRANSLATION_Y, -DimensionUtil.getRhSize(100), 0);
        animator1.setDuration(ANIM_DURATION);
        animator.start();
        animator1.start();
    }

    @OnClick({R.id.btn_confirm, R.id.close})
    public void onHideClose() {
        hide();
    }
}

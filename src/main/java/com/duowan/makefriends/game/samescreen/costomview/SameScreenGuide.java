/*
 * A self-removing overlay guide. 500 ms after construction, it bounces a top tip and a bottom tip
 * toward each other in an endless loop. It removes itself from its parent 3000 ms after that, or
 * at once on any tap. The bottom tip is rotated 180 degrees so the two tips mirror each other.
 * When the view is detached from the window, it drops its pending runnables and cancels both
 * animators.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.game.R;

public class SameScreenGuide extends FrameLayout implements View.OnClickListener {
    /**
     * Created in init before any runnable that starts them is posted.
     */
    ValueAnimator topAnimator, bottomAnimator;
    /**
     * Assigned once in init. onDetachedFromWindow treats a non-null showRunnable as the sign that
     * init has run.
     */
    public Runnable showRunnable, hideRunnable;

    public SameScreenGuide(@NonNull Context context) {
        this(context, null);
    }

    public SameScreenGuide(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameScreenGuide(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.game_samescreen_guide, this);
        ButterKnife.bind(this);

        // A tap anywhere on the overlay dismisses it early.
        setOnClickListener(this);

        mBottomTip.setRotation(180.0f);
        // The top tip moves 50 px down and back, and the bottom tip 50 px up and back, over 1000
        // ms. With REVERSE mode and INFINITE repeat, they loop until they are cancelled.
        topAnimator = ObjectAnimator.ofFloat(mTopTip, "translationY", 0f, 50f, 0f);
        bottomAnimator = ObjectAnimator.ofFloat(mBottomTip, "translationY", 0f, -50f, 0f);
        topAnimator.setDuration(1000);
        bottomAnimator.setDuration(1000);
        topAnimator.setRepeatMode(ValueAnimator.REVERSE);
        topAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bottomAnimator.setRepeatMode(ValueAnimator.REVERSE);
        bottomAnimator.setRepeatCount(ValueAnimator.INFINITE);

        hideRunnable = new Runnable() {

            @Override
            public void run() {
                removeSelf();
            }

        };
        showRunnable = new Runnable() {

            @Override
            public void run() {

                topAnimator.start();
                bottomAnimator.start();

                // The hide is scheduled when the animations start, so the guide stays visible for
                // about 3.5 s after construction unless it is tapped.
                postDelayed(hideRunnable, 3000);
            }

        };
        // This delay is counted from construction.
        postDelayed(showRunnable, 500);
    }

    @BindView(R.id.ww_top_tip)
    View mTopTip;
    @BindView(R.id.ww_bottom_tip)
    View mBottomTip;

    @Override
    public void onClick(View view) {
        removeSelf();
    }

    /**
     * Does nothing when the parent is not a ViewGroup. Any error during removal is only logged.
     */
    private void removeSelf() {
        try {
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        } catch (Exception e) {
            SLog.d("SameScreenGuide", "removeSelf error %s", e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (showRunnable != null) {
            // Clears both scheduled runnables so neither can fire after detaching. Cancelling the
            // animators stops their infinite repeat.
            getHandler().removeCallbacks(showRunnable);
            getHandler().removeCallbacks(hideRunnable);

            if (topAnimator != null) {
                topAnimator.cancel();
            }
            if (bottomAnimator != null) {
                bottomAnimator.cancel();
            }
        }
    }
}

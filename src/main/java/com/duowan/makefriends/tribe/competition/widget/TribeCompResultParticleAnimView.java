/*
 * Draws a fixed-size box of small round particles that rise and fade in a loop. Two timers, one
 * per particle colour, fire on their own threads and post to the UI thread. There each tick adds a
 * particle at a random spot near the lower middle and starts its endless rise-and-fade animator,
 * until ten particles exist. Each animator is kept in its view's tag, so clear(), which also runs
 * on detach, can stop the timers and every animator.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.yy.mobile.util.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class TribeCompResultParticleAnimView extends FrameLayout {

    public static final int PARTICLE_TYPE_GRAY = 0;
    public static final int PARTICLE_TYPE_WHITE = 1;

    /**
     * Marker for int parameters that take a PARTICLE_TYPE constant; SOURCE retention drops it
     * after compiling, so nothing checks the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ParticleType {
    }

    /**
     * Size this view always measures to; particle positions are scaled by these sizes minus
     * particleSize.
     */
    private int height = DimensionUtil.getRhSize(300);
    private int width = DimensionUtil.getRhSize(250);

    private int particleSize = DimensionUtil.getRhSize(7);

    private final int ANIM_DURATION = 2000;
    private final int PARTICLE_GRAY_INTERVAL = 700;
    private final int PARTICLE_WHITE_INTERVAL = 500;
    /**
     * Cap on particles of both colours together; mRunningViews only grows, so once ten exist no
     * tick adds another and the existing ten keep looping.
     */
    private final int PARTICLE_COUNT_LIMIT = 10;
    private final int TRANSLATE_DISTANCE = DimensionUtil.getRhSize(200);

    private Timer mGrayTimer;
    private Timer mWhiteTimer;

    /**
     * Separate generators per colour and axis, so the two timer streams draw their positions
     * independently.
     */
    private Random mGrayXRandom = new Random();
    private Random mGrayYRandom = new Random();
    private Random mWhiteXRandom = new Random();
    private Random mWhiteYRandom = new Random();

    /**
     * Every particle added so far; their tags hold the animators that clear() cancels.
     */
    private List<View> mRunningViews = new ArrayList<>();

    public TribeCompResultParticleAnimView(@NonNull Context context) {
        this(context, null);
    }

    public TribeCompResultParticleAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private int[] getNextPos(@ParticleType int type) {
        int[] pos = new int[2];
        Random randomX;
        Random randomY;

        // Any type other than gray uses the white generators.
        if (type == PARTICLE_TYPE_GRAY) {
            randomX = mGrayXRandom;
            randomY = mGrayYRandom;
        } else {
            randomX = mWhiteXRandom;
            randomY = mWhiteYRandom;
        }
        // Gaussian spread around a centre point, expressed as a fraction of the view size
        float randomXValue = ((float)(randomX.nextGaussian() * Math.sqrt(0.07) + 0.5f));
        Logger.info(this, "[getNextPos-x] randomX: %f", randomXValue);

        float randomYValue = ((float)(randomY.nextGaussian() * Math.sqrt(0.04) + 0.3));
        Logger.info(this, "[getNextPos-y] randomY: %f", randomYValue);

        // The normal draws are not clamped: x has mean 0.5 and deviation sqrt(0.07), about 0.265,
        // and y has mean 0.3 and deviation 0.2, so a particle can land past an edge. For example,
        // an x draw of 1.0 gives 0.765, and a y draw of -2.0 gives -0.1, which becomes a negative
        // bottom margin.
        pos[0] = (int)(randomXValue * (width - particleSize));
        pos[1] = (int)(randomYValue * (height - particleSize));

        return pos;
    }

    public View createParticleView(@ParticleType int type) {
        View particleView = new View(getContext());
        int[] pos = getNextPos(type);
        LayoutParams lp = new LayoutParams(particleSize, particleSize);
        // With only BOTTOM gravity the view sits at the left, so leftMargin counts from the left
        // edge and bottomMargin from the bottom, making the y fraction a height above the bottom.
        lp.gravity = Gravity.BOTTOM;
        lp.leftMargin = pos[0];
        lp.bottomMargin = pos[1];
        particleView.setLayoutParams(lp);
        particleView.setBackgroundResource(type == PARTICLE_TYPE_GRAY ? R.drawable.ww_circle_626375 : R.drawable.ww_circle_white);
        // Added straight to this layout; starting its animation is left to the caller.
        addView(particleView);
        return particleView;
    }

    private Animator getViewAnim(View view) {
        ObjectAnimator viewAnim = null;
        if (view != null) {
            // Animates from the current alpha and translation to fully transparent and
            // TRANSLATE_DISTANCE higher over two seconds. INFINITE repeat with RESTART snaps it
            // back and rises again until cancelled. A null view gives a null animator.
            viewAnim = ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, view.getTranslationY() - TRANSLATE_DISTANCE)
            ).setDuration(ANIM_DURATION);
            viewAnim.setRepeatCount(ObjectAnimator.INFINITE);
            viewAnim.setRepeatMode(ObjectAnimator.RESTART);
        }
        return viewAnim;
    }

    private View getParticleView(@ParticleType int type) {
        return createParticleView(type);
    }

    private void createParticle(@ParticleType int type) {
        if (mRunningViews.size() < PARTICLE_COUNT_LIMIT) {
            View particleView = getParticleView(type);
            mRunningViews.add(particleView);
            Animator anim = getViewAnim(particleView);
            // The animator goes in the tag because clear() finds it there; a null tag is skipped
            // by clear().
            particleView.setTag(anim);
            if (anim != null) {
                anim.start();
            }
        }
    }

    private void startGrayParticleAnim() {
        mGrayTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the view work is posted to the UI
                // thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        createParticle(PARTICLE_TYPE_GRAY);
                    }
                });
            }
        };

        // The first gray particle comes after 100 ms and then one every 700 ms, while white starts
        // at once and repeats every 500 ms.
        mGrayTimer.schedule(task, 100, PARTICLE_GRAY_INTERVAL);
    }

    private void startWhiteParticleAnim() {
        mWhiteTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        createParticle(PARTICLE_TYPE_WHITE);
                    }
                });
            }
        };

        mWhiteTimer.schedule(task, 0, PARTICLE_WHITE_INTERVAL);
    }

    /**
     * Particles appear only through these two timers; nothing is drawn until this runs.
     */
    public void startParticleAnim() {
        startGrayParticleAnim();
        startWhiteParticleAnim();
    }

    /**
     * Stops both timers and cancels each stored animator; the particle views stay attached and
     * stay in mRunningViews.
     */
    public void clear() {
        if (mGrayTimer != null) {
            mGrayTimer.cancel();
            mGrayTimer = null;
        }

        if (mWhiteTimer != null) {
            mWhiteTimer.cancel();
            mWhiteTimer = null;
        }

        for (View view : mRunningViews) {
            if (view != null && view.getTag() != null && (view.getTag() instanceof Animator)) {
                ((Animator)view.getTag()).cancel();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the timers here keeps their posted tasks from adding views to a detached
        // layout.
        clear();
    }
}

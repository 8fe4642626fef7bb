/*
 * A tab button built on SVGAImageView that draws a black 2dp arc whose sweep follows a fraction
 * set by updateView. It also plays one of two scale animations. Each animator drives a small
 * wrapper whose setScale sets both axes of the view, and starting either animation cancels the
 * other. The arc is not drawn when HomeActivity.isHomeB() returns true.
 */
package com.duowan.makefriends.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Main button of the home tab bar; draws a progress arc and plays scale animations.
 */
public class TabMainView extends SVGAImageView {

    /**
     * Fraction of a full circle drawn as the arc; 0.25 gives a 90 degree sweep.
     */
    float circlePercent = 0f;

    public TabMainView(Context context) {
        super(context);
        init(context);
    }

    public TabMainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabMainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private void init(Context context) {
        paint.setStrokeWidth(DimensionUtil.dipToPx(2f));
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // The wrappers are created by field initializers, which run before the constructor calls
        // init, so they exist here. Keyframes are 1, 1.2, 0.9, 1.05, 1 over 600 ms for select, and
        // 1, 0.9, 1.2, 1 over 450 ms for match.
        selectGameAnimator = ObjectAnimator.ofFloat(selectGameAnimatorWrapper, "scale", 1f, 1.2f, 0.9f, 1.05f, 1f);
        selectGameAnimator.setDuration(600);
        startMatchAnimator = ObjectAnimator.ofFloat(startMatchAnimatorWrapper, "scale", 1f, 0.9f, 1.2f, 1f);
        startMatchAnimator.setDuration(450);
    }

    private static class AnimatorWrapper {
        public AnimatorWrapper(TabMainView targetView) {
            this.targetView = targetView;
        }

        TabMainView targetView;

        public void setScale(float scale) {
            targetView.setScaleX(scale);
            targetView.setScaleY(scale);
        }

        float scale;
    }

    AnimatorWrapper selectGameAnimatorWrapper = new AnimatorWrapper(this);
    AnimatorWrapper startMatchAnimatorWrapper = new AnimatorWrapper(this);

    ObjectAnimator selectGameAnimator = null;
    ObjectAnimator startMatchAnimator = null;

    public void beginSelectGameAnimator() {
        startMatchAnimator.cancel();
        // An animation already started is left to finish instead of restarting.
        if(!selectGameAnimator.isStarted() && !selectGameAnimator.isRunning()) {
            selectGameAnimator.start();
        }
    }

    public void beginStartMatchAnimator() {
        selectGameAnimator.cancel();
        if(!startMatchAnimator.isStarted() && !startMatchAnimator.isRunning()) {
            startMatchAnimator.start();
        }
    }

    public void updateView(float percent) {
        circlePercent = percent;
        // A zero or negative percent shows the go background; any positive value shows the game
        // icon background.
        if (percent <= 0f) {
            setBackgroundResource(R.drawable.ww_home_tab_go_selected);
        } else {
            setBackgroundResource(R.drawable.ww_home_tab_icon_main_game);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(HomeActivity.isHomeB()) {
            return;
        }
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Half the smaller side, scaled by about 0.709; for example, a 120 by 100 view gives 50 *
        // 0.70866, about 35.4.
        float radius = getWidth() < getHeight() ? getWidth() / 2 : getHeight() / 2;
        radius = radius * 0.70866144f;
        RectF rect = new RectF(centerX - radius, centerY - radius, centerX + radius,
            centerY + radius);
        canvas.save();
        // Rotating by -60 degrees starts the arc 60 degrees counter-clockwise from the 3 o'clock
        // position; save and restore keep the rotation out of later drawing.
        canvas.rotate(-60f, centerX, centerY);
        canvas.drawArc(rect, 0f, circlePercent * 360f, false, paint);
        canvas.restore();
    }
}

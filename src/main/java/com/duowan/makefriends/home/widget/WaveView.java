/*
 * Draws a white filled shape whose top edge is a dome curve with a small cosine ripple, and
 * animates that ripple. One ValueAnimator drives everything: each frame may advance waveOffset,
 * may slide the view between two Y translations, and invalidates so onDraw rebuilds the path from
 * getY. onSizeChanged must run before drawing so that step holds the sampling spacing. startWave
 * runs only the ripple, while startUpAnimation also moves the view and notifies a weakly held
 * callback when the run ends.
 */
package com.duowan.makefriends.home.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class WaveView extends View {

    final int pointCount = 100;
    /**
     * refreshIndex can advance at most once per frame, and only while the animated value times
     * this count reaches it, so one run shifts the wave at most 101 times.
     */
    final int refreshCount = 100;
    /**
     * getY rescales view x onto a width of this many units before it evaluates the curve.
     */
    final float iosWidth = 375;
    /**
     * Phase added to the cosine ripple on each refresh.
     */
    final float waveSpeed = 0.04f * (float) Math.PI;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Path path = new Path();
    /**
     * 当前波浪偏移
     */
    float waveOffset = 0;
    int step = 0;
    ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f);
    /**
     * 刷新点索引，每达到整数就刷新一次
     */
    int refreshIndex = 0;

    boolean startUp = false;
    float translationBeginY = 0;
    float translationEndY = 0;
    float translationY = 0;

    public WaveView(Context context) {
        super(context);
        init(context);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: a 1080 px wide view gives step 10, so the curve is sampled every 10
        // px.
        step = w / pointCount;
    }

    private void init(Context context) {
        paint.setColor(Color.WHITE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                refreshIndex = 0;
                waveOffset = 0;
                // The view is made visible whenever any run starts, whether from startWave or
                // startUpAnimation.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The callback is only notified for runs started by startUpAnimation, and only
                // while its referent is still reachable.
                if (startUp && callbackWeakReference != null && callbackWeakReference.get() != null) {
                    callbackWeakReference.get().onStartupAnimationFinished();
                }
                // Only fields are reset here; the translation already applied with setTranslationY
                // stays at its last value.
                refreshIndex = 0;
                waveOffset = 0;
                startUp = false;
                translationBeginY = 0;
                translationEndY = 0;
                translationY = 0;
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Example: at animated value 0.256, (int)(25.6) is 25, so the wave advances once
                // if refreshIndex is 25 or less.
                if ((int) (value * refreshCount) >= refreshIndex) {
                    waveOffset += waveSpeed;
                    refreshIndex++;
                }
                if (startUp) {
                    // Linear interpolation: with begin 0, end -200 and value 0.5, the view is
                    // moved to -100.
                    translationY = translationBeginY + value * (translationEndY - translationBeginY);
                    setTranslationY(translationY);
                }
                invalidate();
            }
        });
        animator.setDuration(1666);
    }

    public void startWave() {
        // A call made while a run is in progress does nothing.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    /**
     * Held weakly so that this view does not keep the callback alive; if it has been collected, no
     * notification is sent.
     */
    WeakReference<StartupAnimationCallback> callbackWeakReference = null;

    /**
     * This method does not check whether the animator is already running, and startUp is set
     * before start so that the first frame already translates.
     */
    public void startUpAnimation(float beginY, float endY, StartupAnimationCallback callback) {
        translationBeginY = beginY;
        translationEndY = endY;
        callbackWeakReference = new WeakReference<>(callback);
        startUp = true;
        animator.start();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();
        float lastY = getY(0);
        path.moveTo(0, lastY);

        float x = 0;
        float nextX;
        float nextY;
        int width = getWidth();
        // Each pass consumes two steps: with step 10 the control point is at x+10 and the end
        // point at x+20, and the final end point is clamped to the width.
        while (x < width) {
            nextX = x + step;
            nextY = getY(nextX);
            x = nextX + step;
            if (x > width) {
                x = width;
            }
            float endY = getY(x);
            path.quadTo(nextX, nextY, x, endY);
        }

        // Drops to the bottom corners so the filled area lies below the curve.
        path.lineTo(width, getHeight());
        path.lineTo(0, getHeight());

        // 回到起点，闭合路径
        path.lineTo(0, lastY);
        canvas.drawPath(path, paint);
    }

    /**
     * Returns the edge y in pixels. The arc term is a constant minus the square root of a term
     * that peaks at scaled x 187.5, so the curve is highest mid-view; a cosine of amplitude 2,
     * shifted by waveOffset, is added and the sum passes through dipToPx.
     */
    private float getY(float x) {
        // Example: in a 1080 px view, x 540 becomes 187.5.
        x = iosWidth / getWidth() * x;
        // 圆弧的Y
        double arcY = 357.10226f - (float) Math.sqrt(85323.738 - x * x + iosWidth * x);
        // 叠加波浪后的Y
        return dipToPx((float) (Math.cos(x * 0.016755160819145562 + waveOffset) * 2.0 + arcY));
    }

    /**
     *   按网页像素与设备分辨率换算
     * @param pixel 网页像素
     */
    private float dipToPx(float pixel){
        // Example: density 3 turns 10 into 30 pixels.
        final float scale = getResources().getDisplayMetrics().density;
        return pixel * scale;
    }


    /**
     * Implemented by callers of startUpAnimation and invoked once the startup run ends.
     */
    public interface StartupAnimationCallback {

        void onStartupAnimationFinished();

    }
}

/*
 * Draws a ring whose arc length follows one progress field. setProgress writes the field directly,
 * and setProgressAnimation drives it from a ValueAnimator; both paths go through the same clamp
 * and redraw step. Both first cancel any running animator, so at most one animation drives the
 * value. onDraw reads the field on every frame, and detaching from the window cancels the
 * animation.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * A ring that fills clockwise from the top; progress runs from 0 (empty) to 1 (full).
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // The stroke is 4dp converted to pixels with the screen density, for example 12px on a
        // density-3 screen.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public float getProgress() {
        return progress;
    }

    /** Sets the progress at once (clamped to 0..1) and stops a running animation. */
    public void setProgress(float progress) {
        stopProgressAnimation();
        applyProgress(progress);
    }

    private void applyProgress(float value) {
        // Clamps into 0..1, so 1.3 becomes 1 and -0.2 becomes 0. invalidate then schedules a
        // redraw with the new sweep.
        progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    /** Animates from the current progress to target over durationMs. */
    public void setProgressAnimation(float target, long durationMs, Interpolator interpolator) {
        stopProgressAnimation();
        // Starts from the current, already clamped, progress. The target itself is not clamped,
        // but each animated value is. With a linear run from 0 to 1.5, the ring is full from two
        // thirds of the duration onward.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(durationMs);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void stopProgressAnimation() {
        if (animator != null) {
            // The field is cleared after cancel so that later calls skip it, and so a finished or
            // cancelled animator is never reused.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopProgressAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc is inset by half the stroke width because the stroke is centred on the path.
        // Without the inset, the outer half of the ring would be clipped at the view edges.
        float half = paint.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        // -90 degrees is twelve o'clock, and the sweep runs clockwise. Progress 0.25 sweeps 90
        // degrees, ending at three o'clock.
        canvas.drawArc(bounds, -90, 360 * progress, false, paint);
    }
}

/*
 * Draws a clockwise ring, starting at the top, over an optional bitmap-filled disc, and switches
 * the part past the warning threshold to the warning colour. Each setter clamps or stores its
 * value and invalidates, and onDraw works out the bounds and both arcs from those fields on every
 * pass. The disc's BitmapShader is built lazily in onDraw and set to null whenever the bitmap or
 * the size changes, so it is rebuilt at the new scale. A ValueAnimator drives setProgress for
 * animated fills and is cancelled when a new fill starts or the view is detached.
 */
package com.duowan.makefriends.common;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The speaking-time ring on a game seat (werewolf, guard and spy seats): it fills clockwise from
 * the top as progress runs from 0 to 1. The last part of the ring (setWaringEndAngle, a fraction of
 * the whole turn) can be drawn in the warning colour, and a bitmap can fill the disc behind it.
 * setProgress only moves the value; a running fill animation keeps going.
 */
public class CircleProgressView extends View {

    private static final int PROGRESS_COLOR = Color.WHITE;
    private static final int WARNING_COLOR = Color.RED;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw and inset by half the stroke width.
     */
    private final RectF bounds = new RectF();
    private float progress;
    private boolean showWarning;
    private float warningFraction;
    private boolean showBitmapBack;
    /**
     * The resource id behind backBitmap, 0 meaning none; comparing against it avoids decoding the
     * same resource again.
     */
    private int backShaderBitmapId;
    private Bitmap backBitmap;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The default stroke is 4 dp: at density 3 that is 12 px.
        ringPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public float getProgress() {
        return progress;
    }

    /** Sets the progress (clamped to 0..1). */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setStrokeWidthPx(float px) {
        ringPaint.setStrokeWidth(px);
        invalidate();
    }

    public void setShowWarning(boolean showWarning) {
        this.showWarning = showWarning;
        invalidate();
    }

    /** The share of the ring, at its end, drawn in the warning colour (e.g. 10 s of 60 s = 0.1667). */
    public void setWaringEndAngle(float fraction) {
        warningFraction = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    public void setBackShaderBitmapId(int resId) {
        if (resId != backShaderBitmapId) {
            backShaderBitmapId = resId;
            // Decodes on the calling thread; clearing the shader makes onDraw rebuild it from the
            // new bitmap.
            backBitmap = resId != 0 ? BitmapFactory.decodeResource(getResources(), resId) : null;
            backPaint.setShader(null);
        }
        invalidate();
    }

    public void setShowBitmapBack(boolean show) {
        showBitmapBack = show;
        invalidate();
    }

    /** Fills linearly from the current progress to target over durationMs; listener sees the end. */
    public void setProgressAnimation(float target, long durationMs, Animator.AnimatorListener listener) {
        stopProgressAnimation();
        // Starts from the current progress, so a fill that follows a stopped one continues from
        // where it stopped instead of jumping back to 0.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(durationMs);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setProgress, so values are clamped to 0..1 and the view
                // is redrawn.
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        // A cancel from stopProgressAnimation reaches this listener too, as onAnimationCancel
        // followed by onAnimationEnd.
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public void stopProgressAnimation() {
        if (animator != null) {
            // animator is cleared before cancel, so a listener that starts a new fill from its
            // cancel callback keeps that new animator instead of having it wiped here.
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopProgressAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader's scale matrix depends on the view size, so it is dropped here and rebuilt on
        // the next draw.
        backPaint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so the inset keeps it inside the view: a 12 px
        // stroke in a 100 px view gives an oval spanning 6 to 94.
        float half = ringPaint.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        if (showBitmapBack && backBitmap != null && getWidth() > 0 && getHeight() > 0) {
            if (backPaint.getShader() == null) {
                BitmapShader shader = new BitmapShader(backBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                Matrix matrix = new Matrix();
                // Stretches the bitmap over the whole view on each axis separately, e.g. a 200×200
                // bitmap in a 100×100 view is scaled by 0.5.
                matrix.setScale(getWidth() * 1f / backBitmap.getWidth(), getHeight() * 1f / backBitmap.getHeight());
                shader.setLocalMatrix(matrix);
                backPaint.setShader(shader);
            }
            canvas.drawOval(bounds, backPaint);
        }
        // Example: progress 0.9 gives a sweep of 324°, and warningFraction 0.1667 gives
        // warningStart of about 300°, so about 300° are drawn white and the last 24° red.
        float sweep = 360 * progress;
        float warningStart = 360 * (1 - warningFraction);
        if (showWarning && sweep > warningStart) {
            ringPaint.setColor(PROGRESS_COLOR);
            // Angle -90 is the top of the oval; the white arc covers the turn up to the threshold.
            canvas.drawArc(bounds, -90, warningStart, false, ringPaint);
            ringPaint.setColor(WARNING_COLOR);
            canvas.drawArc(bounds, -90 + warningStart, sweep - warningStart, false, ringPaint);
        } else {
            // With the warning off or the sweep not yet past the threshold, the whole sweep is a
            // single white arc, and progress 0 draws an empty arc.
            ringPaint.setColor(PROGRESS_COLOR);
            canvas.drawArc(bounds, -90, sweep, false, ringPaint);
        }
    }
}

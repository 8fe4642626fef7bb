/*
 * Draws expanding, fading filled circles from the view centre with an optional circular icon on
 * top. start() runs invalidateTask, which adds a ValueAnimator every interval milliseconds and
 * reposts itself while running is true. onDraw paints every animator's current radius with an
 * alpha that falls linearly from miniRadius to maxRadius. It removes animators that have reached
 * maxRadius and schedules another frame every 10 ms while any remain. onSizeChanged must run
 * before rings make sense, because it sets maxRadius and the icon bounds.
 */
package com.duowan.makefriends.game.nvngame.room.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.duowan.makefriends.game.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 类说明：波纹加动图的View
 */

public class WaveView extends View {

    private float miniRadius = 30;//最小半径，初始半径
    /**
     * Zero until onSizeChanged runs; it is half the shorter view side.
     */
    private float maxRadius;//波纹的最大半径
    private long duration = 3000;//持续时间
    /**
     * Delay in milliseconds between starting successive rings; setSpeed writes it.
     */
    private long interval = 1000;//波纹传播的速度
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 画笔
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 画图片的画笔
    private Rect bitmapBounds = new Rect();
    /**
     * The alpha byte here is zero, but onDraw overwrites the paint alpha for every ring, so only
     * the RGB part matters.
     */
    private int color = 0xFFFFFF;
    private Interpolator interpolator = new AccelerateInterpolator();
    private Bitmap centerBitmap;//中间图片
    private Bitmap circleBitmap;// 圆形图片
    private List<ValueAnimator> animators = new ArrayList<>();//波纹动图队列
    private boolean running = false;
    /**
     * Multiplier on the computed alpha, so a ring is at most 40% opaque.
     */
    private float alphaScale = 0.4f;//波纹的透明度
    private int viewWidth;
    private int viewHeight;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read and then recycled; only the centre icon is taken from XML.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Game_WaterView);
        Drawable draw = ta.getDrawable(R.styleable.Game_WaterView_game_waveCenterIcon);
        ta.recycle();
        fillPaint.setStrokeWidth(1);
        fillPaint.setColor(color);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        if (draw != null)
            centerBitmap = ((BitmapDrawable) draw).getBitmap();
        if (centerBitmap != null)
            miniRadius = (Math.min(centerBitmap.getWidth(), centerBitmap.getHeight()) / 2);
    }

    /**
     * 启动波纹
     */
    public void start() {
        // The guard stops a second start() from launching a parallel repost chain.
        if (!running) {
            running = true;
            invalidateTask.run();
        }
    }

    public void release() {
        // Once this is null, the running chain stops reposting after its current run, because
        // run() checks for null before postDelayed.
        invalidateTask = null;
    }

    /**
     * 停止
     */
    public void stop() {
        // Only stops new rings. Rings already running keep being drawn until they reach maxRadius.
        // The queued repost is dropped, so a start() before it would have run keeps one chain.
        running = false;
        removeCallbacks(invalidateTask);
    }

    /**
     * 设置颜色
     *
     * @param color
     */

    public void setColor(int color) {
        this.color = color;
        fillPaint.setColor(color);
    }

    /**
     * 设置插值器
     *
     * @param interpolator
     */

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * 设置持续时间
     *
     * @param duration
     */

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 设置波纹传播的速化
     *
     * @param speed
     */

    public void setSpeed(long speed) {
        this.interval = speed;
    }

    /**
     * Return the miniature radius of the wave, all wave from this radius to out.
     * When you want to add a image, can get a inner circle in this radius.
     *
     * @return the miniature radius of wave
     */
    public float getMiniRadius() {
        return miniRadius;
    }

    /**
     * Each ring is its own one-shot animator from miniRadius to maxRadius. It uses the duration
     * and interpolator current at creation, so later setter calls affect only new rings.
     */
    private ValueAnimator createAnimator() {
        ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(miniRadius, maxRadius);
        animator.setDuration(duration);
        animator.setRepeatCount(0);
        animator.setInterpolator(interpolator);
        // The listener does nothing; frames come from onDraw's postInvalidateDelayed instead.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        animators.add(animator);
        animator.start();
        return animator;
    }


    /**
     * With duration 3000 and interval 1000, about three rings are alive at once while running.
     */
    private Runnable invalidateTask = new Runnable() {

        @Override
        public void run() {
            if (running) {
                createAnimator();
                invalidate();
                if (invalidateTask != null) {
                    postDelayed(invalidateTask, interval);
                }
            }
        }
    };

    public void setmCenterBitmap(Bitmap centerBitmap) {
        this.centerBitmap = centerBitmap;
        // Dropping the cached circle forces drawCenterBitmap to rebuild it from the new icon.
        circleBitmap = null;
        miniRadius = (Math.min(centerBitmap.getWidth(), centerBitmap.getHeight()) / 2);
        // Uses the last known size; before the first layout both are 0 and the bounds sit around
        // the origin until onSizeChanged recomputes them.
        bitmapBounds.set((viewWidth - centerBitmap.getWidth()) / 2, (viewHeight - centerBitmap.getHeight()) / 2, (viewWidth + centerBitmap.getWidth()) / 2, (viewHeight + centerBitmap.getHeight()) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        // Integer division: a 300x201 view gives 201/2 = 100.
        maxRadius = (Math.min(w, h)) / 2;
        if (centerBitmap != null)
            bitmapBounds.set((w - centerBitmap.getWidth()) / 2, (h - centerBitmap.getHeight()) / 2, (w + centerBitmap.getWidth()) / 2, (h + centerBitmap.getHeight()) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Iterator<ValueAnimator> iterator = animators.iterator(); iterator.hasNext(); ) {
            ValueAnimator animator = iterator.next();
            // getAnimatedValue returns a boxed Float, and maxRadius is autoboxed for equals. A
            // ring is removed only once its value is exactly maxRadius, which it reaches at the
            // end of its animation.
            if (!animator.getAnimatedValue().equals(maxRadius)) {
                fillPaint.setAlpha(alphaFor((float) animator.getAnimatedValue()));
                canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, (float) animator.getAnimatedValue(), fillPaint);
            } else {
                animator.cancel();
                iterator.remove();
            }
        }
        if (centerBitmap != null)
            drawCenterBitmap(canvas);
        // Keeps redrawing every 10 ms while any ring exists, even after stop().
        if (animators.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    private void drawCenterBitmap(Canvas canvas) {
        // The circular copy is built lazily once and cached until setmCenterBitmap clears it.
        if (circleBitmap == null) {
            circleBitmap = createCircleBitmap(centerBitmap, centerBitmap.getWidth());
        }
        canvas.drawBitmap(circleBitmap, null, bitmapBounds, bitmapPaint);
    }

    /**
     * 绘剪切成圆形图像
     *
     * @param bitmap 需要剪切的图片
     * @param radius 输出图片的边长
     * @return 圆形图片
     */

    private Bitmap createCircleBitmap(Bitmap bitmap, int radius) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The parameter is the side of a square output, not a radius. The source is drawn unscaled
        // at 0,0, so a taller icon is cut off at the bottom.
        Bitmap output = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawCircle(radius / 2, radius / 2, radius / 2, paint);
        // SRC_IN keeps source pixels only where the disc was drawn, masking the icon to a circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    private int alphaFor(float currentRadius) {
        // Linear fade: with miniRadius 30, maxRadius 130 and radius 80 the result is 0.5*255 =
        // 127, then 127*0.4 = 50. Before layout maxRadius is 0, so the alpha is 1, which scales to
        // 0.
        int alpha = maxRadius > 0 ? (int) ((1 - (currentRadius - miniRadius) / (maxRadius - miniRadius)) * 255) : 1;
        return (int) (alpha * alphaScale);
    }
}

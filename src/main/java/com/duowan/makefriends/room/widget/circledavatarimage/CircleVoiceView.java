/*
 * Draws a ring arc whose sweep follows a volume on a 0 to 100 scale, starting at the top of the
 * circle and running clockwise, with an optional faint full ring behind it. start must be called
 * first, because setVolume is ignored while the view is not running. Each new target splits the
 * distance from the shown value into frameCount steps, and nextFrame applies one step and requests
 * a redraw. stop zeroes both the shown and the target values and redraws an empty arc.
 */
package com.duowan.makefriends.room.widget.circledavatarimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.common.util.DimensionUtil;

public class CircleVoiceView extends View {

    private Paint mainPaint;
    private int stroke;
    private RectF mRectF;

    private Handler handler;
    private boolean isRunning;
    /**
     * Per-frame change toward the target; negative when the volume falls.
     */
    private float frameIntervalVolume;
    private float curVolume;
    private float volume;
    private int playedCount;

    private static final float FULL_Volume = 100;
    private static final int MIN_VOLUME = 10;
    private int relVolume;

    private int color = 0xFFF75A62;
    private Paint shadowPaint;
    private int bgColor = 0x66ffffff;
    private boolean hasBackGround;
    private int frameCount = 8;

    public CircleVoiceView(Context context) {
        this(context, null);
    }

    public CircleVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CircleVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setColor(int color) {
        this.color = color;
        mainPaint.setColor(color);
    }

    private void init() {

        stroke = DimensionUtil.dipToPx(3);
        mainPaint = new Paint();
        mainPaint.setColor(color);
        mainPaint.setAntiAlias(true);
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setStrokeWidth(stroke);

        shadowPaint = new Paint();
        shadowPaint.setColor(bgColor);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(stroke);

        mRectF = new RectF();
    }



    public void setVolume(int volume) {

        if (volume != this.volume) {
            if (isRunning()) {
                // Values below MIN_VOLUME, for example 7, become 0, so quiet input empties the
                // arc.
                this.volume =  volume < MIN_VOLUME ? 0 : volume;
                startAnimation();
            }
        }
    }

    public boolean isEnd() {
        // True once frameCount steps have been applied since the last new target.
        return playedCount >= frameCount;
    }

    public float getVolume() {
        return volume;
    }

    private void startAnimation() {
        // Moving from 20 to 60 over 8 frames gives a step of 5 per frame.
        frameIntervalVolume = (volume - curVolume) / frameCount;
        playedCount = 0;
        nextFrame();
    }

    protected void nextFrame() {
        if (!isRunning()) {
            return;
        }

        curVolume += frameIntervalVolume;
        playedCount++;

        // postInvalidate lets the redraw be requested from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clamping stops a falling animation from drawing a negative sweep.
        if (curVolume < 0) {
            curVolume = 0;
        }
        // A value of 50 maps to 180 degrees, a half circle; 270 degrees in drawArc is the top of
        // the circle.
        relVolume = (int) (curVolume / FULL_Volume * 360);
        if (hasBackGround) {
            canvas.drawArc(mRectF, 0, 360, false, shadowPaint);
        }
        canvas.drawArc(mRectF, 270, relVolume, false, mainPaint);
    }


    public void hasBackground(boolean hasBackground) {
        this.hasBackGround = hasBackground;
        invalidate();
    }

    public void stop() {
        if (isRunning()) {
            curVolume = 0;
            volume = 0;
            playedCount = 0;
            isRunning = false;
            postInvalidate();
        }
    }

    public void start() {
        if (!isRunning) {
            isRunning = true;
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Insets by 2 dp and, when the view is not square, shifts the start along the longer side
        // by half the excess.
        int w = getWidth() - DimensionUtil.dipToPx(2);
        int h = getHeight() - DimensionUtil.dipToPx(2);
        int l = DimensionUtil.dipToPx(2);
        int t = DimensionUtil.dipToPx(2);

        if (w > h) {
            l += (w - h) / 2;
            w -= (w - h) / 2;
        } else if (h > w) {
            t += (h - w) / 2;
            h -= (h - w) / 2;
        }

        mRectF.set(l, t, w, h);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square using the smaller measured side, so the arc stays circular.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }


}

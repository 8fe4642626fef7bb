/*
 * Draws a small sound-level icon of three rounded bars standing on the bottom padding line, with
 * bar heights animated by a runnable posted to the main handler every 40 ms. Layout gives the bars
 * random starting heights and sets the gap between them. Each tick sets bar i to |sin(phase + i)|
 * of the inner height and advances phase by 0.1. Two loops share the animating flag: the UI loop
 * also ends once IHomeRoom reports the room fragment as not shown, while the render loop ends only
 * when animating is cleared. Detaching stops the running loop and remembers it, so attaching again
 * restarts the same kind, and drawer open and close start the render loop and stop it.
 */
package com.duowan.makefriends.home.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.home.api.IHomeRoom;
import com.duowan.makefriends.home.ui.viewmodel.FollowViewModel;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VoicePlayingIcon extends View implements FollowViewModel.RefreashFollowMeMessageList {

    private Paint paint;

    private int pointerColor;

    private float spacing;
    private float baseline;
    private float drawX;
    private float barWidth;

    private int pointerCount;

    /**
     * One entry per bar, rebuilt on each layout; rects holds one reusable RectF per bar for
     * drawing.
     */
    private List<Pointer> pointers;

    private int renderInterval;

    private boolean animating = false;

    /**
     * uiLoop records which loop was started last; resumeOnAttach records whether a loop was
     * running at detach.
     */
    private boolean uiLoop = false;
    private boolean resumeOnAttach = false;

    private float phase = 0f;

    /**
     * When set, the view subscribes to events on attach and unsubscribes on detach.
     */
    public boolean transferRegistered = false;

    private List<RectF> rects = new ArrayList<>();

    public VoicePlayingIcon(Context context) {
        super(context);
        initPaint();
    }

    public VoicePlayingIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VoicePlayingIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    private void initPaint(){
        pointerColor = Color.WHITE;
        pointerCount = 3;
        barWidth = DimensionUtil.dipToPx(4f);
        renderInterval = 40;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(pointerColor);

        pointers = new ArrayList<>();

        // rects is filled once here with pointerCount entries; onDraw reads it by bar index, so it
        // must be at least as long as pointers.
        for (int i = 0; i < pointerCount; i++) {
            RectF rect = new RectF(1,1,1,1);
            rects.add(rect);
        }
    }

    public void setPointerColor(int color){
        pointerColor = color;
        paint.setColor(pointerColor);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        baseline = getHeight() - getPaddingBottom();
        Random random = new Random();
        if (pointers != null) {
            pointers.clear();
        }
        // Starting heights are random tenths of the inner height, from 0.1 to 1.0; nextInt giving
        // 4 on a 40 px inner height yields 0.5 * 40 = 20 px.
        for (int i = 0; i < pointerCount; i++) {
            pointers.add(new Pointer((float) (0.1 * (random.nextInt(10) + 1)
                    * (getHeight() - getPaddingBottom() - getPaddingTop()))));
        }
        // Spreads the width left after the bars over the pointerCount - 1 gaps; a 40 px inner
        // width with three 4 px bars gives (40 - 12) / 2 = 14 px.
        spacing = (getWidth() - getPaddingLeft() - getPaddingRight() - barWidth * pointerCount) / (float)(pointerCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bars are laid out left to right from the left padding, each step moving by spacing plus
        // bar width.
        drawX = 0 + getPaddingLeft();
        for (int i = 0; i < pointers.size(); i++) {
            RectF rectF = rects.get(i);
            rectF.left = drawX;
            // Bar height is measured up from the baseline, which is the inner bottom edge.
            rectF.top = baseline - pointers.get(i).getHeight2();
            rectF.right = drawX + barWidth;
            rectF.bottom = baseline;
            canvas.drawRoundRect(rectF, 10, 10, paint);
            drawX += spacing + barWidth;
        }
    }

    public void startUiAnimation() {
        // The animating guard keeps a second start from posting a second loop while one is
        // running.
        if (!animating){
            animating = true;
            uiLoop = true;
            TaskScheduler.getMainHandler().post(new UiRunnable());
        }
    }

    public void startRenderAnimation() {
        if (!animating){
            animating = true;
            uiLoop = false;
            TaskScheduler.getMainHandler().post(new RenderRunnable());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (transferRegistered) {
            Transfer.subscribe(this);
        }
        // A loop stopped by a detach starts again when the view is attached again.
        if (resumeOnAttach) {
            resumeOnAttach = false;
            if (uiLoop) startUiAnimation(); else startRenderAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing animating makes the pending tick end the loop on its next run.
        resumeOnAttach = animating;
        animating = false;
        if (transferRegistered) {
            Transfer.unSubscribe(this);
        }
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        // Only clears the flag and redraws at the current heights; a tick already posted still
        // runs once and then posts no more.
        animating = false;
        this.invalidate();
    }

    @Override
    public void closeDrawer() {

    }

    @Override
    public void onDrawerOpened() {
        startRenderAnimation();
    }

    @Override
    public void onDrawerClosed() {
        stopAnimation();
    }

    public class UiRunnable implements Runnable {

        @Override
        public void run() {
            for (int i = 0; i < pointers.size(); i++) {
                // At phase 0, bar 0 gets |sin 0| = 0 and bar 1 gets |sin 1|, about 0.84, of the
                // height between the top padding and the baseline.
                float normalizedHeight = (float) Math.abs(Math.sin(phase + i));
                pointers.get(i).setHeight(normalizedHeight * (baseline - getPaddingTop()));
            }
            phase = (float)(phase + 0.1);
            // IHomeRoom is checked on every tick; when the room fragment is not shown, the loop
            // ends and animating is cleared.
            if (animating && Transfer.getImpl(IHomeRoom.class).getRoomFragmentShow()) {
                TaskScheduler.getMainHandler().postDelayed(new UiRunnable(), renderInterval);
            } else {
                animating = false;
            }
            invalidate();
        }
    }

    public class RenderRunnable implements Runnable {

        @Override
        public void run() {
            for (int i = 0; i < pointers.size(); i++) {
                float normalizedHeight = (float) Math.abs(Math.sin(phase + i));
                pointers.get(i).setHeight(normalizedHeight * (baseline - getPaddingTop()));
            }
            phase = (float)(phase + 0.1);
            // This loop keeps going until stopAnimation, a detach or a drawer close clears
            // animating.
            if (animating) {
                TaskScheduler.getMainHandler().postDelayed(new RenderRunnable(), renderInterval);
            } else {
                animating = false;
            }
            invalidate();
        }
    }

    /**
     * Holds one bar's current height in pixels; layout and the animation ticks write it and onDraw
     * reads it.
     */
    public class Pointer {
        private float height;

        public Pointer(float height) {
            this.height = height;
        }

        public float getHeight2() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }

}

/*
 * Draws an animated radar-like view: three faint concentric rings, three wave images that grow and
 * fade, five point icons that fade in and out at random spots on the rings, and a rotating
 * drawable in the centre. One endless 2500 ms linear animator drives it all, and each frame its
 * value updates the wave rectangles and point alphas before a redraw. Layout must run first. It
 * fixes the centre, builds the ring path and the table of allowed outer-ring angles, then sets
 * prepared and places the points. Point places are drawn again at every animation start and
 * repeat.
 */
package com.duowan.makefriends.room.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.INoProGuard;

import java.util.Random;

public class DiscoverView extends View implements INoProGuard {
    private static final String TAG = "DiscoverView";
    static final int MAX_VALUE = 2500;
    static final int MIN_VALUE = 0;
    /**
     * Duration equals the value range, so with the linear interpolator animValue reads as
     * milliseconds elapsed in the current 2500 ms cycle.
     */
    static final int DURATION = MAX_VALUE-MIN_VALUE;
    ValueAnimator anim;
    float animValue = 0;

    Wave[] waves = new Wave[3];
    Drawable waveDrawable;
    int waveHeight = 0;
    int waveWidth = 0;
    int height = 0;
    int width = 0;
    float cx = 0;
    float cy = 0;

    RotateDrawable rotateDrawable;
    int rotateHeight = 0;
    int rotateWidth = 0;

    Paint mCirclePaint;
    Path circlePath;
    float circleRadius1, circleRadius2, circleRadius3;

    Drawable pointDrwable;
    float pointHeightHalf = 0;
    float pointWidthHalf = 0;

    int angleGap1, angleGap2, angleGap3;
    /**
     * Set in onLayout only when the outer ring is taller than the view; otherwise it keeps its
     * initial 0.
     */
    int invisibleAngle;
    /**
     * Upper bound for the random draw in initPointsLocation: 360 slots each for rings 1 and 2,
     * plus the length of circle3PossibleAngle.
     */
    int allPossibleAngles;

    /**
     * Degrees a point may take on the outer ring: 1 to 360 when the ring fits vertically,
     * otherwise only the arcs around left and right.
     */
    int circle3PossibleAngle[];

    Point[] points = new Point[5];
    Random mRandom = new Random();

    /**
     * Set by the first layout. Until then the angle tables are not built and initPointsLocation
     * returns at once.
     */
    boolean prepared = false;

    public DiscoverView(Context context) {
        super(context);

        initAnimation();
    }

    public DiscoverView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAnimation();
    }

    public DiscoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAnimation();
    }

    private void initAnimation() {
        rotateDrawable = (RotateDrawable) getContext().getResources().getDrawable(R.drawable.ww_rotate_drawable);
        rotateHeight = rotateDrawable.getIntrinsicHeight();
        rotateWidth = rotateDrawable.getIntrinsicWidth();

        initWaves();

        initCircles();

        initPoints();

        // Runs from 0 to 2500 over 2500 ms and restarts forever; each restart fires
        // onAnimationRepeat, so the points move to new places every cycle.
        anim = ObjectAnimator.ofFloat(this, "animValue", MIN_VALUE, MAX_VALUE);
        anim.setDuration(DURATION);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // If layout has not happened yet, the prepared check turns this into a no-op.
                initPointsLocation();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                initPointsLocation();
            }
        });
    }

    public void startAnim(){
        anim.start();
    }

    public void endAnim(){
        anim.end();
    }

    private void initWaves(){
        waveDrawable = getContext().getResources().getDrawable(R.drawable.ww_discover_wave);
        waveHeight = waveDrawable.getIntrinsicHeight();
        waveWidth = waveDrawable.getIntrinsicWidth();

        // Arguments are start ms, duration ms, start scale and end scale. Wave 0 grows from 0 to
        // 3.5 times the drawable over 300–2300 ms, and the others to 2 and 1 times over 600–2200
        // and 900–2500 ms.
        waves[0] = new Wave(300, 2000, 0, 3.5f);
        waves[1] = new Wave(600, 1600, 0, 2f);
        waves[2] = new Wave(900, 1600, 0, 1f);
    }

    private void initCircles(){
        // Ring radii are 0.3, 0.6 and 1.0 times the wave drawable's intrinsic width, so initWaves
        // must run first.
        circleRadius1 = waveWidth * 0.6f/2;
        circleRadius2 = waveWidth * 1.2f/2;
        circleRadius3 =waveWidth * 2f/2;

        mCirclePaint = new Paint();
        // Alpha 0xff/5 is 51, giving a white 1 px outline at about a fifth of full opacity.
        mCirclePaint.setARGB(0xff/5 * 1, 0xff, 0xff, 0xff);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStrokeWidth(1);
        mCirclePaint.setStyle(Paint.Style.STROKE);
    }

    private void initPoints(){
        pointDrwable = getContext().getResources().getDrawable(R.drawable.ww_discover_point);
        pointHeightHalf = pointDrwable.getIntrinsicHeight()/2;
        pointWidthHalf = pointDrwable.getIntrinsicWidth()/2;

        // Angle at the centre subtended by a chord as long as the point icon's height, rounded up
        // to whole degrees; two points on one ring closer than this would overlap. For example,
        // half height 10 on radius 100 gives 2*asin(0.1) ≈ 11.5, so 12.
        angleGap1 = (int) Math.ceil(2 * Math.asin((double) pointHeightHalf/circleRadius1)/Math.PI * 180);
        angleGap2 = (int) Math.ceil(2 * Math.asin((double) pointHeightHalf/circleRadius2)/Math.PI * 180);
        angleGap3 = (int) Math.ceil(2 * Math.asin((double) pointHeightHalf/circleRadius3)/Math.PI * 180);

        // Start times are ms within the cycle. Each point lives 1100 ms, so the last ends at 2150,
        // before the cycle wraps at 2500.
        points[0] = new Point(350, this);
        points[1] = new Point(500, this);
        points[2] = new Point(700, this);
        points[3] = new Point(850, this);
        points[4] = new Point(1050, this);
    }

    private void initPointsLocation(){
        if (!prepared) return;

        for (int i=0;i<points.length;i++) {
            Point point = points[i];

            int circle = Point.CIRCLE_1;
            int degree = 0;

            // Draws one slot in 1..allPossibleAngles. Values 1–360 map to ring 1, 361–720 to ring
            // 2 at value minus 360, and the rest index circle3PossibleAngle, so 721 picks its
            // first entry.
            int value = mRandom.nextInt(allPossibleAngles)+1;
            if (value > 720) {
                circle = Point.CIRCLE_3;
                degree = circle3PossibleAngle[value - 720 - 1];
            }else if (value > 360) {
                circle = Point.CIRCLE_2;
                degree = value - 360;
            } else {
                degree = value;
            }

            // Only the previous point is checked. When it shares the ring and lies within the gap,
            // the new point is pushed one gap past it, wrapping at 360 on the inner rings.
            if (i>0 && points[i-1].circle == circle) {
                // 角度过小对周期3特殊处理
                switch (circle) {
                    case Point.CIRCLE_1:
                        if (Math.abs(points[i-1].degree - degree) < angleGap1)
                            degree = (points[i-1].degree + angleGap1)%360;
                        break;
                    case Point.CIRCLE_2:
                        if (Math.abs(points[i-1].degree - degree) < angleGap2)
                            degree = (points[i-1].degree + angleGap2)%360;
                        break;
                    case Point.CIRCLE_3:
                        if (Math.abs(points[i-1].degree - degree) < angleGap3) {
                            // The outer ring does not wrap. If the push crosses the end of the arc
                            // the previous point is on, the point goes one gap before it instead:
                            // previous 195 with gap 10 and limit 200 gives 205, so it becomes 185.
                            degree = (points[i-1].degree + angleGap3);
                            if (points[i-1].degree<=180-invisibleAngle) {
                                if (degree>180-invisibleAngle) {
                                    degree -= angleGap3*2;
                                }
                            }else{
                                if (degree>360-invisibleAngle) {
                                    degree -= angleGap3*2;
                                }
                            }
                        }

                        break;
                }
            }

            point.setLocation(circle, degree);
        }
    }

    /**
     * Stores the elapsed cycle time, recomputes wave rectangles and point alphas from it, then
     * requests a redraw.
     */
    private void setAnimValue(float value){
        this.animValue = value;

        computeWaves();
        computePoints();

        invalidate();
    }

    private void computePoints(){
        for (Point point:points){
            // Alpha rises from 0 to 255 over the first 400 ms at 255/400 per ms, holds for 300 ms,
            // then falls back to 0 over the last 400 ms. Outside its window a point keeps its last
            // alpha but is not drawn.
            if (animValue>=point.startTime && animValue<=point.endTime3) {
                if (animValue<point.endTime1) {
                    point.alpha = (int) ((animValue - point.startTime) * Point.ALPHA_CHANGE_SPEED);
                } else if (animValue<point.endTime2) {
                    point.alpha = 255;
                } else {
                    point.alpha = (int) (255 - (animValue - point.endTime2) * Point.ALPHA_CHANGE_SPEED);
                }
            }
        }
    }

    private void computeWaves(){
        for (Wave wave : waves) {
            // Cycle time is truncated to whole ms before subtracting. Wave 0 at animValue 1300 has
            // itemTime 1000, scale 1.75 and alpha (2000-1000)/2000*100 = 50.
            int itemTime = (int) animValue - wave.startTime;
            if (itemTime > 0 && itemTime <= wave.duration) {
                float scale = wave.scaleSpeed * itemTime;

                int itemWidth = (int) (waveWidth * scale);
                int itemHeight = (int) (waveHeight * scale);

                // Centres the scaled rectangle on the view, so it extends past the edges once it
                // outgrows the view.
                int left = (width - itemWidth) / 2;
                int top = (height - itemHeight) / 2;
                wave.rect.set(left, top, left + itemWidth, top + itemHeight);
                wave.alpha = (wave.duration - itemTime) / wave.duration * 100;
            }
        }
    }

    private void drawWaves(Canvas canvas) {
        for (Wave wave : waves) {
            if (animValue >= wave.startTime && animValue <= wave.endTime) {
                waveDrawable.setBounds(wave.rect);
                // Wave alpha runs from 100 down to 0 on the drawable's 0–255 scale, so waves reach
                // at most about 40% opacity.
                waveDrawable.setAlpha((int) wave.alpha);
                waveDrawable.draw(canvas);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            int mHeight = getHeight();
            int mWidth = getWidth();
            // Geometry is rebuilt only when the size changes, since the centre, ring path and
            // angle table all depend on it.
            if (height != mHeight || width != mWidth) {
                height = mHeight;
                width = mWidth;

                int rotateLeft = (width - rotateWidth) / 2;
                int rotateTop = (height - rotateHeight) / 2;

                rotateDrawable.setBounds(new Rect(rotateLeft, rotateTop, rotateLeft + rotateWidth, rotateTop + rotateHeight));

                cx = width / 2f;
                cy = height / 2f;

                Path circlePath = new Path();
                circlePath.addCircle(cx, cy, circleRadius1, Path.Direction.CW);
                circlePath.addCircle(cx, cy, circleRadius2, Path.Direction.CW);
                circlePath.addCircle(cx, cy, circleRadius3, Path.Direction.CW);
                this.circlePath = circlePath;

                // When half the height covers the outer radius, the whole outer ring is visible
                // and all 360 degrees are candidates.
                if (cy >= circleRadius3) {
                    circle3PossibleAngle = new int[360];
                    for (int i = 0; i < 360; i++) {
                        circle3PossibleAngle[i] = i + 1;
                    }
                    allPossibleAngles = 360 * 3;
                } else {
                    // Otherwise the candidates are two arcs around 180 and 360 degrees, bounded by
                    // acos(cy/radius3) in degrees plus angleGap3 minus 90. For example, cy 100,
                    // radius 200 and gap 10 give 160–200 and 340–380, both inclusive.
                    invisibleAngle = (int) Math.ceil(Math.acos(cy / circleRadius3) / Math.PI * 180 + angleGap3 - 90);

                    // Each arc holds 1 - 2*invisibleAngle degrees inclusive, so two arcs give this
                    // count; invisibleAngle -20 gives 82.
                    int size = 2 - invisibleAngle * 4;
                    int index = 0;
                    circle3PossibleAngle = new int[size];
                    int start = 180 + invisibleAngle;
                    int end = 180 - invisibleAngle;
                    for (int i = start; i <= end; i++) {
                        circle3PossibleAngle[index] = i;
                        index++;
                    }
                    start = invisibleAngle + 360;
                    end = 360 - invisibleAngle;
                    for (int i = start; i <= end; i++) {
                        circle3PossibleAngle[index] = i;
                        index++;
                    }

                    allPossibleAngles = size + 360 * 2;
                }

                // The first successful layout enables placement and positions the points at once,
                // since the animator's start callback may have returned early.
                if (!prepared) {
                    prepared = true;
                    initPointsLocation();
                }
            }
        }catch (Exception e){
            // Any exception thrown while building the geometry is caught, and the default View
            // layout runs instead.
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order is rings, then waves, then points, with the rotating drawable last so it sits
        // on top.
        canvas.drawPath(circlePath, mCirclePaint);

        drawWaves(canvas);

        drawPoints(canvas);

        // The level, which RotateDrawable turns into rotation, grows by 16 per elapsed ms of the
        // cycle.
        rotateDrawable.setLevel((int) animValue * 4 * 4);
        rotateDrawable.draw(canvas);
    }

    private void drawPoints(Canvas canvas){
        for (Point point:points){
            if (animValue>=point.startTime && animValue<=point.endTime3) {
                pointDrwable.setBounds(point.rect);
                pointDrwable.setAlpha(point.alpha);
                pointDrwable.draw(canvas);
            }
        }
    }

    /**
     * Holds the timing, scale rate and current bounds and alpha of one wave; computeWaves writes
     * them and drawWaves reads them.
     */
    static class Wave {
        static final float ALPHA_START = 100;
        static final float ALPHA_END = 0;
        int startTime;
        int endTime;
        float duration;
        float startScale;
        float endScale;

        float scaleSpeed;
        float alpha;

        Rect rect;

        public Wave(int startTime, int duration, float startScale, float endScale) {
            this.startTime = startTime;
            this.duration = duration;
            this.startScale = startScale;
            this.endScale = endScale;

            // Scale gained per ms. Duration is a float, so this and the alpha in computeWaves use
            // float division.
            this.scaleSpeed = (this.endScale - this.startScale) / this.duration;

            this.endTime = startTime+duration;

            this.rect = new Rect();
        }
    }

    /**
     * One marker: fixed timing windows, plus a ring and angle chosen each cycle, with pixel bounds
     * taken from the owning view's centre and radii.
     */
    static class Point{
        static final int CIRCLE_1 = 1;
        static final int CIRCLE_2 = 2;
        static final int CIRCLE_3 = 3;
        static final float ALPHA_CHANGE_SPEED = 255f/400;

        int startTime;
        int endTime1;
        int endTime2;
        int endTime3;

        int circle;
        int degree;
        float cx, cy;
        int alpha;
        Rect rect = new Rect();

        DiscoverView view;

        public Point(int startTime, DiscoverView view) {
            this.startTime = startTime;
            // Fade in until endTime1 (+400), hold until endTime2 (+300), fade out until endTime3
            // (+400).
            this.endTime1 = startTime+400;
            this.endTime2 = endTime1+300;
            this.endTime3 = endTime2+400;

            this.view = view;
        }

        public void setLocation(int circle, int degree) {
            this.circle = circle;
            this.degree = degree;

            int radius = (int) view.circleRadius1;

            switch (circle) {
                case CIRCLE_1:
                    radius = (int) view.circleRadius1;
                    break;
                case CIRCLE_2:
                    radius = (int) view.circleRadius2;
                    break;
                case CIRCLE_3:
                    radius = (int) view.circleRadius3;
                    break;
            }

            // Degrees run counter-clockwise from the right, and y is subtracted because screen y
            // grows downward. Degree 90 on radius 100 puts the icon 100 px above the centre, and
            // degrees above 360 wrap through sin and cos.
            double angle = degree*Math.PI/180;
            int cy = (int) (Math.sin(angle) * radius);
            this.cy = view.cy - cy;

            int cx = (int) (radius * Math.cos(angle));
            this.cx = view.cx + cx;

            // Bounds are the icon's intrinsic size, centred on the computed point.
            rect.set((int) (this.cx - view.pointWidthHalf), (int) (this.cy - view.pointHeightHalf), (int) (this.cx + view.pointWidthHalf), (int) (this.cy + view.pointHeightHalf));
        }
    }

}

/*
 * Draws a pulsing radar effect: filled circles stacked in the centre of the layout, each growing
 * and fading out over and over. During construction, init reads optional XML attributes and
 * prepares the paint and one shared centred layout-params object. It then adds the circle views
 * and builds a single AnimatorSet holding scale X, scale Y and alpha animators for each circle,
 * with start delays spaced evenly. startRadarAnimation and stopRadarAnimation check the
 * animationRunning flag, so a repeated call does nothing. onReleaseRadarResource ends the set and
 * drops it.
 */
package com.yy.mobile.ui.social.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.duowan.mobile.R;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;

/**
 * 雷达特效定制View
 */
public class RadarLayout extends RelativeLayout implements IRadarAnimation {

    private static final int DEFAULT_RADAR_COLOR = Color.rgb(255, 221, 0);    // default radar color: yellow
    private static final int DEFAULT_RADAR_NUMS = 2;
    private static final int DEFAULT_DURATION_TIME = 850;   // 总持续时间：单位ms
    private static final float DEFAULT_SCALE = 4.0f;         // 扩散倍数
    private static final int DEFAULT_RADIUS = 64;           // 默认radius: 64
    private static final int DEFAULT_STROKE_WIDTH = 0;     // 外边框默认宽度

    /**
     * Length of one expand-and-fade cycle, also the base for the delay between circles.
     */
    private int mAnimDuration = DEFAULT_DURATION_TIME;      // 总持续时间
    private int mRadarViewNums = DEFAULT_RADAR_NUMS;     // 雷达的个数

    /**
     * Set by calculateAnimDelay to duration divided by circle count; with the defaults 850 / 2 =
     * 425 ms, so the second circle starts halfway through the first one's cycle.
     */
    private int mAnimDelay;         // 动画延时
    private int mRadarColor = DEFAULT_RADAR_COLOR;
    private float mStrokeWidth = DEFAULT_STROKE_WIDTH;
    private float mRadarRadius = DEFAULT_RADIUS;

    private float mRadarScale = DEFAULT_SCALE;
    /**
     * Reflects start and stop calls, not a query of the AnimatorSet, so the guards in those
     * methods depend on it staying in step with them.
     */
    private boolean animationRunning = false;

    private Paint mPaint = new Paint();
    private RelativeLayout.LayoutParams mRadarViewParams;
    private AnimatorSet mAnimatorSet = new AnimatorSet();
    private ArrayList<Animator> mAnimatorList = new ArrayList<>();

    public RadarLayout(Context context) {
        super(context);
        init(context, null);
    }

    public RadarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RadarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /*
     * @see com.yy.mobile.ui.social.common.IRadarAnimation#startRadarAnimation()
     */
    @Override
    public void startRadarAnimation() {
        if (!isRadarAnimationRunning()) {
            // Circles are created INVISIBLE, so they are shown before the set starts; otherwise
            // the animation would run unseen.
            makeRadarViewsVisible();
            mAnimatorSet.start();
            animationRunning = true;
        }
    }

    /*
     * @see com.yy.mobile.ui.social.common.IRadarAnimation#makeRadarViewsVisible()
     */
    @Override
    public void makeRadarViewsVisible() {
        int childCount = getChildCount();
        View rv;
        for (int i = 0; i < childCount; i++) {
            rv = getChildAt(i);
            if (rv instanceof RadarView) {
                rv.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     * @see com.yy.mobile.ui.social.common.IRadarAnimation#stopRadarAnimation()
     */
    @Override
    public void stopRadarAnimation() {
        if (isRadarAnimationRunning()) {
            mAnimatorSet.end();
            animationRunning = false;
        }
    }

    /*
     * @see com.yy.mobile.ui.social.common.IRadarAnimation#isRadarAnimationRunning()
     */
    @Override
    public boolean isRadarAnimationRunning() {
        return animationRunning;
    }

    @Override
    public void onReleaseRadarResource() {
        if (mAnimatorSet != null) {
            mAnimatorSet.end();
            mAnimatorSet = null;
            animationRunning = false;
        }
    }

    private void init(Context ctx, AttributeSet attrs) {
        // In the layout editor nothing is built, so the preview shows no circles.
        if (isInEditMode()) {
            Logger.debug(this, "is in edit mode..");
        } else {
            if (attrs != null) {
                initTypedArray(ctx, attrs);
            }
            // Order matters: the paint uses the colour read from attributes, the layout params use
            // radius and stroke width, and view generation uses count, duration and scale.
            initPaint();
            initRadarViewLayoutParams();
            generateRadarViews();
        }
    }

    private void initTypedArray(Context ctx, AttributeSet attrs) {
        TypedArray typeArray = ctx.obtainStyledAttributes(attrs, R.styleable.RadarLayout);
        mRadarColor = typeArray.getColor(R.styleable.RadarLayout_radarColor, DEFAULT_RADAR_COLOR);
        mStrokeWidth = typeArray.getDimension(R.styleable.RadarLayout_radarStrokeWidth, DEFAULT_STROKE_WIDTH);
        mRadarRadius = (int) typeArray.getDimension(R.styleable.RadarLayout_radarRadius, DEFAULT_RADIUS);
        mAnimDuration = typeArray.getInt(R.styleable.RadarLayout_radarDuration, DEFAULT_DURATION_TIME);
        mRadarViewNums = typeArray.getInt(R.styleable.RadarLayout_radarNums, DEFAULT_RADAR_NUMS);
        mRadarScale = typeArray.getFloat(R.styleable.RadarLayout_radarScale, DEFAULT_SCALE);
        typeArray.recycle();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Resets the stroke width after the attribute was read, so neither the circle diameter nor
        // the drawn radius includes an XML-supplied stroke.
        mStrokeWidth = 0;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mRadarColor);
    }

    private void initRadarViewLayoutParams() {
        // Radius plus stroke on both sides; with the default radius of 64 and stroke 0 each circle
        // view is 128 px square.
        int diameter = (int) (2 * (mRadarRadius + mStrokeWidth));
        mRadarViewParams = new RelativeLayout.LayoutParams(diameter, diameter);
        // Every circle shares this one centred params object, so they sit on top of one another
        // and differ only in animation timing.
        mRadarViewParams.addRule(CENTER_IN_PARENT, TRUE);
    }

    private void calculateAnimDelay() {
        mAnimDelay = mAnimDuration / mRadarViewNums;
    }

    private void generateRadarViews() {
        calculateAnimDelay();
        initAnimSet();
        RadarView rv;
        for (int i = 0; i < mRadarViewNums; i++) {
            rv = new RadarView(getContext());
            addView(rv, mRadarViewParams);
            addAnimToRadarView(rv, i);
        }
        // playTogether starts every animator at once; their own start delays then space the
        // circles apart.
        mAnimatorSet.playTogether(mAnimatorList);
    }

    private void initAnimSet() {
        mAnimatorSet.setDuration(mAnimDuration);
        mAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void addAnimToRadarView(RadarView rv, int index) {

        // Each circle grows from its own size to mRadarScale times it (4x by default, so 128 px
        // reaches 512 px) while alpha fades from 1 to 0. All three animators repeat forever with
        // the same duration and delay, so they stay in step.
        final ObjectAnimator animatorX = ObjectAnimator.ofFloat(rv, "scaleX", 1.0f, mRadarScale);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorX.setRepeatMode(ValueAnimator.RESTART);
        animatorX.setStartDelay(mAnimDelay * index);
        animatorX.setDuration(mAnimDuration);
        mAnimatorList.add(animatorX);

        final ObjectAnimator animatorY = ObjectAnimator.ofFloat(rv, "scaleY", 1.0f, mRadarScale);
        animatorY.setRepeatMode(ValueAnimator.RESTART);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setStartDelay(mAnimDelay * index);
        animatorY.setDuration(mAnimDuration);
        mAnimatorList.add(animatorY);

        final ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(rv, "alpha", 1.0f, 0.0f);
        animatorAlpha.setRepeatMode(ValueAnimator.RESTART);
        animatorAlpha.setRepeatCount(ValueAnimator.INFINITE);
        animatorAlpha.setInterpolator(new DecelerateInterpolator());
        animatorAlpha.setDuration(mAnimDuration);
        animatorAlpha.setStartDelay(mAnimDelay * index);
        mAnimatorList.add(animatorAlpha);
    }

    private class RadarView extends View {
        public RadarView(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            // Takes the smaller side so the circle fits a non-square view, draws it centred at (r,
            // r), and subtracts the stroke width from the radius.
            int radarRadius = Math.min(width, height) / 2;
            canvas.drawCircle(radarRadius, radarRadius, radarRadius - mStrokeWidth, mPaint);
        }
    }
}

/*
 * A result banner that inflates its layout, hides and offsets its parts on the first global
 * layout, and then reveals them with property animations. setData fills in the result image, win
 * rate, rate change and combo count, and decides which rows are visible. startAnimation builds one
 * AnimatorSet that chains the slide-in, trophy drop, optional protect-card zoom, rate slide and
 * counter, and crown/combo animations. The animators are created in onGlobalLayout, so
 * startAnimation relies on a layout pass having run first. Once that set ends, hasAnimated is set,
 * and later setData calls replay the rate and combo animations on their own.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;
import com.yy.mobile.util.log.Logger;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * Listens for global layout because child heights, which the start offsets depend on, are zero
 * until the view has been laid out.
 */
public class WerewolfResultTitleView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "WerewolfResultTitleView";

    View mCrown;
    View mComboDecor;
    TextView mComboFlag;
    ImageView mResultIV;
    View mTrophy;
    TextView mWinRateTV;
    TextView mRateChangeTV;
    View mRateContainer;
    ImageView mProtectEffectIV;
    View mProtectView;
    TextView mProtectLeftCountTV;

    /**
     * Slides the whole view from half its height above down to zero while fading it in.
     */
    ObjectAnimator rootAnimator;

    /**
     * 胜率
     */
    float mWinRate;

    /**
     * 胜率变化
     */
    float mRateChange;
    /**
     * Measured pixel width of the rate-change text, used as its starting offset so the text begins
     * hidden to the left of its anchor.
     */
    int mRateChangeWidth;
    /**
     * Guards the one-time setup in onGlobalLayout, since the listener stays registered and fires
     * on every layout pass.
     */
    boolean hasLayout = false;
    boolean showCombo = false;
    /**
     * Set only when the chained entry animation ends; before that, setData leaves the rate and
     * combo animations to startAnimation.
     */
    boolean hasAnimated = false;

    ObjectAnimator trophyAnimator;
    ObjectAnimator crownAnimator;
    ObjectAnimator flagAnimator;
    ObjectAnimator flagDecorAnimator;
    ValueAnimator rateTranslateAnimator;
    ValueAnimator rateChangeAnimator;
    ObjectAnimator protectZoomInAnimator;
    ObjectAnimator protectZoomOutAnimator;
    ObjectAnimator rateZoomInAnimator;

    boolean isWin;

    int mCombo;
    /**
     * Set in setResult when a protect charge is used, and makes startAnimation add the
     * protect-card zoom sequence.
     */
    boolean hasProtectEffect = false;

    public WerewolfResultTitleView(Context context) {
        super(context);
        init();
    }

    public WerewolfResultTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_result_title, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        findAllViews();
        // Animator start values need real child sizes, so they are built in onGlobalLayout rather
        // than here.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void findAllViews() {
        mCrown = findViewById(R.id.werewolf_crown);
        mComboDecor = findViewById(R.id.werewolf_combo_decor);
        mComboFlag = (TextView) findViewById(R.id.combo_flag);
        mResultIV = (ImageView) findViewById(R.id.werewolf_result);
        mTrophy = findViewById(R.id.werewolf_trophy);
        mWinRateTV = (TextView) findViewById(R.id.win_rate);
        mRateChangeTV = (TextView) findViewById(R.id.werewolf_rate_change);
        mRateContainer = findViewById(R.id.werewolf_win_rate_container);
        mProtectEffectIV = (ImageView) findViewById(R.id.werewolf_protect_effect);
        mProtectLeftCountTV = (TextView) findViewById(R.id.werewolf_protect_count);
        mProtectView = findViewById(R.id.werewolf_protect_card_container);
    }

    @Override
    public void onGlobalLayout() {
        if (!hasLayout) {
            hasLayout = true;
            // init all props
            setTranslationY((float) -(getHeight() * 0.5));
            setAlpha(0);
            int height = mTrophy.getHeight();
            // The trophy starts one full height above its place, and trophyAnimator drops it back
            // to 0.
            mTrophy.setTranslationY(-height);
            mComboFlag.setAlpha(0);
            mComboDecor.setScaleY(0);
            mComboDecor.setScaleX(0);

            // Measures whatever rate text is set at this point; setRateChange measures again when
            // the text changes.
            initRateTranslate();

            // Must follow the resets above, because the crown and flag animators read getHeight()
            // when they are built.
            initAnimator();

        }
    }

    /**
     * 设置要显示的数据
     *
     * @param showCombo  true: 显示连胜
     * @param result     结果图片资源，-1 时不设置
     * @param winRate    胜率，0到1.0之间
     * @param rateChange 胜率变化，-1.0到1.0之间
     * @param isFinish   作为胜负结果传给 setResult
     */
    public void setData(boolean showCombo, int combo, float winRate, float rateChange, int result, boolean isFinish) {
        Logger.logFormatted(TAG, "[setData] showCombo: %b, combo: %d, rate: %f, change: %f, isFinish: %b", showCombo, combo, winRate, rateChange, isFinish);
        this.showCombo = showCombo;
        // setResult runs first because it sets isWin and mWinRate, which setRateChange (for the
        // counter's start value) and enableComboAnimation read.
        setResult(result, isFinish, winRate); // 先设置胜负，显示不同提示
        setRateChange(rateChange);
        setCombo(combo);
        if (!showCombo) { // 不显示连胜，
            mRateContainer.setVisibility(GONE);
            mComboDecor.setVisibility(GONE);
            mComboFlag.setVisibility(GONE);
        } else {
            // Shown when either value is positive, so a rate of 0 with a change of -0.5 keeps the
            // container hidden.
            mRateContainer.setVisibility(mWinRate > 0 || mRateChange > 0 ? VISIBLE : GONE);
            // Replays happen only after the entry set has finished; on the first pass
            // startAnimation schedules these animations itself.
            if (mRateChange != 0 && hasAnimated) { // 播放胜率动画
                playWinRateAnimation();
            }
            // 显示连胜数据
            mComboFlag.setVisibility(VISIBLE);
            mComboDecor.setVisibility(VISIBLE);
            if (enableComboAnimation() && hasAnimated) { // 如果有连胜动画，播放
                playComboAnimation();
            }
        }
    }

    private void setResult(int resultRes, boolean isWin, float winRate) {
        this.isWin = isWin;

        mCrown.setVisibility(isWin ? VISIBLE : INVISIBLE);
        if (resultRes != -1) {
            mResultIV.setImageResource(resultRes);
        }
        // Turns the fraction into a percent rounded to one decimal, e.g. 0.5237 gives round(523.7)
        // = 524, then 52.4.
        mWinRate = Math.round(winRate * 1000) / 10.0f;
        mWinRateTV.setText(String.format("胜率: %.1f%%", mWinRate));

        // 护卫过
        if (!isWin && !WerewolfModel.instance.isPrivateRoom()) {
            // Applies only to losses outside private rooms, when the protect-card effect is active
            // for the current user.
            if (WerewolfModel.instance.userModel().isProtectCardEffect(NativeMapModel.myUid())) {
                Types.SWerewolfPrivBonusInfo infoAfter = WerewolfModel.instance.userModel().getPrivs(14);
                // Lowers the count on the object returned by getPrivs, so the label shows the
                // remaining count after this use; each call on this path lowers it again.
                if (infoAfter != null && infoAfter.count > 0) {
                    // 调用护卫次数-1
                    infoAfter.count--;
                    hasProtectEffect = true;
                    // Both start transparent so that protectZoomInAnimator and rateZoomInAnimator
                    // can fade them in.
                    mProtectView.setAlpha(0);
                    mRateContainer.setAlpha(0);
                    mProtectView.setVisibility(VISIBLE);
                    mProtectLeftCountTV.setText(String.format(getResources().getString(R.string.ww_werewolf_protect_left_time), infoAfter.count));

                }
            }
        }
    }

    private void setRateChange(float rateChange) {
        mRateChange = rateChange;
        // Same percent rounding, e.g. -0.034 gives round(-34) = -34, then -3.4, shown as
        // "(-3.4%)".
        mRateChange = Math.round(mRateChange * 1000) / 10.0f;

        // A zero change hides the text; startAnimation also skips the whole rate sequence in that
        // case.
        if (mRateChange == 0) {
            mRateChangeTV.setVisibility(GONE);
        } else {
            mRateChangeTV.setVisibility(VISIBLE);
            // 胜率变化
            mRateChangeTV.setText(String.format("(%+.1f%%)", mRateChange));
            // The colour comes from the sign of the raw argument: gray when negative, yellow for
            // zero or positive.
            mRateChangeTV.setTextColor(getResources().getColor(rateChange < 0 ? R.color.ww_werewolf_shallow_gray : R.color.ww_werewolf_highlight_yellow));

            // The text has changed, so it is re-measured; initRateChangeAnimator does nothing
            // until onGlobalLayout has created the animator, which is why startAnimation calls it
            // again.
            initRateTranslate();
            initRateChangeAnimator();
        }
    }

    private void setCombo(int combo) {
        // Caps the shown streak at 99 so the flag holds at most two digits.
        mCombo = Math.min(combo, 99);
        mComboFlag.setText(String.valueOf(mCombo));
    }

    /**
     * 初始化动画
     */
    private void initAnimator() {
        // With a single value, the holder animates from the current translationY to 0; both the
        // root and trophy animators share it.
        PropertyValuesHolder transverseHolder = PropertyValuesHolder.ofFloat("translationY", 0);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        PropertyValuesHolder alphaHolder2 = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
        PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("scaleY", 0, 1);
        PropertyValuesHolder xHolder2 = PropertyValuesHolder.ofFloat("scaleX", 1, 0);
        PropertyValuesHolder yHolder2 = PropertyValuesHolder.ofFloat("scaleY", 1, 0);

        rootAnimator = ObjectAnimator.ofPropertyValuesHolder(this, transverseHolder, alphaHolder)
                .setDuration(500);

        trophyAnimator = ObjectAnimator.ofPropertyValuesHolder(mTrophy,
                transverseHolder)
                .setDuration(500);

        // Moves the crown down by its own height while fading it from 1 to 0.
        PropertyValuesHolder crownTranslateHolder = PropertyValuesHolder.ofFloat("translationY",
                mCrown.getHeight());
        crownAnimator = ObjectAnimator.ofPropertyValuesHolder(mCrown, crownTranslateHolder, alphaHolder2)
                .setDuration(500);

        // Lifts the flag from its own height to 0 while fading it in; the overshoot interpolator
        // (tension 1.7) makes it bounce past the end point.
        PropertyValuesHolder flagTranslate = PropertyValuesHolder.ofFloat("translationY",
                mComboFlag.getHeight(), 0);
        flagAnimator = ObjectAnimator.ofPropertyValuesHolder(mComboFlag, flagTranslate, alphaHolder)
                .setDuration(500);
        flagAnimator.setInterpolator(new OvershootInterpolator(1.7f));

        flagDecorAnimator = ObjectAnimator.ofPropertyValuesHolder(mComboDecor, xHolder, yHolder)
                .setDuration(500);
        flagDecorAnimator.setInterpolator(new OvershootInterpolator(1.7f));

        // Runs from the measured width to -5dp; the listener negates this into leftMargin, so the
        // margin goes from -width up to +5dp and the text slides right into place.
        rateTranslateAnimator = ValueAnimator.ofInt(mRateChangeWidth, -DimensionUtil.dipToPx(5.0f));
        rateTranslateAnimator.setDuration(500);
        rateTranslateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 偏移动画
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRateChangeTV.getLayoutParams();
                layoutParams.leftMargin = -(Integer) animation.getAnimatedValue();
                mRateChangeTV.setLayoutParams(layoutParams);
                // alpha动画
                mRateChangeTV.setAlpha(1 * animation.getAnimatedFraction());
            }
        });

        // initRateChangeAnimator later sets the from/to values and the duration.
        rateChangeAnimator = ValueAnimator.ofFloat(0, 0);
        rateChangeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Counts the shown rate from its old value to the new one frame by frame.
                mWinRateTV.setText(String.format("胜率: %.1f%%", (Float) animation.getAnimatedValue()));
            }
        });

        // 护卫
        protectZoomInAnimator = ObjectAnimator.ofPropertyValuesHolder(mProtectView, xHolder, yHolder, alphaHolder)
                .setDuration(2000);
        protectZoomInAnimator.setInterpolator(new DecelerateInterpolator());
        protectZoomOutAnimator = ObjectAnimator.ofPropertyValuesHolder(mProtectView, xHolder2, yHolder2)
                .setDuration(1500);
        protectZoomOutAnimator.setInterpolator(new AccelerateInterpolator());

        rateZoomInAnimator = ObjectAnimator.ofPropertyValuesHolder(mRateContainer, xHolder, yHolder, alphaHolder)
                .setDuration(1500);
        rateZoomInAnimator.setInterpolator(new DecelerateInterpolator());

    }

    public void startAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The root slide-in always plays first, and the trophy drop follows it.
        animatorSet.play(rootAnimator)
                .before(trophyAnimator);
        // After the root animation, the protect card zooms in, zooms out, and then the rate
        // container zooms in, running alongside the trophy drop.
        if (hasProtectEffect) {
            animatorSet.play(protectZoomInAnimator).after(rootAnimator);
            animatorSet.play(protectZoomOutAnimator).after(protectZoomInAnimator);
            animatorSet.play(rateZoomInAnimator).after(protectZoomOutAnimator);
        }
        if (mRateChange != 0) {
            // Refreshes the counter range, since setData may have run before the animator existed.
            initRateChangeAnimator();
            animatorSet.play(rateTranslateAnimator).after(rootAnimator);
            animatorSet.play(rateChangeAnimator).after(rateTranslateAnimator);
            if (enableComboAnimation()) {
                Logger.log(TAG, "[startAnimation] play combo1");
                // The crown fades out first, then the flag rises, then the decor scales up, all
                // after the rate counter.
                animatorSet.play(crownAnimator).before(flagAnimator).after(rateChangeAnimator);
                animatorSet.play(flagDecorAnimator).after(flagAnimator);
            }
        } else if (enableComboAnimation()) {
            Logger.log(TAG, "[startAnimation] play combo2");
            animatorSet.play(crownAnimator).before(flagAnimator).after(rootAnimator);
            animatorSet.play(flagDecorAnimator).after(flagAnimator);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting this lets later setData calls play rate and combo animations directly.
                hasAnimated = true;
            }
        });
        animatorSet.start();
    }

    private void initRateChangeAnimator() {
        if (rateChangeAnimator != null) {
            rateChangeAnimator.setFloatValues(mWinRate, mWinRate + mRateChange);
            // 400 ms per percentage point, capped at 2000 ms: +3.4 gives 1360 ms, while -6.0 gives
            // 2400, which is capped to 2000.
            int duration = Math.min(2000, (int) Math.abs(mRateChange * 400.0f));
            rateChangeAnimator.setDuration(duration);
        }
    }

    private void initRateTranslate() {
        mRateChangeWidth = (int) (mRateChangeTV.getPaint().measureText(mRateChangeTV.getText().toString()));
        // Kept hidden until rateTranslateAnimator fades it in during the slide.
        mRateChangeTV.setAlpha(0); // 先隐藏
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRateChangeTV.getLayoutParams();
        // A negative margin equal to the text width pushes the text fully left of its anchor.
        layoutParams.leftMargin = -mRateChangeWidth;
        mRateChangeTV.setLayoutParams(layoutParams);
    }

    private void playWinRateAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Unlike the entry sequence, a replay runs the slide and the counter at the same time.
        animatorSet.play(rateTranslateAnimator).with(rateChangeAnimator);
        animatorSet.start();
    }

    private boolean enableComboAnimation() {
        // True only for a streak of 3 or more on a win with the combo shown.
        return mCombo > 2 && isWin && showCombo;
    }

    /**
     * 连胜动画
     */
    private void playComboAnimation() {
        // 播放动画
        AnimatorSet animatorSet = new AnimatorSet();
        // The crown and the decor start together, and the flag follows the crown.
        animatorSet.play(crownAnimator).before(flagAnimator).with(flagDecorAnimator);
        animatorSet.start();
    }

    public boolean isWinRateShowing() {
        // Both checks read the visibility decided by setData and setResult.
        return mRateContainer != null && mRateContainer.getVisibility() == VISIBLE;
    }

    public boolean isProtectCardShowing() {
        return mProtectView != null && mProtectView.getVisibility() == VISIBLE;
    }
}

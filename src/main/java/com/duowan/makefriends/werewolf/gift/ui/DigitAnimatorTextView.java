/*
 * TextView that counts its displayed number from a start value to an end value with a
 * ValueAnimator, capping the display at maxNumber. Each constructor calls init, which builds the
 * single animator and its listeners once. setDuration and setMaxNumber configure the animator,
 * startAnimation restarts it, and detaching from the window stops it.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DigitAnimatorTextView extends TextView {
    ValueAnimator animator;
    private int maxNumber = 9999;
    public DigitAnimatorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DigitAnimatorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DigitAnimatorTextView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        animator = new ValueAnimator();
        animator.setEvaluator(new TypeEvaluator<Integer>() {
            @Override
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                int startInt = startValue;
                // Linear interpolation truncated toward zero: start 0, end 100 and fraction 0.25
                // give 25.
                return startInt + (int) ((endValue - startInt) * fraction);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                // Past the cap the text becomes, for example, "9999+" and the animation is
                // cancelled, so the capped text stays on screen.
                if(value > maxNumber){
                    setText(maxNumber+"+");
                    animator.cancel();
                }else{
                    setText(value+"");
                }
            }
        });
    }

    public void setMaxNumber(int max){
        maxNumber = max;
    }

    public void setDuration(long duration){
        animator.setDuration(duration);
    }

    public void startAnimation(int startNumber, int endNumber){
        // A running count is cancelled first, so two ranges never update the text together.
        if(animator.isRunning()){
            animator.cancel();
        }
        animator.setIntValues(startNumber, endNumber);
        animator.setTarget(startNumber);
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops update callbacks from setting text on a view that is no longer shown.
        if(animator != null && animator.isRunning()){
            animator.cancel();
        }
    }
}

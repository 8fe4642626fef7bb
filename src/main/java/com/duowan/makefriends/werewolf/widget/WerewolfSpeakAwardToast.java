/*
 * Shows a self-removing award popup. startAnim first scales the whole view from half size to full
 * over 300 ms, then spins the light view nine turns while the content stays still. When the set
 * finishes, it clears both backgrounds and detaches itself from its parent. getAddLayoutParams
 * supplies the centred params used to add it.
 */
package com.duowan.makefriends.werewolf.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;

public class WerewolfSpeakAwardToast extends RelativeLayout {
    View lightView;
    View cotentView;

    public WerewolfSpeakAwardToast(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.ww_werewolf_speak_award_toast, this, true);
        lightView = view.findViewById(R.id.werewolf_speak_award_light);
        cotentView = view.findViewById(R.id.werewolf_speak_award_content);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void startAnim() {
        Log.e("WerewolfSpeakAwardToast", "startAnim");
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // The light turns 0 to 9 × 360 = 3240 degrees over ANIM_DURATION (3000 ms). With the
        // linear interpolator that is a steady 1080 degrees per second.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(lightView, "rotation", 0f,9*360f);
        rotate.setDuration(ANIM_DURATION);
        rotate.setInterpolator(linearInterpolator);
        ObjectAnimator scalUpObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f));
        scalUpObjectAnimator.setRepeatCount(0);
        scalUpObjectAnimator.setDuration(300);

        AnimatorSet animnatorSet = new AnimatorSet();
        animnatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If the parent is null because the toast is already gone, only the backgrounds
                // are cleared.
                ViewGroup viewGroup = (ViewGroup)getParent();
                lightView.setBackgroundDrawable(null);
                cotentView.setBackgroundDrawable(null);
                if (viewGroup != null) {
                    viewGroup.removeView(WerewolfSpeakAwardToast.this);
                }
            }
        });
        // after() starts the rotation once the scale-up ends, so the whole sequence runs about
        // 3300 ms before onAnimationEnd.
        animnatorSet.play(rotate).after(scalUpObjectAnimator);
        animnatorSet.start();
    }

    public PercentRelativeLayout.LayoutParams getAddLayoutParams() {
        // These params wrap content and centre the toast, and their type suits a
        // PercentRelativeLayout parent.
        PercentRelativeLayout.LayoutParams lp = new PercentRelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        return lp;
    }

    static final int ANIM_DURATION = 3000;
}

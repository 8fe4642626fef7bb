/*
 * Plays a short overlay for a prop: showPropEffect picks an image by gift id, shows the layout at
 * full alpha and posts a runnable that, 2500 ms later, runs a 200 ms fade to zero alpha. When the
 * fade ends the layout is hidden and its image cleared. The runnable and animator are built lazily
 * once and reused, and onDetachedFromWindow removes the pending post and the animator's listeners.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;

/**
 * PK特效
 */

public class PKGamePropEffectView extends FrameLayout {

    @BindView(R.id.ww_prop_effect_layout)
    View mEffectView;
    @BindView(R.id.ww_prop_effect_info)
    ImageView mEffectInfoView;

    Runnable mEffectRunnable;
    Animator mEffectAnimator;

    public PKGamePropEffectView(@NonNull Context context) {
        this(context, null);
    }

    public PKGamePropEffectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKGamePropEffectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ww_pkgame_bottom_prop_effect, this);
        ButterKnife.bind(this);
        // Registered here and removed in onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void showPropEffect(int giftId) {
        switch (giftId) {
            case 250032:
                mEffectInfoView.setImageResource(R.drawable.ww_prop_cover_effect);
                break;
            case 250033:
                mEffectInfoView.setImageResource(R.drawable.ww_prop_shake_effect);
                break;
            // Any other id returns before the layout is shown or anything is posted.
            default:
                return;
        }
        // The previous fade left alpha at 0, so without this reset the layout would turn visible
        // but stay transparent.
        mEffectView.setAlpha(1);
        mEffectView.setVisibility(View.VISIBLE);
        TaskScheduler.getMainHandler().postDelayed(getEffectRunnable(), 2500L);
    }

    private Runnable getEffectRunnable() {
        if (mEffectRunnable == null) {
            mEffectRunnable = new Runnable() {
                @Override
                public void run() {
                    getEffectAnimator().start();
                }
            };
        }
        return mEffectRunnable;
    }

    private Animator getEffectAnimator() {
        if (mEffectAnimator == null) {
            // Built on first use, so mEffectView is already bound when it is read.
            mEffectAnimator = ObjectAnimator.ofFloat(mEffectView, View.ALPHA, 1, 0).setDuration(200);
            mEffectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mEffectView.setVisibility(View.GONE);
                    // Resource 0 clears the image, so the next showPropEffect sets a fresh one.
                    mEffectInfoView.setImageResource(0);
                    super.onAnimationEnd(animation);
                }
            });
        }
        return mEffectAnimator;
    }

    @Override
    protected void onDetachedFromWindow() {

        // Removing the pending post keeps the fade from starting after the view has left the
        // window.
        if (mEffectRunnable != null) {
            TaskScheduler.getMainHandler().removeCallbacks(mEffectRunnable);
        }
        if (mEffectAnimator != null) {
            // With the listeners gone, a fade that ends no longer hides the layout or clears the
            // image.
            mEffectAnimator.removeAllListeners();
        }

        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDetachedFromWindow();
    }
}

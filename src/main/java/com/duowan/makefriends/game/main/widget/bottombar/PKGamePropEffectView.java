/*
 * Shows a prop effect picture over the view for 2.5 seconds, then fades it out over 200 ms and
 * hides it. playEffect picks the image, shows the layout and posts a shared runnable to the main
 * handler. That runnable starts a shared alpha animator whose end listener hides the layout and
 * clears the image. Both objects are created lazily and reused, and detaching removes the pending
 * runnable and the animator's listeners.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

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

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.silencedut.taskscheduler.TaskScheduler;

public class PKGamePropEffectView extends FrameLayout {

    @BindView(R.id.ww_prop_effect_layout)
    View mEffectView;
    @BindView(R.id.ww_prop_effect_info)
    ImageView mEffectInfoView;

    Runnable effectRunnable;
    Animator effectAnimator;

    public PKGamePropEffectView(@NonNull Context context) {
        this(context, null);
    }

    public PKGamePropEffectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKGamePropEffectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.game_pkgame_bottom_prop_effect, this);
        ButterKnife.bind(this);
        Transfer.register(this);
    }

    public void playEffect(long propId) {
        // Ids other than these two keep the current image, which after a finished fade is resource
        // 0, that is, no image.
        if (propId == 250032L) {
            mEffectInfoView.setImageResource(R.drawable.game_prop_cover_effect);
        } else if (propId == 250033L) {
            mEffectInfoView.setImageResource(R.drawable.game_prop_shake_effect);
        }
        // Alpha is reset to 1 because a previous fade leaves it at 0.
        mEffectView.setAlpha(1f);
        mEffectView.setVisibility(VISIBLE);
        // Earlier pending posts are not removed, so each call schedules its own fade: calls at 0 s
        // and 1 s start fades at 2.5 s and 3.5 s.
        TaskScheduler.getMainHandler().postDelayed(getEffectRunnable(), 2500);
    }

    private Runnable getEffectRunnable() {
        if (effectRunnable == null) {
            effectRunnable = new Runnable() {
                @Override
                public void run() {
                    getEffectAnimator().start();
                }
            };
        }
        return effectRunnable;
    }

    private Animator getEffectAnimator() {
        if (effectAnimator == null) {
            // Built once against mEffectView and reused by every later fade, restarting from alpha
            // 1.
            effectAnimator = ObjectAnimator.ofFloat(mEffectView, View.ALPHA, 1f, 0f).setDuration(200);
            effectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs only when a fade completes; until then the layout stays visible.
                    mEffectView.setVisibility(GONE);
                    mEffectInfoView.setImageResource(0);
                    super.onAnimationEnd(animation);
                }
            });
        }
        return effectAnimator;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (effectRunnable != null) {
            // Dropping the pending runnable keeps a fade from starting after the view has left the
            // window.
            TaskScheduler.getMainHandler().removeCallbacks(effectRunnable);
        }
        if (effectAnimator != null) {
            // With the listeners removed, a fade still running after detach no longer hides the
            // layout or clears the image.
            effectAnimator.removeAllListeners();
        }
        Transfer.unregister(this);
        super.onDetachedFromWindow();
    }


}

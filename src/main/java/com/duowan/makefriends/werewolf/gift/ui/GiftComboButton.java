/*
 * A combo gift button that overlays a click effect and a looping waiting effect around a count
 * label. Each tap sends a gift through the gift model and plays the click effect, which hands over
 * to the waiting effect once its scale animation finishes uncancelled. The isCancel flag, shared
 * by the animator listener and setRemain, tells a natural end from a cancel. The overridden
 * setVisibility starts or clears the effects on visibility changes, and the button hides itself
 * when notified that sending is disabled.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.SvgaController;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.androidlib.util.notification.NotificationCenter;

public class GiftComboButton extends FrameLayout implements View.OnClickListener, IWWGiftCallback.ISendGiftEnable {

    @BindView(R.id.combo_bg_svga)
    SVGAImageView mComboClickSvga;
    @BindView(R.id.combo_text)
    TextView mComboTV;
    @BindView(R.id.combo_fg_svga)
    SVGAImageView mComboWaitingSvga;


    ObjectAnimator mClickAnimator;

    /**
     * Set by onAnimationCancel and reset at the end of onAnimationEnd, so it stays true only
     * between the two callbacks a cancel fires.
     */
    boolean isCancel = false;

    public GiftComboButton(@NonNull Context context) {
        this(context, null);
    }

    public GiftComboButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        // The whole button is the click target; the child views do not handle taps themselves.
        setOnClickListener(this);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_gift_combo_button, this);
        ButterKnife.bind(this);
        // Registers for notification callbacks such as onSendGiftEnable; onDetachedFromWindow
        // unregisters it.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void showClickAnim() {
        mComboClickSvga.setVisibility(View.VISIBLE);
        mComboWaitingSvga.setVisibility(View.INVISIBLE);
        // A null drawable means clearAnim ran or the effect never loaded, so the asset is loaded
        // again; otherwise the loaded effect is restarted from the beginning.
        if(mComboClickSvga.getDrawable() == null) {
            SvgaController.playSvga(mComboClickSvga, R.raw.combo_btn_click, null);
        } else {
            mComboClickSvga.stopAnimation();
            mComboClickSvga.startAnimation();
        }
        if(mClickAnimator == null) {
            PropertyValuesHolder scalex = PropertyValuesHolder.ofFloat("scaleX", 1, 1.2f);
            PropertyValuesHolder scaley = PropertyValuesHolder.ofFloat("scaleY", 1, 1.2f);
            mClickAnimator = ObjectAnimator.ofPropertyValuesHolder(mComboTV, scalex, scaley);
            // One repeat in REVERSE mode makes the label grow from 1 to 1.2 and shrink back to 1.
            mClickAnimator.setRepeatCount(1);
            mClickAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mClickAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A cancel fires onAnimationCancel before onAnimationEnd, so the waiting
                    // effect is skipped after a cancel and isCancel is then reset for the next
                    // run.
                    if(!isCancel) {
                        showWaitingAnim();
                    }
                    isCancel = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isCancel = true;
                }
            });
        } else {
            // Cancelling a running pulse before restarting makes rapid taps restart the animation
            // without switching to the waiting effect in between.
            mClickAnimator.cancel();
        }
        mClickAnimator.start();
    }

    private void showWaitingAnim() {
        mComboClickSvga.setVisibility(View.INVISIBLE);
        mComboWaitingSvga.setVisibility(View.VISIBLE);
        if(mComboWaitingSvga.getDrawable() == null) {
            SvgaController.playSvga(mComboWaitingSvga, R.raw.combo_btn_waiting);
        }
    }

    public void setRemain(int remain) {
        // When gifts can be sent, a remaining count of 3 shows "3" and keeps the button visible,
        // while 0 or less hides it; otherwise the label is forced to "0" and hidden.
        if(VLModelManager.getModel(WWSendGiftModel.class).canSendGift()) {
            mComboTV.setText(String.valueOf(remain));
            setVisibility(remain > 0 && !isCancel ? VISIBLE : GONE);
        } else {
            mComboTV.setText("0");
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        showClickAnim();
        MakeFriendsApplication.instance().getModel(WWSendGiftModel.class).sendGiftWrapper(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnim();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only actual transitions act, so repeated VISIBLE calls do not reload the waiting effect
        // and repeated hides do not clear twice.
        if(visibility == View.VISIBLE && getVisibility() != View.VISIBLE) {
            showWaitingAnim();
        } else if(getVisibility() == View.VISIBLE && visibility != View.VISIBLE) {
            clearAnim();
        }
        super.setVisibility(visibility);
    }

    private void clearAnim() {
        mComboWaitingSvga.stopAnimation();
        mComboWaitingSvga.clearAnimation();
        // Dropping the drawables frees the effects and makes the next show load the assets again
        // through the null-drawable checks.
        mComboWaitingSvga.setImageDrawable(null);

        mComboClickSvga.stopAnimation();
        mComboClickSvga.clearAnimation();
        mComboClickSvga.setImageDrawable(null);

        if(mClickAnimator != null) {
            mClickAnimator.cancel();
        }
    }

    @Override
    public void onSendGiftEnable(boolean enable) {
        if(!enable) {
            setVisibility(GONE);
        }
    }
}

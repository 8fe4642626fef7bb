/*
 * A sliding on/off switch made of a ToggleButton background and an ImageView knob. The
 * two-argument constructor inflates the layout and listens to the toggle. On each checked change
 * it moves the knob to the right end when checked, or to 0 when unchecked. The move is a 200 ms
 * translationX animation when animation is enabled, otherwise an immediate setX. It then forwards
 * the change to the listener set on this view. Checked and enabled state are held by the inner
 * toggle.
 */
package com.duowan.makefriends.werewolf.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.duowan.makefriends.R;

public class WerewolfSwitch extends FrameLayout {

    /**
     * Off by default, so the knob jumps without animation until setAnimateEnable(true) is called.
     */
    boolean mbAnimateEnable = false;
    private CompoundButton.OnCheckedChangeListener mListener;

    private ToggleButton mBntBackGround;
    private ImageView mImageBnt;
    private float defaultXDelta = 15;

    public WerewolfSwitch(Context context) {
        super(context);
    }

    public WerewolfSwitch(final Context context, AttributeSet attrs){
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ww_dialog_werewolf_setting_swtich,this,true);
        mBntBackGround = findViewById(R.id.settingSwitchBackGround);
        mImageBnt = findViewById(R.id.settingSwitchBnt);

        mBntBackGround.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton v, boolean b) {
                float currentX = mImageBnt.getX();
                float endX;
                if (b) {
                    // The right end is the background width minus the knob width; for example,
                    // widths of 60 and 30 give 30.
                    endX = mBntBackGround.getWidth() - mImageBnt.getWidth();
                    // A result of 0, as when neither view has been laid out yet, falls back to the
                    // ww_rhythm_15 dimension so a checked knob still moves right.
                    if(endX==0) {
                        endX = context.getResources().getDimensionPixelSize(R.dimen.ww_rhythm_15);
                    }
                }else{
                    endX =0;
                }

                if (mbAnimateEnable) {
                    ObjectAnimator moveYAnim = ObjectAnimator.ofFloat(mImageBnt, "translationX", endX);
                    moveYAnim.setDuration(200);
                    moveYAnim.start();
                } else {
                    mImageBnt.setX(endX);
                }

                // The outer listener runs after the knob move is started and receives the inner
                // toggle as its button.
                if(null != mListener){
                    mListener.onCheckedChanged(v,b);
                }
            }
        });
    }

    public void setAnimateEnable(boolean b) {
        mbAnimateEnable = b;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        // The assert checks only when Java assertions are on. The listener is stored either way
        // and is called only from the toggle's change callback.
        assert null != mBntBackGround;
        this.mListener = listener;
    }

    @Override
    public boolean isEnabled() {
        // Reports the inner toggle's state, which setEnabled keeps in step with this frame.
        return this.mBntBackGround.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.mBntBackGround.setEnabled(enabled);
    }

    public void setChecked(boolean check){
        this.mBntBackGround.setChecked(check);
    }

    public boolean isChecked() {
        return this.mBntBackGround.isChecked();
    }

    public void setmBntBackGroundBg(int resId) {
        if(null != mBntBackGround)
            mBntBackGround.setBackgroundResource(resId);
    }

    public void setmImageBntSrc(int resId) {
        if(null != mImageBnt)
            mImageBnt.setImageResource(resId);
    }

    public void setmBntBackGroundLayoutParams(LayoutParams params) {
        mBntBackGround.setLayoutParams(params);
    }

    public void setmImageBntLayoutParams(LayoutParams params) {
        mImageBnt.setLayoutParams(params);
    }

    public void setParentLayoutParams(LayoutParams params) {
        findViewById(R.id.setting_switch_parent).setLayoutParams(params);
    }

    public void setDefaultXDelta(float defaultXDelta) {
        this.defaultXDelta = defaultXDelta;
    }
}

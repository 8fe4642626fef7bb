/*
 * A switch built from a ToggleButton as the track and an ImageView knob laid over it. When the
 * toggle's checked state changes, the knob moves to the right end or back to 0, with or without
 * animation, and the change is then passed to the caller's listener. Enabled and checked state are
 * delegated to the toggle.
 */
package com.duowan.makefriends.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.duowan.makefriends.R;

public class SettingSwitch extends FrameLayout {

    private ImageView mImageBnt;
    private ToggleButton mBntBackGround;

    private OnCheckedChangeListener mListener;

    boolean mbAnimateEnable = false;

    public SettingSwitch(Context context) {
        this(context, null);
    }

    public SettingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.setting_switch, this, true);

        mBntBackGround = (ToggleButton) findViewById(R.id.settingSwitchBackGround);

        mImageBnt = (ImageView) findViewById(R.id.settingSwitchBnt);

        mBntBackGround.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                float curX = mImageBnt.getX();
                float toCurX = 0;
                if(isChecked)
                {
                    // The right end is the track width minus the knob width; when that comes to 0,
                    // as before layout when both widths are 0, a fixed 23 dp is used instead.
                    toCurX = mBntBackGround.getWidth() - mImageBnt.getWidth();
                    if(toCurX == 0)
                    {
                        toCurX =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23, getContext().getResources().getDisplayMetrics());
                    }
                }
                else
                {
                    toCurX = 0;
                }

                // With animation the knob moves through translationX over 200 ms; without it setX
                // places it at once.
                if(mbAnimateEnable)
                {
                    ObjectAnimator.ofFloat(mImageBnt, "translationX", toCurX).setDuration(200).start();
                }
                else
                {
                    mImageBnt.setX(toCurX);
                }

                if (mListener != null) {
                    mListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    public void setAnimateEnable(boolean bEnable)
    {
        mbAnimateEnable = bEnable;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        assert (mBntBackGround != null);
        mListener = listener;
    }

    public boolean isEnabled() {
        return mBntBackGround.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mBntBackGround.setEnabled(enabled);
    }

    /**
     * Goes through the toggle, so when the state actually changes the knob moves and the listener
     * is called just as on a tap.
     */
    public void setChecked(boolean checked) {
        mBntBackGround.setChecked(checked);
    }
}

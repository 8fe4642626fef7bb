/*
 * Builds a sliding on/off switch from a ToggleButton background, a knob image and two labels,
 * showing only the label that matches the state. The checked state lives in the ToggleButton; its
 * change listener moves the knob, optionally animated, forwards the event to an outside listener
 * and swaps the labels. After the first layout pass a one-shot listener sets the unchecked label's
 * margins from the knob's measured width.
 */
package com.duowan.makefriends.topic.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.duowan.makefriends.R;

public class AnonymousSwitch extends FrameLayout {
    private ToggleButton mBntBackGround;
    private ImageView mImageBnt;
    private TextView mNormalAnonymousView;
    private TextView mCheckedAnonymousView;
    /**
     * Off by default, so a state set before enabling jumps the knob without animation.
     */
    boolean mbAnimateEnable = false;
    private CompoundButton.OnCheckedChangeListener mListener;

    public AnonymousSwitch(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and wires the children.
     */
    public AnonymousSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.topic_anonymous_switch, this, true);
        mBntBackGround = (ToggleButton) findViewById(R.id.tb_switch);
        mImageBnt = (ImageView) findViewById(R.id.iv_switch);
        mNormalAnonymousView = (TextView)findViewById(R.id.tv_normal_anonymous);
        mCheckedAnonymousView = (TextView)findViewById(R.id.tv_checked_anonymous);
        mBntBackGround.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                float x = mImageBnt.getX();
                if (isChecked) {
                    // Checked puts the knob flush with the right edge of the background; before
                    // layout both widths are 0, so a 23dp fallback is used instead.
                    x = mBntBackGround.getWidth() - mImageBnt.getWidth();
                    if (x == 0) {
                        // view isn't layout yet
                        x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                23.0f, getContext().getResources().getDisplayMetrics());
                    }
                } else {
                    x = 0;
                }
                if (mbAnimateEnable) {
                    ObjectAnimator.ofFloat(mImageBnt, "translationX", x).setDuration(200).start();
                } else {
                    mImageBnt.setX(x);
                }

                // The outside listener is called after the knob starts moving but before the
                // labels swap.
                if (mListener != null) {
                    mListener.onCheckedChanged(buttonView, isChecked);
                }

                if (isChecked) {
                    mCheckedAnonymousView.setVisibility(VISIBLE);
                    mNormalAnonymousView.setVisibility(GONE);
                }
                else {
                    mCheckedAnonymousView.setVisibility(GONE);
                    mNormalAnonymousView.setVisibility(VISIBLE);
                }
            }
        });
        ViewTreeObserver vto = mNormalAnonymousView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so the margins are set once, after the knob has a
                // real width.
                mNormalAnonymousView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                resizeCheckedAnonymousView();
            }
        });
    }

    private void resizeCheckedAnonymousView() {
        int layoutGap = getResources().getDimensionPixelSize(R.dimen.rhythm_4);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) mNormalAnonymousView.getLayoutParams();
        // The left margin clears the knob plus a third of the gap, the right margin is one gap: a
        // 40px knob and 12px gap give margins 44 and 12.
        layoutParams.setMargins(mImageBnt.getWidth() + layoutGap / 3, 0, layoutGap, 0);
        mNormalAnonymousView.setLayoutParams(layoutParams);
    }

    public void setAnimateEnable(boolean bEnable) {
        mbAnimateEnable = bEnable;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Only the outside listener is stored; the ToggleButton keeps the inner listener from the
        // constructor, which calls this one.
        assert mBntBackGround != null;
        mListener = listener;
    }

    @Override
    public boolean isEnabled() {
        return mBntBackGround.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Both the frame and the toggle are switched, while isEnabled reports only the toggle.
        super.setEnabled(enabled);
        mBntBackGround.setEnabled(enabled);
    }

    public void setChecked(boolean check) {
        // CompoundButton notifies only on an actual change, so setting the current state again
        // moves nothing and calls no listener.
        mBntBackGround.setChecked(check);
    }

    public boolean isChecked() {
        return mBntBackGround.isChecked();
    }

}

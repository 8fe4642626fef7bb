/*
 * Shows one of two stacked buttons, a normal one and a focus one, each with its own background
 * taken from layout attributes. changeState swaps which one is visible, and isFocused reports
 * whether the focus button is shown. A click on either child goes to the listener set on this
 * view, with this view as the source, so callers use one listener whatever the state.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;

/**
 * Des:PK游戏结果页的操作按钮
 */
public class PKGameResultOperationButton extends FrameLayout implements View.OnClickListener{

    private Button normalBtn;
    private Button focusBtn;
    @DrawableRes
    private int normalBg;
    @DrawableRes
    private int focusBg;

    private OnClickListener clickListener;

    public PKGameResultOperationButton(@NonNull Context context) {
        this(context, null);
    }

    public PKGameResultOperationButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKGameResultOperationButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a =context.obtainStyledAttributes (attrs, R.styleable.WW_PKGameResultOperationButton);
            // Indices 0 and 1 of the styleable give the normal and focus backgrounds; a missing
            // attribute, or no attrs at all, leaves 0.
            normalBg = a.getResourceId(0, 0);
            focusBg = a.getResourceId(1, 0);
            a.recycle();
        }

        init();
    }

    private void init() {
        normalBtn = new Button(getContext());
        normalBtn.setBackgroundResource(normalBg);
        normalBtn.setOnClickListener(this);
        addView(normalBtn);

        focusBtn = new Button(getContext());
        focusBtn.setBackgroundResource(focusBg);
        focusBtn.setOnClickListener(this);
        addView(focusBtn);

        // The view starts in the normal state, with only the normal button shown.
        focusBtn.setVisibility(GONE);
    }

    @Override
    public boolean isFocused() {
        return focusBtn.getVisibility() == VISIBLE;
    }
    public void changeState(boolean focus) {
        focusBtn.setVisibility(focus ? VISIBLE : GONE);
        normalBtn.setVisibility(focus ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The child buttons take the touches themselves, so the listener is also stored here for
        // onClick to forward to.
        super.setOnClickListener(l);
        clickListener = l;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // These null checks let this run even before init has created the buttons.
        if (normalBtn != null) {
            normalBtn.setEnabled(enabled);
        }
        if (focusBtn != null) {
            focusBtn.setEnabled(enabled);
        }
    }
}

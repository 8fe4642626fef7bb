/*
 * Draws a button as two stacked child Buttons, one with a normal background and one with a focus
 * background, and shows only one of them at a time. The background resources are read from styled
 * attributes before initViews creates the children, so both children start with their backgrounds
 * set. showFocusState swaps which child is visible, and isFocused reports which one is showing.
 * Taps on either child are passed to the listener registered on the container, with the container
 * given as the source view.
 */
package com.duowan.makefriends.game.gameresult.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.duowan.makefriends.game.R;

public class PKGameResultOperationButton extends FrameLayout implements View.OnClickListener {

    /**
     * normalButton is visible from creation, and focusButton starts GONE; showFocusState keeps
     * exactly one of the two visible.
     */
    private Button normalButton;
    private Button focusButton;
    /**
     * Holds the same listener passed to setOnClickListener, so that onClick can forward taps that
     * the child buttons consume before they reach the container.
     */
    private OnClickListener clickListener;
    @DrawableRes
    private int normalBgRes;
    @DrawableRes
    private int focusBgRes;

    public PKGameResultOperationButton(@NonNull Context context) {
        this(context, null);
    }

    public PKGameResultOperationButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before initViews, because initViews applies normalBgRes and
     * focusBgRes to the new children; with no attrs or a missing attribute both stay 0, and
     * setBackgroundResource(0) leaves that child without a background.
     */
    public PKGameResultOperationButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Game_PKGameResultOperationButton);
            normalBgRes = typedArray.getResourceId(R.styleable.Game_PKGameResultOperationButton_game_normal_bg, 0);
            focusBgRes = typedArray.getResourceId(R.styleable.Game_PKGameResultOperationButton_game_focus_bg, 0);
            typedArray.recycle();
        }
        initViews();
    }

    /**
     * focusButton is added second, so it draws above normalButton; hiding it straight away makes
     * the initial state the normal one.
     */
    private void initViews() {
        normalButton = new Button(getContext());
        normalButton.setBackgroundResource(normalBgRes);
        normalButton.setOnClickListener(this);
        addView(normalButton);

        focusButton = new Button(getContext());
        focusButton.setBackgroundResource(focusBgRes);
        focusButton.setOnClickListener(this);
        addView(focusButton);
        focusButton.setVisibility(GONE);
    }

    /**
     * Reports the visual focus state (the focus child is visible) instead of input focus, and any
     * caller of isFocused sees this value.
     */
    @Override
    public boolean isFocused() {
        return focusButton.getVisibility() == VISIBLE;
    }

    public void showFocusState(boolean isFocus) {
        focusButton.setVisibility(isFocus ? VISIBLE: GONE);
        normalButton.setVisibility(isFocus ? GONE: VISIBLE);
    }

    /**
     * Both children route here; the listener receives this container, not the tapped child, so
     * callers get the same source whichever child was visible.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        // The super call also keeps taps on the container itself, outside the children, going to
        // the same listener.
        super.setOnClickListener(listener);
        this.clickListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The null checks cover calls made before initViews has created the children.
        if(null != normalButton) {
            normalButton.setEnabled(enabled);
        }
        if(null != focusButton) {
            focusButton.setEnabled(enabled);
        }
    }

    /**
     * Only the normal child changes; the focus background stays as read from the attributes.
     */
    public void setNormalBg(@DrawableRes int resid){
        this.normalBgRes = resid;
        normalButton.setBackgroundResource(resid);
    }
}

/*
 * Abstract clickable span whose background switches between a pressed colour and a normal colour.
 * Subclasses supply onClick.
 */
package com.yy.mobile.ui.moment.msgParser.spaner;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ColorToggleClickableSpan extends ClickableSpan {
    private int mPressedColor;
    private int mNormalColor;
    private boolean mIsPressed;

    public ColorToggleClickableSpan(int pressedColor, int normalColor){
        super();
        this.mPressedColor = pressedColor;
        this.mNormalColor = normalColor;
    }

    /**
     * Only stores the flag; the new colour appears the next time the text is redrawn.
     */
    public void setPressed(boolean isSelected) {
        mIsPressed = isSelected;
    }

    @Override
    public void updateDrawState( TextPaint textPaint) {
        // Only bgColor is set and super is not called, so the default link colour and underline
        // are not applied.
        textPaint.bgColor = mIsPressed ? mPressedColor : mNormalColor;
    }
}

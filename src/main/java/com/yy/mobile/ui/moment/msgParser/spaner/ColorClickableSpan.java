package com.yy.mobile.ui.moment.msgParser.spaner;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in textColor on backgroundColor (0: none) and without the link underline;
 * the user of the span says what a click does.
 */
public abstract class ColorClickableSpan extends ClickableSpan {
    private final int textColor;
    private final int backgroundColor;

    public ColorClickableSpan(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        ds.bgColor = backgroundColor;
        ds.setUnderlineText(false);
    }
}

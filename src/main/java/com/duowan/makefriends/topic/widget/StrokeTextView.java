package com.duowan.makefriends.topic.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The outlined text of picture posts: the text colour and its outline colour are set together
 * (black on white or white on black, as the post's font colour says).
 */
public class StrokeTextView extends com.duowan.makefriends.common.ui.widget.StrokeTextView {

    private static final float STROKE_WIDTH = 4f;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInnerOuterTextColor(int innerColor, int outerColor) {
        setTextColor(innerColor);
        setStroke(outerColor, STROKE_WIDTH);
    }
}

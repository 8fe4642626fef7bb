package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small label pinned to a corner of a card (e.g. "好友" on an invite toast): a single line of
 * centred text; setTextSize takes sp like TextView.
 */
public class CornerLabelView extends TextView {

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
    }
}

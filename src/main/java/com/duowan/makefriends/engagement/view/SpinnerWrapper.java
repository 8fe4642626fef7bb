/*
 * A FrameLayout with no behavior of its own; both constructors pass straight to the superclass.
 */
package com.duowan.makefriends.engagement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SpinnerWrapper extends FrameLayout {

    public SpinnerWrapper(Context context) {
        this(context, null);
    }

    public SpinnerWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

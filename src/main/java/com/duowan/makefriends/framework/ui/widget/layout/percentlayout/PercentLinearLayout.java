/*
 * Subclass of the common percent linear layout that adds nothing. Each of its three constructors
 * passes its arguments unchanged to the matching parent constructor, so all behaviour comes from
 * the parent.
 */
package com.duowan.makefriends.framework.ui.widget.layout.percentlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The framework module's name for the percent linear layout (common.ui.percentlayout).
 */
public class PercentLinearLayout extends com.duowan.makefriends.common.ui.percentlayout.PercentLinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

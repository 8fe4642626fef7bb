/*
 * Subclass of the common percent relative layout that adds nothing. Each of its three constructors
 * passes its arguments unchanged to the matching parent constructor, so all behaviour comes from
 * the parent.
 */
package com.duowan.makefriends.framework.ui.widget.layout.percentlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The framework module's name for the percent relative layout (common.ui.percentlayout).
 */
public class PercentRelativeLayout extends com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

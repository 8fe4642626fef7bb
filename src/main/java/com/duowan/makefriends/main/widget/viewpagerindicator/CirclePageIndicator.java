package com.duowan.makefriends.main.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The page dots of the older screens. It is the framework's CirclePageIndicator under the name
 * these screens and their layouts use.
 */
public class CirclePageIndicator extends com.duowan.makefriends.framework.ui.widget.viewpagerindicator.CirclePageIndicator {

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

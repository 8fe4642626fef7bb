/*
 * TextView that reports itself focused while marquee is true, which lets a marquee ellipsize
 * scroll without real focus; setMarquee switches that report.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    boolean marquee = true;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Real focus state is ignored here.
     */
    @Override
    public boolean isFocused() {
        return marquee;
    }

    public void setMarquee(boolean marquee) {
        this.marquee = marquee;
    }
}

/*
 * A TextView that reports itself focused while its flag is true, which is the default, so marquee
 * scrolling that depends on focus keeps running; setMarquee(false) makes it report no focus.
 */
package com.duowan.makefriends.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView{

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context) {
        super(context);
    }
    
    boolean isMarquee = true;
    // Reporting focus keeps the marquee scrolling without real focus
    @Override
    public boolean isFocused() {
        return isMarquee;
    }
    
    public void setMarquee(boolean isMarquee){
        this.isMarquee = isMarquee;
    }

}

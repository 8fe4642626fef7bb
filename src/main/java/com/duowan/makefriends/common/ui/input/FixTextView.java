/*
 * Drop-in TextView with the three standard view constructors, so it can be used from layouts. Its
 * only change is to performLongClick.
 */
package com.duowan.makefriends.common.ui.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yy.mobile.util.log.LogFacade;

/**
 * TextView that catches and logs exceptions thrown while handling a long click.
 */

public class FixTextView extends TextView {

    public FixTextView(Context context) {
        super(context);
    }

    public FixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performLongClick() {
        boolean res = false;
        try {
            res = super.performLongClick();
        } catch (Exception e) {
            LogFacade.error(this, "Exception on long click, exception:", e.toString());
        }
        return res;
    }
}

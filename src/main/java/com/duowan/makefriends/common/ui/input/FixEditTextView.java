/*
 * Drop-in EditText with the three standard view constructors, so it can be used from layouts. Its
 * only change is to performLongClick.
 */
package com.duowan.makefriends.common.ui.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.yy.mobile.util.log.LogFacade;

/**
 * EditText that catches and logs exceptions thrown while handling a long click.
 */

public class FixEditTextView extends EditText {

    public FixEditTextView(Context context) {
        super(context);
    }

    public FixEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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

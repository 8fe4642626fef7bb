/*
 * EditText that swallows and logs any exception thrown while a long click is handled.
 */
package com.duowan.makefriends.common.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.yy.androidlib.util.logging.Logger;

public class FixEditTextView extends EditText {

    public FixEditTextView(Context context) {
        super(context);
    }

    public FixEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 捕获长按时抛出的异常，避免崩溃
     */
    @Override
    public boolean performLongClick() {
        boolean result = false;
        try {
            // If the superclass throws, result stays false, so the long click is reported as not
            // handled.
            result = super.performLongClick();
        } catch(Exception e) {
            Logger.error(this, "Exception on long click, exception:", e.toString());
        }
        return result;
    }
}

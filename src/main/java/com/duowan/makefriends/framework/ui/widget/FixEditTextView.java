/*
 * Edit text whose long press catches any exception thrown by the standard long-click handling,
 * logs it, and reports the click as unhandled.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.duowan.makefriends.framework.slog.SLog;

public class FixEditTextView extends AppCompatEditText {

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
    public boolean performLongClick()
    {
        try {
            return super.performLongClick();
        }
        catch(Exception e) {
            SLog.e("FixEditTextView", "Exception on long click, exception:", e.toString());
        }
        // Returning false tells the caller the long click was not consumed.
        return false;
    }
}

/*
 * Edit text whose long click cannot throw: any Exception from the default long-click handling is
 * logged and reported as not handled.
 */
package com.duowan.makefriends.im.chat.ui.input;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.yy.mobile.util.log.AppLog;

/**
 * 修复长按的适配问题，某些机型有异常
 */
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
    public boolean performLongClick() {
        boolean result = false;
        try {
            // If the call throws, result stays false, so callers see the long click as not
            // consumed.
            result = super.performLongClick();
        } catch (Exception e) {
            AppLog.error("FixEditTextView", "Exception on long click, exception:" , e.toString());
        }
        return result;
    }
}

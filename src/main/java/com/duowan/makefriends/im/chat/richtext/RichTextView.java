/*
 * An AppCompatTextView whose long press catches any exception from the framework's long-click
 * handling.
 */
package com.duowan.makefriends.im.chat.richtext;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RichTextView extends AppCompatTextView {
    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performLongClick() {
        // An exception makes this return false, as if no listener had handled the long click.
        try{
            return super.performLongClick();
        } catch (Exception e) {
            final String message = e.getMessage();
        }
        return false;
    }
}

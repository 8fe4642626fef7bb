/*
 * An AppCompatTextView that changes only its long-click handling.
 */
package com.duowan.makefriends.relation.ui.widget;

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

    public RichTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean performLongClick() {
        // Any exception thrown by the normal long-click path is caught and swallowed, and the
        // method then returns false, as if the long click had not been handled.
        try {
            return super.performLongClick();
        }catch (Exception e) {
            e.getMessage();
        }
        return false;
    }
}

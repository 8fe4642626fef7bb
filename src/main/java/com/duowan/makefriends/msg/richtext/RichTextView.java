/*
 * A TextView whose long-click handling swallows any exception thrown by the standard
 * implementation.
 */
package com.duowan.makefriends.msg.richtext;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 主要是捕捉覆盖的方法
 */
public class RichTextView extends AppCompatTextView {

    public RichTextView(Context context)
    {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Returns false when super.performLongClick throws, so the caller treats the long click as not
     * handled.
     */
    @Override
    public boolean performLongClick() {
        boolean performResult = false;
        try {
            performResult = super.performLongClick();
        } catch (Exception e) {
            e.getMessage();
        }
        return performResult;
    }
}

package com.yy.mobile.ui.widget.tips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small tip bubble shown next to an anchor view (arrow: the side its pointer is drawn on, not
 * drawn here), with a text set by setContent; getPopupWidth/Height give its measured size for placing it.
 */
public class TipsPopupWindow extends PopupWindow {
    private final TextView mContent;

    public TipsPopupWindow(Context context, boolean focusable, boolean outsideTouchable, boolean touchable, int arrow) {
        this(context, focusable, outsideTouchable, touchable, arrow, false);
    }

    /** With dismissOnTouch the tip closes when it is tapped. */
    public TipsPopupWindow(Context context, boolean focusable, boolean outsideTouchable, boolean touchable, int arrow,
            boolean dismissOnTouch) {
        super(context);
        mContent = new TextView(context);
        mContent.setTextColor(Color.WHITE);
        mContent.setBackgroundColor(0xcc000000);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        mContent.setPadding(pad, pad, pad, pad);
        if (dismissOnTouch) {
            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        setContentView(mContent);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(focusable);
        setOutsideTouchable(outsideTouchable);
        setTouchable(touchable || dismissOnTouch);
    }

    public void setContent(CharSequence text) {
        mContent.setText(text);
        mContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    public int getPopupWidth() {
        return mContent.getMeasuredWidth();
    }

    public int getPopupHeight() {
        return mContent.getMeasuredHeight();
    }
}

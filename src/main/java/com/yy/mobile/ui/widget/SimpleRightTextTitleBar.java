/*
 * Gives the title bar a text button in its right slot. setRightBtn builds a black, centred
 * TextView that carries the given listener. It then passes the view to the inherited setRightView,
 * which first removes whatever the right slot held.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A SimpleTitleBar whose right slot is a text button.
 */
public class SimpleRightTextTitleBar extends SimpleTitleBar {

    public SimpleRightTextTitleBar(Context context) {
        super(context);
    }

    public SimpleRightTextTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightBtn(String text, View.OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        // Side padding of 12dp, truncated rather than rounded: at density 2.75 it is exactly 33
        // px, and at density 1.33 it is 15 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        tv.setOnClickListener(listener);
        setRightView(tv);
    }
}

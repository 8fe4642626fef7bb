package com.duowan.makefriends.common.util;

import android.widget.TextView;

/**
 * TextView helpers.
 */
public class TextViewUtils {
    /** Sets the text colour from a colour resource. */
    public static void setTextColor(TextView textView, int colorRes) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(textView.getResources().getColor(colorRes));
    }
}

/*
 * Moves a view to pixel offset (x, y) by giving it new RelativeLayout params copied from its
 * current ones, with left and top margins x and y and right and bottom margins of width plus x and
 * height plus y.
 */
package com.duowan.makefriends.pistachio.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class WidgetController {
    public static void setViewPosition(View view, int x, int y) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margin.setMargins(x, y, margin.width + x, margin.height + y);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        view.setLayoutParams(layoutParams);
    }
}

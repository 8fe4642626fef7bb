/*
 * Brings a page visually to the front by changing only the drawing order, without moving children.
 * bringChildToFront records the child's index, and getChildDrawingOrder swaps that index with the
 * last drawing slot so the child draws on top.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CustomDrawOrderViewPager extends ViewPager {
    /**
     * Index of the child to draw last, or -1 for the normal order.
     */
    private int position = -1;

    public CustomDrawOrderViewPager(Context context) {
        super(context);
    }

    public CustomDrawOrderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bringChildToFront(View child) {
        position = indexOfChild(child);
        if (position != -1) {
            invalidate();
        }
    }

    /**
     * Swaps two slots. For example, with childCount 4 and position 1, slot 3 draws child 1 and
     * slot 1 draws child 3, while slots 0 and 2 are unchanged. A position at or beyond childCount
     * is ignored and the normal order is used.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int tempIndex = i;
        if (position != -1 && position < childCount) {
            if (i == (childCount -1)) {
                tempIndex =  position ;
            } else if (i == position) {
                tempIndex = childCount - 1;
            }
        }
        return tempIndex;
    }
}

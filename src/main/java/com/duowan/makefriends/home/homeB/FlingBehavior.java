/*
 * Changes how the app bar reacts to flings from a nested scrolling child. onNestedPreScroll
 * records whether the last pre-scroll had a positive dy. onNestedFling then forces the fling
 * velocity's sign to match that direction. For negative-velocity flings from a RecyclerView, it
 * passes consumed as true once the first visible item is more than twelve rows down.
 */
package com.duowan.makefriends.home.homeB;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior {
    private static final int TOP_CHILD_FLING_THRESHOLD = 12;
    /**
     * Set by each onNestedPreScroll and read by the next onNestedFling.
     */
    private boolean isPositive;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Example: the last dy was -5, so isPositive is false; a velocityY of 800 becomes -800,
        // while -800 stays as it is.
        velocityY  = (velocityY > 0 && !isPositive || velocityY < 0 && isPositive) ? velocityY * -1 : velocityY;
        if (target instanceof RecyclerView && velocityY < 0) {
            RecyclerView recyclerView = (RecyclerView) target;
            // row of the first visible child, counting four items per row
            final int firstPos = (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) - 1) / 4 + 1;
            final boolean consume = firstPos > TOP_CHILD_FLING_THRESHOLD;
            return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consume);
        } else {
            return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
        }
    }

    @Override public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        isPositive = dy > 0;

    }


}

/*
 * Snaps a RecyclerView so that the chosen item's leading edge lines up with the list's start
 * padding, rather than centring it as the parent PagerSnapHelper does. For a LinearLayoutManager
 * it picks the first visible item when at least half of that item is still showing, and otherwise
 * the next item. It picks nothing once the last item is fully visible, so the list can rest at its
 * end. Other layout managers use the parent's choice.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StartSnapHelper  extends PagerSnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Each axis gets a distance only if the layout manager scrolls along it; otherwise that
        // entry stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView,getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView,getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * Measures from the start edge, not the centre. With a start padding of 16 and an item whose
     * decorated start is 40, it returns 24, which scrolls the item 24 pixels until it reaches the
     * padding edge.
     */
    private int distanceToCenter(View targetView,OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            }
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        }
        return super.findSnapView(layoutManager);
    }

    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
            int position = layoutManager1.findFirstVisibleItemPosition();
            // When the last item is already fully visible, returning null means no snap happens.
            // This keeps the end of the list from being pulled back to align an earlier item.
            boolean forethinkNext = (layoutManager1.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() -1);
            if (position == RecyclerView.NO_POSITION || forethinkNext) {
                return null;
            }

            View child = layoutManager.findViewByPosition(position);
            // An item 300 pixels long whose decorated end is at 120 fails the test 120 >= 150, so
            // the next position is chosen. An end at 200 passes, so this item is kept.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                    && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {
                if(layoutManager1.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() -1){
                    return null;
                }
                return layoutManager.findViewByPosition(position + 1);
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    /**
     * Each helper is created on first use and reused for later calls.
     */
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
}

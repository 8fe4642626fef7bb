package com.duowan.makefriends.werewolf.onlinefriends;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical list layout of the friend lists. A layout pass that meets a data set changed under it
 * (an inconsistency the list reports as IndexOutOfBoundsException) is skipped instead of crashing;
 * the next change lays the list out again.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the adapter changed during the layout pass
        }
    }
}

package com.duowan.makefriends.common;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base of the older screens: holds the items; subclasses make the rows.
 */
public abstract class MakeFriendsBaseAdapter<T> extends BaseAdapter {
    protected List<T> mItems = new ArrayList<>();

    /** Replaces the items (a copy of the list) and refreshes the list. */
    public void setItems(List<T> items) {
        mItems = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static final android.os.Handler MAIN_HANDLER = new android.os.Handler(android.os.Looper.getMainLooper());

    /** Refreshes the list on the next main-thread turn (after the current changes are done). */
    public void notifyDataSetChangedDelay() {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }
}

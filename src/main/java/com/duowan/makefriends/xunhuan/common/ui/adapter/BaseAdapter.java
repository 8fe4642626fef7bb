/*
 * Backs an Android adapter with its own List copy: setItems swaps in the copy and notifies views,
 * and item ids are just positions.
 */
package com.duowan.makefriends.xunhuan.common.ui.adapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected List<T> items = new ArrayList<>();

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // For position 3 with two items, or for -1, this returns null instead of throwing.
        if(position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void setItems(List<T> data) {
        this.items = new ArrayList<>(data);
        notifyDataSetChanged();
    }
}

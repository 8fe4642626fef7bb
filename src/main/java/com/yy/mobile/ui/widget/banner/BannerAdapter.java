/*
 * Holds a list of items behind a list adapter and leaves row views to subclasses. setData replaces
 * the items and appendData adds to them, and both go through one path that ends by notifying
 * observers. getItem wraps positions around the list, while getCount reports the real size.
 */
package com.yy.mobile.ui.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T> extends BaseAdapter {
    /**
     * getItems returns this same list, so callers who change it through that reference skip
     * notifyDataSetChanged.
     */
    protected List<T> items = new ArrayList<>();

    protected Context context;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty list is ignored, so setData with an empty list leaves the current items in
     * place and no change is notified.
     */
    private void updateData(List<T> itemlist, boolean clear) {
        if (itemlist == null || itemlist.size() == 0) {
            return;
        }
        if (clear) {
            items.clear();
        }
        items.addAll(itemlist);
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        updateData(items, true);
    }

    public void appendData(List<T> items) {
        updateData(items, false);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // The position wraps by modulo, so with 3 items position 7 maps to index 1. An empty list
        // yields null instead of throwing.
        return (items.size() == 0) ? null : items.get(position % items.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}

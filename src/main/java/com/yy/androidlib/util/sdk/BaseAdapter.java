package com.yy.androidlib.util.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that holds its items: setItems replaces them and refreshes the list, getItem
 * gives the item at a position (null outside the list). Subclasses make the rows in getView.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected List<T> items = new ArrayList<>();

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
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
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

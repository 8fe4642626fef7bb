/*
 * Lists what a WheelView needs from its data: an item count, a view for each index that may reuse
 * a given view, and observer registration for change notices.
 */
package com.duowan.makefriends.personaldata.ui.view.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views of a WheelView.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}

package com.duowan.makefriends.framework.ui.widget.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * When dispatched by ProxyAdapter, position is relative to the wrapped adapter, with header rows
 * already subtracted.
 */
public interface OnItemClickListener {
    /**
     * Callback method to be invoked when an item in this RecyclerView has
     * been clicked.
     *
     * @param parent   The RecyclerView where the click happened.
     * @param view     The view within the RecyclerView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    void onItemClick(RecyclerView parent, View view, int position, long id);
}

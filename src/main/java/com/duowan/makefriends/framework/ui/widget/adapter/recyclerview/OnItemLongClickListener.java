package com.duowan.makefriends.framework.ui.widget.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Dispatched by ProxyAdapter like clicks, with header rows subtracted from position; the return
 * value is passed back to the view as its long-click result.
 */
public interface OnItemLongClickListener {
    /**
     * Callback method to be invoked when an item in this view has been
     * clicked and held.
     *
     * @param parent   The RecyclerView where the click happened.
     * @param view     The view within the RecyclerView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the list.
     * @param id       The row id of the item that was clicked.
     * @return true if the callback consumed the long click, false otherwise.
     */
    boolean onItemLongClick(RecyclerView parent, View view, int position, long id);
}

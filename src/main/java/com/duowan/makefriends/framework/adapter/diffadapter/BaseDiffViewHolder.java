package com.duowan.makefriends.framework.adapter.diffadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.duowan.makefriends.framework.adapter.IProvideItemId;

/**
 * A holder that DiffAdapter makes by reflection from its (View, DiffAdapter) constructor; it shows the
 * items whose view id equals its own.
 */
public abstract class BaseDiffViewHolder extends RecyclerView.ViewHolder implements IProvideItemId {

    protected final DiffAdapter adapter;

    public BaseDiffViewHolder(View itemView, DiffAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    public abstract void updateItem(BaseMutableData itemData, int position);

    protected Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    protected void onHolderClicked(int position, BaseMutableData data) {
        if (adapter != null && adapter.holderClickListener != null) {
            adapter.holderClickListener.onHolderClicked(position, data);
        }
    }
}

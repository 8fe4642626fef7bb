package com.duowan.makefriends.framework.adapter.diffadapter;

import android.support.v4.app.Fragment;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.duowan.makefriends.framework.adapter.IProvideItemId;

/**
 * A holder that DiffAdapter makes by reflection from its (View, DiffAdapter) constructor; it shows the
 * items whose view id equals its own. T: the item type it shows.
 */
public abstract class BaseDiffViewHolder<T extends BaseMutableData> extends RecyclerView.ViewHolder implements IProvideItemId {

    protected final DiffAdapter adapter;

    public BaseDiffViewHolder(View itemView, DiffAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    public abstract void updateItem(T itemData, int position);

    /** The fragment the adapter was made for (null when it was made for a plain context). */
    public Fragment getAttachedFragment() {
        return adapter != null ? adapter.fragment : null;
    }

    /** The view model of type in the attached fragment's scope. */
    public <V extends BaseViewModel> V getViewModel(Class<V> type) {
        return ModelProvider.getModel(getAttachedFragment(), type);
    }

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

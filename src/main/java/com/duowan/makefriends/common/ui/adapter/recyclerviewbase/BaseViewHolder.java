package com.duowan.makefriends.common.ui.adapter.recyclerviewbase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A holder that BaseRecyclerAdapter makes by reflection from its (View, BaseRecyclerAdapter) constructor.
 * It looks up its views in initViews, which runs as it is built, and shows an item in updateItem.
 */
public abstract class BaseViewHolder<T extends BaseAdapterData> extends RecyclerView.ViewHolder {

    protected BaseRecyclerAdapter mAdapter;

    public BaseViewHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView);
        mAdapter = adapter;
        initViews();
    }

    public void initViews() {
    }

    /** The layout id (view type) this holder shows. */
    public abstract int getContentViewId();

    public abstract void updateItem(T data, int position);

    public Context getContext() {
        return itemView.getContext();
    }

    public BaseRecyclerAdapter getBaseAdapter() {
        return mAdapter;
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public void setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Rebinds every item of the adapter (a holder's change that touches other rows). */
    protected void notifyData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    protected void onHolderClicked(int position, T data) {
        if (mAdapter != null) {
            mAdapter.onHolderClicked(position, data);
        }
    }
}

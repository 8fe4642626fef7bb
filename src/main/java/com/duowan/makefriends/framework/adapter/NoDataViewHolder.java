/*
 * Placeholder holder with no binding: updateItem leaves the view untouched, and its item view id
 * is always 0.
 */
package com.duowan.makefriends.framework.adapter;

import android.view.View;

public class NoDataViewHolder extends BaseViewHolder {

    public NoDataViewHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getItemViewId() {
        return 0;
    }


    @Override
    public void updateItem(BaseAdapterData baseAdapterData, int position) {
    }
}

/*
 * A fallback holder that binds nothing. Its content id of -1 is not a layout resource id, so
 * BaseRecyclerAdapter.onBindViewHolder always skips it, and initViews and updateItem are empty.
 */
package com.duowan.makefriends.common.ui.adapter.recyclerviewbase;

import android.view.View;

import com.duowan.makefriends.werewolf.gift.DontProguardClass;

/**
 * 默认的holder它什么都不做
 *
 */
@DontProguardClass
public class NoDataViewHolder extends BaseViewHolder {

    public NoDataViewHolder(View contentView, BaseRecyclerAdapter adapter) {
        super(contentView, adapter);
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getContentViewId() {
        return -1;
    }

    @Override
    public void updateItem(BaseAdapterData data, int position) {

    }
}

/*
 * Placeholder holder with view id 0 that ignores binding, returned by DiffAdapter when the
 * registered holder cannot be built.
 */
package com.duowan.makefriends.framework.adapter.diffadapter;

import android.view.View;

public class NoDataDifferHolder extends BaseDiffViewHolder {
    public NoDataDifferHolder(View view, DiffAdapter adapter) {
        super(view, adapter);
    }

    @Override
    public int getItemViewId() {
        return 0;
    }

    @Override
    public void updateItem(BaseMutableData itemData, int position) {

    }
}

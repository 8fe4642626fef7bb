/*
 * Wraps one watcher's user id as a list item drawn with the viewer item layout; uid is
 * package-private and read by ViewerHolder and ViewerLayoutWrapper.
 */
package com.duowan.makefriends.guard.viewer;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class ViewerData implements BaseAdapterData {

    long uid;

    public ViewerData(long uid) {
        this.uid = uid;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_viewer;
    }

}

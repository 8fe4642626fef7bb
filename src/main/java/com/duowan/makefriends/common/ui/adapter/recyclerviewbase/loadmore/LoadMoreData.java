package com.duowan.makefriends.common.ui.adapter.recyclerviewbase.loadmore;

import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

/**
 * The footer item of a load-more list; its status is 1 idle, 2 loading, 3 failed or 4 at the end.
 */
public abstract class LoadMoreData implements BaseAdapterData {

    private int loadMoreStatus = 1;

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }
}

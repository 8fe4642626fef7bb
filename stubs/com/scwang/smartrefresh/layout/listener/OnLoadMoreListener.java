// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.0.5 API): told when the user asks for more items.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.0.5 API): told when the user asks for a refresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}

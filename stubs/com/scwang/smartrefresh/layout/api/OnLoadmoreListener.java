// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.0.5 API): the older spelling of the load-more listener, which the app also uses.
package com.scwang.smartrefresh.layout.api;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshLayout);
}

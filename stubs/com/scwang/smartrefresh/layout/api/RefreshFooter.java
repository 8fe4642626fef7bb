// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.0.5 API): the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}

// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.0.5 API): the view shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}

// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.0.5 API): the layout's side handed to its header and footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}

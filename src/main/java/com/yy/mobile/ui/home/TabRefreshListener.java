/*
 * Defines the single callback that HomeTabHost.setTabListener accepts.
 */
package com.yy.mobile.ui.home;

public interface TabRefreshListener {
    public void onTabRefresh();
}

/*
 * The tab host takes a TabRefreshListener and selects a tab given an int.
 */
package com.yy.mobile.ui.home;

public interface HomeTabHost {
    public void setTabListener(TabRefreshListener listener);

    public void selectTab(int tab);
}

package com.yy.mobile.ui.refreshutil;

/**
 * A page that scrolls back to its head and reloads when its title is tapped.
 */
public interface HeadRefreshable {
    void refreshToHead();
}

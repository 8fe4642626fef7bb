/*
 * Holds three top-section items, each starting as an empty HomeItemInfo so none is null until
 * replaced.
 */
package com.garvato.core.live.livedata;

/**
 * 置顶模块
 */

public class TopSections {
    public HomeItemInfo first;
    public HomeItemInfo second;
    public HomeItemInfo third;

    public TopSections() {
        first = new HomeItemInfo();
        second = new HomeItemInfo();
        third = new HomeItemInfo();
    }
}

/*
 * Data response for the home page, holding tabs, an anchor list and banners; each tab carries its
 * own list of lives.
 */
package com.duowan.makefriends.main.data;

import java.util.List;

public class HomePage extends Data {

    public List<Tab> tabList;
    public List<Anchor> anchorList;
    public List<Banner> bannerList_1_2;

    public static class Tab {

        public int tabId;
        public String tabName;
        public String tabFullInfo;
        public String tabThumb;
        public String tabInfo;
        public List<Live> tabLiveList;
    }
}

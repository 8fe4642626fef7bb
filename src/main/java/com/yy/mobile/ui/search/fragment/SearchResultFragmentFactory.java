/*
 * Holds the fixed set of search-result tabs and turns a tab id into a new fragment for it. A
 * static block fills the tab list in display order (ids 1, 2, 3, 9, 6) and then builds the id set
 * that isTabValid checks. A null tab or an unknown id falls back to the all-results fragment.
 */
package com.yy.mobile.ui.search.fragment;

import com.garvato.core.search.model.gson.SearchResultTabInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 初始化的fragment factory
 */
public class SearchResultFragmentFactory {
    static List<SearchResultTabInfo> list = new ArrayList<SearchResultTabInfo>();
    /**
     * Built once from list in the static block; later changes to list are not reflected here.
     */
    static HashSet<Integer> ids = null;

    static {
        SearchResultTabInfo all = new SearchResultTabInfo();
        all.name = "全部";
        all.id = 1;
        list.add(all);

        SearchResultTabInfo anchor = new SearchResultTabInfo();
        anchor.name = "主播";
        anchor.id = 2;
        list.add(anchor);

        SearchResultTabInfo duanpai = new SearchResultTabInfo();
        duanpai.name = "短拍";
        duanpai.id = 3;
        list.add(duanpai);

        SearchResultTabInfo zhibo = new SearchResultTabInfo();
        zhibo.name = "直播";
        zhibo.id = 9;
        list.add(zhibo);

        SearchResultTabInfo works = new SearchResultTabInfo();
        works.name = "作品";
        works.id = 6;
        list.add(works);

        ids = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            ids.add(list.get(i).id);
        }

    }

    /**
     * Public entry for a plain int id; it only forwards to the private switch.
     */
    public static AbstractSearchResultFragment getFragmentById(int catId) {
        return getFragment(catId);
    }

    /**
     * 根据tab信息获得相应的fragment，为空时返回全部
     *
     * @param info tab信息
     * @return AbstractSearchResultFragment
     */
    public static AbstractSearchResultFragment getFragment(SearchResultTabInfo info) {
        if (null == info) {
            return SearchResultAllFragment.newInstance();
        } else {
            return getFragment(info.id);
        }
    }

    private static AbstractSearchResultFragment getFragment(int catId) {
        AbstractSearchResultFragment fragment = null;
        // Ids 1, 2, 3, 9 and 6 each get a new fragment; any other id, such as 4, falls to default
        // and yields the all-results fragment, the same as id 1.
        switch (catId) {
            case 1:
                fragment = SearchResultAllFragment.newInstance();
                break;
            case 2:
                fragment = SearchResultAnchorFragment.newInstance();
                break;
            case 3:
                fragment = SearchResultDuanpaiFragment.newInstance();
                break;
            case 9:
                fragment = SearchResultLiveFragment.newInstance();
                break;
            case 6:
                fragment = SearchResultShenquFragment.newInstance();
                break;
            default:
                fragment = SearchResultAllFragment.newInstance();
        }
        return fragment;
    }

    public static List<SearchResultTabInfo> getDefaultFragments() {
        // Returns the shared static list itself, so a caller that changes it changes it for every
        // later caller.
        return list;
    }

    public static boolean isTabValid(int tabId) {
        return ids.contains(tabId);
    }

    public static boolean isTabAll(int tabId) {
        // Only id 1 is the all tab; every other id, valid or not, returns false.
        return tabId == 1;
    }
}

package com.garvato.core.live.LiveCore;

import com.garvato.core.CoreApi;

import java.util.ArrayList;

/**
 * The live home's navigation data (nav, banners, recommendations, tabs, floating entries), loaded
 * once at start-up when a core is bound (StartupManager).
 */
public interface LiveNavCore extends CoreApi {
    boolean isNavDataLoaded();

    void loadNavData();

    void loadBannerData();

    void loadRecommend();

    void loadTabData();

    void loadFloatData();

    /** The live home's biz (navigation) keys, in order. */
    ArrayList<String> getBizList();

    String getCurrentBiz();

    void setCurrentBiz(String biz);

    /** Counts a click on the live home's nav grid entry at the given 1-based position. */
    void onNavItemClick(int position);
}

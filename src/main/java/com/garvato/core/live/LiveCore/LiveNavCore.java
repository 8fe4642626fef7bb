package com.garvato.core.live.LiveCore;

import com.garvato.core.CoreApi;
import com.garvato.core.live.livedata.LocationInfo;
import com.garvato.core.live.livenav.LiveNavTab;

import java.util.ArrayList;
import java.util.HashMap;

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

    /** The label offset of the label page with this tag id: its items report their place shifted by it. */
    int getLabelPosition(String tagId);

    /** Asks for the given page (1-based) of the live topic list. */
    void requestTopicList(int pageNo);

    /** The label (tab) page the user opened last, kept for the label page and its statistics. */
    LiveNavTab getLabelInfo();

    void setLabelInfo(LiveNavTab labelInfo);

    /** The nav label (tab) selected now on the live home, or null. */
    LiveNavTab getCurrentNavInfo();

    /** Display names of the nav biz keys (biz -> name). */
    HashMap<String, String> getNavBizMap();

    /** Where the user was located last, or null. */
    LocationInfo getLocateInfo();
}

package com.garvato.core.live.LiveCore;

import com.garvato.core.CoreApi;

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
}

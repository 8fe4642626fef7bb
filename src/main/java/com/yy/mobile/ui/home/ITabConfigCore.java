/*
 * Declares a core service that loads the home tab configuration and returns the parsed tab
 * entries.
 */
package com.yy.mobile.ui.home;

import com.garvato.core.ICoreService;

import java.util.List;

public interface ITabConfigCore extends ICoreService {

    List<TabInfo> getTabInfos();

    void requestTabConfig();
}

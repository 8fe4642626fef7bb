/*
 * Keeps the home tab list parsed from the basic configuration. The list is filled from the config
 * result returned when requestTabConfig runs, and again whenever the registered listener delivers
 * an update. A single TabConfig instance is created on first use and reparsed each time, and
 * getTabInfos returns null while none exists.
 */
package com.yy.mobile.ui.home;

import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.config.model.ConfigModel;
import com.garvato.core.foundation.BasicConfigCore;

import java.util.List;

public class TabConfigCoreImpl extends AbstractBaseCore implements ITabConfigCore {

    private TabConfig mTabConfig;
    private BasicConfigCore.ConfigListener listener;

    @Override
    public List<TabInfo> getTabInfos() {
        return mTabConfig == null ? null : mTabConfig.mList;
    }

    @Override
    public void requestTabConfig() {
        // The listener is built only once, so repeated requests pass the same instance to
        // getBasicsConfig.
        if (listener == null) {
            listener = new BasicConfigCore.ConfigListener() {
                @Override
                public void onUpdate(ConfigModel.ConfigResult configResult) {
                    if (configResult != null) {
                        if (mTabConfig == null) {
                            mTabConfig = new TabConfig();
                        }
                        mTabConfig.parse(configResult.tabConfigData);
                    }
                }
            };
        }
        // A result that is already available is parsed at once; a null result leaves the current
        // tabs as they are.
        ConfigModel.ConfigResult configResult = CoreManager.getCore(BasicConfigCore.class).getBasicsConfig(listener);
        if (configResult != null) {
            if (mTabConfig == null) {
                mTabConfig = new TabConfig();
            }
            mTabConfig.parse(configResult.tabConfigData);
        }
    }
}
